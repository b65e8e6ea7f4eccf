/*
 * Reads and sets the media stream volume and reports whether music is playing. Each call fetches
 * the AudioManager from the application context held by AppApplication, and all four methods share
 * one class lock because they are synchronized static.
 */
package com.ixnevo.earbuds.utils;

import android.content.Context;
import android.media.AudioManager;

import com.ixnevo.baselibrary.app.AppApplication;

public class AudioUtils {

    /**
     * 调节手机系统音量
     * @param volume
     */
    public static synchronized void setPhoneSystemVolume(int volume) {
        // Volume is in the stream's own steps, from zero up to getPhoneSystemMaxVolume; the flag
        // removes any queued feedback sound or vibration.
        AudioManager audioManager = (AudioManager) AppApplication.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }

    /**
     * 获取手机系统当前音量
     * @return
     */
    public static synchronized int getPhoneSystemVolume() {
        AudioManager audioManager = (AudioManager) AppApplication.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 获取手机系统音量最大值
     * @return
     */
    public static synchronized int getPhoneSystemMaxVolume() {
        AudioManager audioManager = (AudioManager) AppApplication.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * True while any app is playing music, not only this one.
     */
    public static synchronized boolean phoneIsPlaying() {
        AudioManager audioManager = (AudioManager) AppApplication.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isMusicActive();
    }

}
