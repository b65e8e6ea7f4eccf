// Stand-in for the earbuds SDK's picture converter (com.jieli.bmp_convert): turns a JPEG/PNG into the
// raw picture file the case's screen shows. The output file (written at outPath) is an 8-byte head
// - width and height as little-endian 16-bit numbers, the mode, three zero bytes - then the pixels
// row by row: mode 0 as RGB565 (2 bytes, little-endian), mode 1 (the screen case, SDK type 9) as
// ARGB8888 (4 bytes: A, R, G, B).
package com.jieli.bmp_convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BmpConvert {
    private static final int HEAD_SIZE = 8;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void bitmapConvert(int mode, String inPath, String outPath, OnConvertListener listener) {
        handler.post(() -> {
            if (listener != null) listener.onStart(inPath);
            boolean ok = convert(mode, inPath, outPath);
            if (listener != null) listener.onStop(ok, ok ? outPath : null);
        });
    }

    /** Drops the conversions not yet started. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    private static boolean convert(int mode, String inPath, String outPath) {
        if (inPath == null || outPath == null || (mode != 0 && mode != 1)) return false;
        if (!new File(inPath).canRead()) return false;
        Bitmap bitmap = BitmapFactory.decodeFile(inPath);
        if (bitmap == null) return false;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int bytesPerPixel = mode == 0 ? 2 : 4;
        byte[] out = new byte[HEAD_SIZE + pixels.length * bytesPerPixel];
        out[0] = (byte) width;
        out[1] = (byte) (width >> 8);
        out[2] = (byte) height;
        out[3] = (byte) (height >> 8);
        out[4] = (byte) mode;
        int at = HEAD_SIZE;
        for (int argb : pixels) {
            int r = (argb >> 16) & 0xFF;
            int g = (argb >> 8) & 0xFF;
            int b = argb & 0xFF;
            if (mode == 0) {
                int rgb565 = ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
                out[at++] = (byte) rgb565;
                out[at++] = (byte) (rgb565 >> 8);
            } else {
                out[at++] = (byte) (argb >>> 24);
                out[at++] = (byte) r;
                out[at++] = (byte) g;
                out[at++] = (byte) b;
            }
        }
        try (OutputStream os = new FileOutputStream(outPath)) {
            os.write(out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
