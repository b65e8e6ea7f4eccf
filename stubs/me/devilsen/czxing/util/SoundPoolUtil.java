// Stand-in for CZXing's me.devilsen.czxing.util.SoundPoolUtil, whose beep is a library resource:
// plays a short system beep tone instead.
package me.devilsen.czxing.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

public class SoundPoolUtil {

    private static final int BEEP_MS = 150;

    private ToneGenerator toneGenerator;

    public void loadDefault(Context context) {
        if (toneGenerator == null) toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
    }

    public void play() {
        if (toneGenerator != null) toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
    }

    public void release() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
