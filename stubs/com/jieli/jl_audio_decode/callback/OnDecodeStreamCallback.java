// Stand-in for the earbuds SDK's stream decoding callback (com.jieli.jl_audio_decode): start, each
// block of 16-bit PCM, then completion or an error; called on the main looper.
package com.jieli.jl_audio_decode.callback;

public interface OnDecodeStreamCallback {
    void onStart();

    void onDecodeStream(byte[] pcm);

    void onComplete(String outFilePath);

    void onError(int code, String message);
}
