/*
 * Wraps one MediaPlayer held in static fields, so all callers share the same player, listener and
 * prepared flag. initMediaPlayer creates the player and routes its prepared and completion
 * callbacks to the caller's listener. start resets the player, sets a URL or file source and
 * prepares it asynchronously, and the prepared callback sets the flag that play requires. pause
 * and play notify the listener after acting on the player. onDestroy and release drop the player,
 * so the next initMediaPlayer builds a new one.
 */
package com.ixnevo.earbuds.utils;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import com.ixnevo.earbuds.utils.impl.MediaPlayerlistent;

import java.io.FileDescriptor;
import java.io.FileInputStream;

public class MediaPlayerHelp {
    private volatile static MediaPlayerHelp instance;
    /**
     * 是否初始化成功
     */
    private static boolean isRecordInitialized = false;
    /**
     * 播放器
     */
    private static MediaPlayer mediaPlayer;

    public static MediaPlayerHelp getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerHelp.class) {
                if (instance == null) {
                    instance = new MediaPlayerHelp();
                }
            }
        }
        return instance;
    }

    /**
     * 获取循环播放
     */
    public static boolean isLooping() {
        if (mediaPlayer != null) {
            return mediaPlayer.isLooping();
        }
        return false;
    }

    public static void setLooping(boolean looping) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /**
     * Cleared by onDestroy but kept by release.
     */
    static MediaPlayerlistent mediaPlayerlistent;

    /**
     * 设置监听
     */
    public static void initMediaPlayer(MediaPlayerlistent listent) {
        mediaPlayerlistent = listent;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // Each call resets looping to false and re-registers both callbacks, including on a player
        // that already exists. The callbacks read the static listener when they fire, so a later
        // call swaps the listener for the current player too.
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnPreparedListener(mp -> {
            isRecordInitialized = true;
            if (mediaPlayerlistent != null) {
                mediaPlayerlistent.onPrepared(mp);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (mediaPlayerlistent != null) {
                mediaPlayerlistent.onCompletion(mp);
            }
        });
    }

    /**
     * 初始化
     */
    public void start(String url) {
        try {
            isRecordInitialized = false;
            // reset returns the player to the idle state, where setDataSource is allowed, and
            // drops any earlier source. The flag is cleared first so play stays blocked until the
            // new source is prepared. This relies on initMediaPlayer having created the player.
            mediaPlayer.reset();
            // The http prefix already covers https. Any other string is opened as a local file
            // path.
            if (url.startsWith("http") || url.startsWith("https")) {
                mediaPlayer.setDataSource(url);
            } else {
                // The stream is closed when this block ends, after setDataSource has returned, and
                // MediaPlayer allows the caller to close the descriptor at that point.
                try (FileInputStream inputStream = new FileInputStream(url)) {
                    FileDescriptor fd = inputStream.getFD();
                    mediaPlayer.setDataSource(fd);
                }
            }
            // Returns at once; the flag becomes true only when the prepared callback fires.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing file, clears the flag so callers see that playback
            // is not ready.
            isRecordInitialized = false;
        }
    }

    /**
     * Unlike release, this also stops the player first and drops the listener.
     */
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayerlistent = null;
            isRecordInitialized = false;
        }
    }

    public boolean isPlaying() {
        // Returns early only when there is no player and the flag is clear; seekTo,
        // setPlaybackParams, pause and stop use the same test.
        if (mediaPlayer == null && !isRecordInitialized) {
            return false;
        } else {
            return mediaPlayer.isPlaying();
        }
    }

    public void seekTo(int ms) {
        if (mediaPlayer == null && !isRecordInitialized) {
            return;
        }
        mediaPlayer.seekTo(ms);
    }

    public boolean isRecordInitialized() {
        return isRecordInitialized;
    }

    public void setRecordInitialized(boolean recordInitialized) {
        isRecordInitialized = recordInitialized;
    }

    public int getCurrentPosition() {
        if (mediaPlayer == null && !isRecordInitialized) {
            // Returns 1, not 0, when there is no player and the flag is clear.
            return 1;
        } else {
            return mediaPlayer.getCurrentPosition();
        }
    }

    public void setPlaybackParams(PlaybackParams params) {
        if (mediaPlayer == null && !isRecordInitialized) {
            return;
        }
        mediaPlayer.setPlaybackParams(params);
    }

    public PlaybackParams getPlaybackParams() {
        // Null when no player exists.
        if (mediaPlayer == null) {
            return null;
        }
        return mediaPlayer.getPlaybackParams();
    }

    public void pause() {
        if (mediaPlayer == null && !isRecordInitialized) {
            return;
        }
        mediaPlayer.pause();
        if (mediaPlayerlistent != null) {
            mediaPlayerlistent.pause();
        }
    }

    public void stop() {
        if (mediaPlayer == null && !isRecordInitialized) {
            return;
        }
        mediaPlayer.stop();
    }

    public void release() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.release();
        mediaPlayer = null;
        isRecordInitialized = false;
    }

    public void play() {
        // Needs both a player and a completed prepare. Before the prepared callback fires, this
        // returns without playing or notifying the listener.
        if (mediaPlayer == null || !isRecordInitialized) {
            return;
        }
        mediaPlayer.start();
        if (mediaPlayerlistent != null) {
            mediaPlayerlistent.play();
        }
    }
}
