/*
 * Static bitmap helpers. Two of them clip a source into a circle or a rounded rectangle by
 * painting the shape first and then drawing the source over it with SRC_IN. The third flattens a
 * bitmap into RGBA bytes.
 */
package com.ixnevo.earbuds.ui.earphone.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class BitmapUtils {

    public static Bitmap clippingCircleBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        // The output matches the source size; pixels outside the circle stay fully transparent
        // because SRC_IN keeps the source only where the shape was painted.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Path path = new Path();
        float radius = source.getWidth() * 1.0f / 2.0f;
        float radius1 = source.getHeight() * 1.0f / 2.0f;
        // The radius is half the shorter side and the circle is centred: a 200x100 source gives
        // radius 50 and oval bounds (50,0)-(150,100), so the sides of wider images are cut away.
        float r = Math.min(radius, radius1);
        RectF rectF = new RectF(radius - r, radius1 - r, radius + r, radius1 + r);
        path.addArc(rectF, 0, 360);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        // The xfermode is set only after the shape is drawn, so the shape serves as the mask for
        // the following drawBitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return output;
    }

    public static Bitmap clippingRoundedRectangleBitmap(Bitmap source, int rx, int ry) {
        if (source == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        RectF rect = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // rx and ry are the corner radii in pixels along x and y, applied to the full bitmap
        // bounds.
        canvas.drawRoundRect(rect, rx, ry, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return output;
    }

    /**
     * The bitmap must not be null. Produces width*height*4 bytes row by row, ordered R, G, B, A
     * per pixel: 0x80FF0000 becomes FF 00 00 80.
     */
    public static byte[] coverByteArrayFromBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int size = w * h;
        int[] pixels = new int[size];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] buff = new byte[size * 4];
        int value, i = 0;
        for (int index = 0; index < size; ++index) {
            value = pixels[index];
            buff[i++] = (byte) ((value >> 16) & 0x0FF);
            buff[i++] = (byte) ((value >> 8) & 0x0FF);
            buff[i++] = (byte) (value & 0x0FF);
            buff[i++] = (byte) ((value >> 24) & 0x0FF);
        }
        return buff;
    }

}
