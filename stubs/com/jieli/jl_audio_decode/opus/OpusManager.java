// Stand-in for the earbuds SDK's Opus decoder (com.jieli.jl_audio_decode). The simulated earbuds
// send no Opus: the blocks the app writes are taken as the decoded audio itself, 16-bit PCM with
// the option's channels interleaved. Each write is handed on in whole frames (channels x 2 bytes);
// a partial frame waits for the next write. The head and packet-size settings are kept but have
// nothing to strip or split in such blocks. Results arrive on the main looper.
package com.jieli.jl_audio_decode.opus;

import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback;
import com.jieli.jl_audio_decode.exceptions.OpusException;
import com.jieli.jl_audio_decode.opus.model.OpusOption;

import java.io.ByteArrayOutputStream;

public class OpusManager {
    /** A stream is already being decoded. */
    public static final int ERR_BUSY = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private OnDecodeStreamCallback callback;
    private int frameSize;
    private boolean decoding;
    private boolean released;

    public OpusManager() throws OpusException {
    }

    public synchronized boolean isDecodeStream() {
        return decoding;
    }

    public synchronized void startDecodeStream(OpusOption option, OnDecodeStreamCallback callback) {
        if (released || decoding) {
            if (callback != null) {
                handler.post(() -> callback.onError(ERR_BUSY, released ? "decoder is released." : "a stream is being decoded."));
            }
            return;
        }
        this.callback = callback;
        frameSize = Math.max(1, option == null ? 1 : option.getChannel()) * 2;
        pending.reset();
        decoding = true;
        if (callback != null) handler.post(callback::onStart);
    }

    public synchronized void writeAudioStream(byte[] data) {
        if (!decoding || data == null) return;
        pending.write(data, 0, data.length);
        int whole = pending.size() / frameSize * frameSize;
        if (whole == 0) return;
        byte[] all = pending.toByteArray();
        byte[] pcm = new byte[whole];
        System.arraycopy(all, 0, pcm, 0, whole);
        pending.reset();
        pending.write(all, whole, all.length - whole);
        OnDecodeStreamCallback cb = callback;
        if (cb != null) handler.post(() -> cb.onDecodeStream(pcm));
    }

    public synchronized void stopDecodeStream() {
        if (!decoding) return;
        decoding = false;
        pending.reset();
        OnDecodeStreamCallback cb = callback;
        callback = null;
        if (cb != null) handler.post(() -> cb.onComplete(null));
    }

    public synchronized void release() {
        stopDecodeStream();
        released = true;
    }
}
