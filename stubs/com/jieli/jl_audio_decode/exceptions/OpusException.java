// Stand-in for the earbuds SDK's decoder error (com.jieli.jl_audio_decode).
package com.jieli.jl_audio_decode.exceptions;

public class OpusException extends Exception {
    public OpusException(String message) {
        super(message);
    }
}
