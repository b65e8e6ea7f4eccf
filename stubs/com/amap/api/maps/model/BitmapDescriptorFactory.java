// Stand-in for com.amap.api.maps.model.BitmapDescriptorFactory (AMap map SDK): wraps a bitmap as a
// marker icon.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
