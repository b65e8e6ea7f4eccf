/*
 * Holds a work mode code, where music, game and movie are 0x01, 0x02 and 0x04; clear resets it to
 * 0.
 */
package com.ixnevo.earbuds.ui.main.device.d12;

/**
 * 工作模式数据
 *
 */
public class WorkModeBean extends CommonBean {
    public static final int MODEL_MUSIC = 0x01;
    public static final int MODEL_GAME = 0x02;
    public static final int MODEL_MOVIE = 0x04;
    int mode = 0;

    public void clear() {
        mode = 0;
    }


    public int getMode() {
        return mode;
    }

    /**
     * Checks only the argument, not the stored mode, and accepts 1 to 4, so 3 passes even though
     * it matches none of the constants.
     */
    public boolean isMode(int mode) {
        return mode > 0 && mode < 5;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "WorkModeControl{" +
                "cmdType=" + cmdType +
                ", eventType=" + (eventType == -16 ? "控制" :
                eventType == -15 ? "上报" :
                        "unknown[" + eventType + "]") +
                ", mode=" + mode +
                '}';
    }
}
