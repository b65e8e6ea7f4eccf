// Stand-in for AMapUtilCoreApi of com.amap.api:location (the AMap SDK's map view is native and not
// used here): holds the collect-info switch it is given.
package com.amap.apis.utils.core.api;

public class AMapUtilCoreApi {

    private static volatile boolean sCollectInfoEnable = true;

    public static void setCollectInfoEnable(boolean enable) {
        sCollectInfoEnable = enable;
    }
}
