/*
 * Carries the state of one screensaver operation between steps: an OPERATION code, an EVENT code
 * for start, success, failure or progress, the screensaver type, file details, a message, progress
 * and a ScreensaverBean. copyData takes the descriptive fields from another instance but not its
 * codes, message, progress or local list. release returns the codes and file fields to their idle
 * values and keeps the type, current screensaver, screensaver bean, message and progress.
 */
package com.ixnevo.earbuds.ui.earphone.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * 屏保操作信息
 */
public class ScreensaverOperationInfo {

    // 无操作
    public static final int OPERATION_NO = 0;
    // 获取云端屏保
    public static final int OPERATION_GET_ONLINE = 100;
    // 上传屏保
    public static final int OPERATION_UPLOAD = 121;
    // 下载屏保
    public static final int OPERATION_DOWNLOAD = 141;
    // 删除手表中屏保
    public static final int OPERATION_DELETE_WATCH = 240;
    // 获取本地屏保
    public static final int OPERATION_LOCAL = 200;
    // 获取手表当前屏保（bin）
    public static final int OPERATION_LOCAL_CURRENT = 250;
    // 获取网络当前屏保
    public static final int OPERATION_NETWORK_CURRENT = 260;

    // 转换为bgp
    public static final int OPERATION_CONVERT_BGP = 310;
    // 转换为vie
    public static final int OPERATION_CONVERT_VIE = 320;
    // bgp传输error
    public static final int OPERATION_TRANSMIT_ERROR = 340;
    // bgp传输
    public static final int OPERATION_TRANSMIT_BGP = 350;
    // vie传输
    public static final int OPERATION_TRANSMIT_VIE = 360;
    // 检查手表屏保大小
    public static final int OPERATION_CHECK_WATCH_SYS_SIZE = 290;
    // 手表传输屏保
    public static final int OPERATION_TRANSMIT_WATCH = 300;

    // 无事件
    public static final int EVENT_NONE = 0;
    // 事件开始
    public static final int EVENT_START = 1;
    // 事件成功
    public static final int EVENT_SUCCESS = 2;
    // 事件失败
    public static final int EVENT_FAILED = 3;
    // 事件进度
    public static final int EVENT_PROGRESS = 4;

    // 系统屏保
    public static final int SCREENSAVER_ONLINE = 1;
    // 自定义屏保
    public static final int SCREENSAVER_CUSTOM = 2;

    /**
     * The default of 0 equals OPERATION_NO.
     */
    private int operationCode = 0;
    /**
     * The default of 0 matches neither SCREENSAVER_ONLINE nor SCREENSAVER_CUSTOM, and toString
     * prints it as unknown.
     */
    private int screensaverType = 0;
    private List<String> localScreensaver;
    private String currentScreensaver;
    private String filePath;
    private String fileName;
    /**
     * A value of -1 marks that no file type is set, and release sets it back to -1.
     */
    private int fileType = -1;
    /**
     * The default of 0 equals EVENT_NONE.
     */
    private int eventCode = 0;
    private String message = "";
    /**
     * Progress is a long. No field limits its range.
     */
    private long progress = 0;
    private ScreensaverBean screensaver;

    public int getScreensaverType() {
        return screensaverType;
    }

    public void setScreensaverType(int screensaverType) {
        this.screensaverType = screensaverType;
    }

    public List<String> getLocalScreensaver() {
        return localScreensaver;
    }

    public void setLocalScreensaver(List<String> localScreensaver) {
        this.localScreensaver = localScreensaver;
    }

    public String getCurrentScreensaver() {
        return currentScreensaver;
    }

    public void setCurrentScreensaver(String currentScreensaver) {
        this.currentScreensaver = currentScreensaver;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getOperationCode() {
        return operationCode;
    }

    public void setOperationCode(int operationCode) {
        this.operationCode = operationCode;
    }

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public ScreensaverBean getScreensaver() {
        return screensaver;
    }

    public void setScreensaver(ScreensaverBean screensaver) {
        this.screensaver = screensaver;
    }

    /**
     * 复制数据
     *
     * @param info 对象
     */
    public void copyData(ScreensaverOperationInfo info) {
        // Only references are assigned. The screensaver bean is then shared by both objects, so a
        // change to it through one object is visible through the other. localScreensaver is not
        // copied.
        this.screensaverType = info.screensaverType;
        this.currentScreensaver = info.currentScreensaver;
        this.fileType = info.getFileType();
        this.filePath = info.getFilePath();
        this.fileName = info.getFileName();
        this.screensaver = info.getScreensaver();
    }

    public void release() {
        // The file path and name become empty strings, not null. Message and progress keep their
        // old values, so they must be reset separately before the next operation.
        operationCode = OPERATION_NO;
        eventCode = EVENT_NONE;
        fileType = -1;
        filePath = "";
        fileName = "";
    }

    @Override
    public String toString() {
        // A type of 1 or 2 is printed with its Chinese label and any other value as unknown. Empty
        // and null strings both print as "null", except for the message, which prints "none". The
        // screensaver is checked for null before toString is called on it.
        return "ScreensaverOperationInfo{" +
                "screensaverType=" + (screensaverType == 1 ? "系统屏保" : (screensaverType == 2 ? "自定义屏保" : "unknown")) +
                ", operationCode=" + operationCode +
                ", currentScreensaver=" + (TextUtils.isEmpty(currentScreensaver) ? "null" : currentScreensaver) +
                ", fileType=" + fileType +
                ", filePath=" + (TextUtils.isEmpty(filePath) ? "null" : filePath) +
                ", fileName=" + (TextUtils.isEmpty(fileName) ? "null" : fileName) +
                ", eventCode=" + eventCode +
                ", message='" + (TextUtils.isEmpty(message) ? "none" : message) + '\'' +
                ", progress=" + progress +
                ", screensaver=" + (screensaver != null ? screensaver.toString() : "null") +
                '}';
    }
}
