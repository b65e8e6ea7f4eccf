/*
 * Mutable carrier for one wallpaper operation's status, filled through setters and read through
 * getters.
 */
package com.ixnevo.earbuds.ui.earphone.bean;

/**
 * Progress report of a wallpaper operation: state 1 start, 2 progress, 3 end (with result and
 * message).
 */
public class WallpaperOpData {
    /**
     * Stored as given; this class checks no set of allowed operation values.
     */
    private int op;
    private int state;
    private int result;
    private String message;
    /**
     * The class checks no ranges and does not tie fields to state; progress, result and message
     * keep their defaults (0, 0, null) until they are set.
     */
    private float progress;
    private String name;
    private String filePath;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
