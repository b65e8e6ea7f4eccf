package com.ixnevo.earbuds;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * Robolectric's MediaPlayer plays nothing and must be told how long a source is (else
 * MediaPlayer.create returns null): this registers each of the app's raw WAV sounds with the
 * length its header gives. Call it before a screen that makes a player (the main screen's tools
 * page does) opens; Robolectric forgets it after each test.
 */
public class RawSounds {

    public static void register() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        for (Field field : R.raw.class.getFields()) {
            int id;
            try {
                id = field.getInt(null);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            DataSource source = DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id);
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(durationMs(app, id), 0));
        }
    }

    /** A canonical PCM WAV: byte rate at offset 28, data size at offset 40. */
    private static int durationMs(Context app, int id) throws IOException {
        try (InputStream in = app.getResources().openRawResource(id)) {
            byte[] header = new byte[44];
            new DataInputStream(in).readFully(header);
            long byteRate = le(header, 28);
            long dataSize = le(header, 40);
            return (int) (dataSize * 1000 / byteRate);
        }
    }

    private static long le(byte[] b, int at) {
        return (b[at] & 0xFFL) | (b[at + 1] & 0xFFL) << 8 | (b[at + 2] & 0xFFL) << 16 | (b[at + 3] & 0xFFL) << 24;
    }
}
