// Stand-in for CZXing's me.devilsen.czxing.compat.ContextCompat: hands on to androidx's.
package me.devilsen.czxing.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    public static Drawable getDrawable(Context context, int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }
}
