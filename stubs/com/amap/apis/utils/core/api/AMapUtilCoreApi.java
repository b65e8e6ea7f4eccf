// Stand-in for AMapUtilCoreApi of com.amap.api:location (the AMap SDK's map view is native and not
// used here): nothing collects device info, so the switch changes nothing.
package com.amap.apis.utils.core.api;

public class AMapUtilCoreApi {

    public static void setCollectInfoEnable(boolean enable) {
    }
}
