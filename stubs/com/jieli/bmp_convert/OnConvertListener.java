// Stand-in for the earbuds SDK's picture conversion listener (com.jieli.bmp_convert); called on the
// main looper.
package com.jieli.bmp_convert;

public interface OnConvertListener {
    void onStart(String inPath);

    /** result false: the picture could not be read or written; output is the converted file. */
    void onStop(boolean result, String output);
}
