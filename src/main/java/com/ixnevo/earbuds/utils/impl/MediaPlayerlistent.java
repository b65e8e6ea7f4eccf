package com.ixnevo.earbuds.utils.impl;

import android.media.MediaPlayer;

/**
 * What a screen playing a recording through MediaPlayerHelp hears from it.
 */
public interface MediaPlayerlistent {
    void play();

    void pause();

    void prepare();

    void onPrepared(MediaPlayer mp);

    void onCompletion(MediaPlayer mp);
}
