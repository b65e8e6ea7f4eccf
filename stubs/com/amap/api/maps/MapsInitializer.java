// Stand-in for com.amap.api.maps.MapsInitializer (the served 3dmap lacks the privacy calls and its
// map is native): holds the privacy-notice state the app reports.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {

    private static volatile boolean sPrivacyContains;
    private static volatile boolean sPrivacyShow;
    private static volatile boolean sPrivacyAgree;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        sPrivacyContains = isContains;
        sPrivacyShow = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        sPrivacyAgree = isAgree;
    }
}
