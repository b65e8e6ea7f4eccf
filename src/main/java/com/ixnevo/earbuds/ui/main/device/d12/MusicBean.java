/*
 * Holds a music playback state and a volume level, both set to zero by the constructor and by
 * clear. The volume is read from the raw payload only as a side effect of setMusicCurrState.
 */
package com.ixnevo.earbuds.ui.main.device.d12;

import com.jieli.bluetooth.utils.CHexConver;

/**
 * 音乐控制类
 *
 */

public class MusicBean extends CommonBean {
    private int musicCurrState;//音乐状态
    private int musicVolVal;//音量大小

    public MusicBean() {
        initData();
    }

    public void clear() {
        initData();
    }

    public int getMusicCurrState() {
        return musicCurrState;
    }

    /**
     * 设置音乐状态，data3 为 9 或 7 时同时读取音量
     *
     * @param musicCurrState 状态
     */
    public void setMusicCurrState(int musicCurrState) {
        this.musicCurrState = musicCurrState;
        // The volume is read only when getData3 is 9 or 7. It comes from byte 4 of
        // customOriginalData through CHexConver.byteToInt, so the inherited data must already be
        // set. For other data3 values the previous volume stays.
        if (getData3() == 9 || getData3() == 7) {
            musicVolVal = CHexConver.byteToInt(customOriginalData[4]);
        }
    }

    public int getMusicVolVal() {
        return musicVolVal;
    }

    public void setMusicVolVal(int musicVolVal) {
        this.musicVolVal = musicVolVal;
    }

    private void initData() {
        this.musicCurrState = 0;
        this.musicVolVal = 0;
    }

    @Override
    public String toString() {
        return "MusicControl{" +
                "cmdType=" + cmdType +
                ", eventType=" + (eventType == -16 ? "控制" :
                eventType == -15 ? "上报" :
                        "unknown[" + eventType + "]") +
                ", musicCurrState=" + musicCurrState +
                ", musicVolVal=" + musicVolVal +
                '}';
    }
}
