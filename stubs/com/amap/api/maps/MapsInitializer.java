// Stand-in for com.amap.api.maps.MapsInitializer (the served 3dmap lacks the privacy calls and its
// map is native): the plain MapView loads nothing, so the privacy calls change nothing.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
