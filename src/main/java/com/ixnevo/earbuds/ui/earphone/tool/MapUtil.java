/*
 * Converts coordinates between the frames used by the map apps named in the constants below, and
 * starts driving routes in those apps. transform shifts WGS84 points inside a rough China bounding
 * box into GCJ02, while bdToGaoDe and gaoDeToBaidu convert between the PN_BAIDU_MAP app's frame
 * and GCJ02. The install checks and the openXxx launchers share the package-name constants: each
 * launcher pins its VIEW intent to one package. Every launcher but openGoogleNavi treats a start
 * latitude of exactly 0 as no start point.
 */
package com.ixnevo.earbuds.ui.earphone.tool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixnevo.baselibrary.bean.Latlon;
import com.ixnevo.baselibrary.utils.AppUtil;

public class MapUtil {


    // 高德地图的包名
    public final static String PN_GAODE_MAP = "com.autonavi.minimap";
    // 百度地图的包名
    public final static String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    // 腾讯地图的包名
    public final static String PN_TENCENT_MAP = "com.tencent.map";
    // 谷歌地图的包名
    public final static String PN_GOOGLE_MAP = "com.google.android.apps.maps";


    // 圆周率
    private static final double pi = 3.14159265358979324;
    // 椭球第一偏心率的平方
    private static final double eccentricitySquared = 0.006693421622965943;
    //克拉索夫斯基椭球参数长半轴a=6378245
    private static final double semiMajorAxis = 6378245.0;//a：椭球长半轴

    //WGS84坐标转换为GCJ02坐标（火星坐标），中国境外的坐标不做转换
    public static Latlon transform(double wgLon, double wgLat) {
        // Points outside the box come back unshifted, with latitude first in the Latlon as in the
        // shifted case. For example, lon 150, lat 40 fails the 137.8347 limit and returns (40,
        // 150). This method takes (lon, lat), while outOfChina takes (lat, lon).
        if (outOfChina(wgLat, wgLon)) {
            return new Latlon(wgLat, wgLon);
        }
        // Both offsets are computed from the point's distance to the fixed origin (105, 35). The
        // steps below divide them by local radii to turn them into degrees.
        double dLat = transformLat(wgLon - 105.0, wgLat - 35.0);
        double dLon = transformLon(wgLon - 105.0, wgLat - 35.0);
        double radLat = wgLat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - eccentricitySquared * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // magic * sqrtMagic is magic to the power 1.5, so the divisor is the meridian radius of
        // curvature times pi/180, the length of one degree of latitude here.
        dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtMagic) * pi);
        // The divisor is the prime-vertical radius scaled by cos(lat) and pi/180, the length of
        // one degree of longitude at this latitude.
        dLon = (dLon * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * pi);
        double mgLat = wgLat + dLat;
        double mgLon = wgLon + dLon;

        return new Latlon(mgLat, mgLon);
    }

    /**
     * 判断是否在中国境外
     */
    private static Boolean outOfChina(double lat, double lon) {
        // Bounds are inclusive, so a point exactly on a limit counts as inside and gets shifted.
        if (lon < 72.004 || lon > 137.8347)
            return true;
        if (lat < 0.8293 || lat > 55.8271)
            return true;
        return false;
    }

    /**
     * x and y are the offsets from the origin chosen in transform; the sum is an unscaled latitude
     * shift that transform converts to degrees.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }


    /**
     * 判断是否安装高德地图
     *
     * @return true 表示已安装
     */
    public static boolean isGdMapInstalled() {
        return isInstallPackage(PN_GAODE_MAP);
    }

    /**
     * 判断是否安装百度地图
     *
     * @return true 表示已安装
     */
    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    /**
     * 判断是否安装谷歌地图
     *
     * @return true 表示已安装
     */
    public static boolean isGoogleMapInstalled() {
        return isInstallPackage(PN_GOOGLE_MAP);
    }


    /**
     * 判断是否安装腾讯地图
     *
     * @return true 表示已安装
     */
    public static boolean isTencentMapInstalled() {
        return isInstallPackage(PN_TENCENT_MAP);
    }

    /**
     * Asks the package manager; the manifest's queries list the map apps, so they are visible.
     */
    private static boolean isInstallPackage(String packageName) {
        return AppUtil.isAppInstalled(packageName);
    }

    /**
     * latb,lngb 为百度经纬度
     * 将百度地图的经纬度转换成火星坐标系（结果为经度、纬度）
     */
    public static double[] bdToGaoDe(double latb, double lngb) {
        // Takes latitude first, unlike gaoDeToBaidu, which takes longitude first; both return
        // longitude at index 0.
        double[] latAndLng = new double[2];
        final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        double x = lngb - 0.0065;
        double y = latb - 0.006;
        // Removes the shifts that gaoDeToBaidu adds, with opposite signs. The two are only
        // approximately inverse, because the sine and cosine corrections are evaluated at
        // different points.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double lngg = z * Math.cos(theta);
        double latg = z * Math.sin(theta);
        latAndLng[0] = lngg;
        latAndLng[1] = latg;
        return latAndLng;
    }

    /**
     * latg,lngg 为高德经纬度
     * 将高德地图的经纬度转换成百度经纬度
     */
    private static double[] gaoDeToBaidu(double lngg, double latg) {
        // Index 0 holds longitude and index 1 latitude; openBaiDuNavi reads the array in that
        // order.
        double[] latAndLng = new double[2];
        final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        double x = lngg, y = latg;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double lngb = z * Math.cos(theta) + 0.0065;
        double latb = z * Math.sin(theta) + 0.006;
        latAndLng[0] = lngb;
        latAndLng[1] = latb;
        return latAndLng;
    }

    //打开高德地图导航功能
    public static void openGaoDeNavi(Context context, double slat, double slng, String sname, double dlat, double dlng, String dname) {
        StringBuilder sb = new StringBuilder("amapuri://route/plan?");
        // A start latitude of exactly 0 means no start point, and the start parameters are left
        // out. Names are URI-encoded before being appended.
        if (slat != 0) {
            sb.append("sname=").append(Uri.encode(sname)).append("&slat=").append(slat).append("&slon=").append(slng);
        }
        sb.append("&dlat=").append(dlat).append("&dlon=").append(dlng).append("&dname=").append(Uri.encode(dname)).append("&dev=0&t=0");

        String mapapi = sb.toString();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(mapapi));
        // startActivity throws ActivityNotFoundException when no activity in the pinned package
        // handles the URI, so the matching install check has to come first.
        context.startActivity(intent);

    }







    //打开腾讯地图导航功能
    public static void openTencentMap(Context context, double slat, double slng, String sname, double dlat, double dlng, String dname) {
        // Coordinates are sent as latitude,longitude pairs. With slat 0 only the destination is
        // appended, e.g. to=<encoded name>&tocoord=31.2,121.5.
        StringBuilder sb = new StringBuilder("qqmap://map/routeplan?type=drive&policy=0&referer=YOUR_REFERER");
        if (slat != 0) {
            sb.append("&from=").append(Uri.encode(sname)).append("&fromcoord=").append(slat).append(",").append(slng);
        }
        sb.append("&to=").append(Uri.encode(dname)).append("&tocoord=").append(dlat).append(",").append(dlng);

        String mapapi = sb.toString();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage(PN_TENCENT_MAP);
        intent.setData(Uri.parse(mapapi));
        context.startActivity(intent);

    }


    //打开百度地图导航功能
    public static void openBaiDuNavi(Context context, double slat, double slng, String sname, double dlat, double dlng, String dname) {

        // Both points go through gaoDeToBaidu before sending, so this launcher takes GCJ02 input
        // just like the other launchers.
        double[] d2 = gaoDeToBaidu(dlng, dlat);
        double dlongitude_temp = d2[0];
        double dlatitude_temp = d2[1];


        StringBuilder sb = new StringBuilder("baidumap://map/direction?mode=driving&");

        if (slat != 0) {
            double[] d1 = gaoDeToBaidu(slng, slat);
            double olongitude_temp = d1[0];
            double olatitude_temp = d1[1];
            // The URI wants latitude before longitude, the reverse of the array order; an array
            // {116.41, 39.92} becomes latlng:39.92,116.41.
            sb.append("origin=latlng:").append(olatitude_temp).append(",").append(olongitude_temp).append("|name:").append(Uri.encode(sname));
        }
        sb.append("&destination=latlng:").append(dlatitude_temp).append(",").append(dlongitude_temp).append("|name:").append(Uri.encode(dname));
        String mapapi = sb.toString();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(mapapi));
        context.startActivity(intent);
    }


    //打开谷歌地图导航功能
    public static void openGoogleNavi(Context context, double slat, double slng, String sname, double dlat, double dlng, String dname) {
        // Only the destination is sent. The start point and both names are ignored, and the
        // coordinates pass through unconverted.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + dlat + "," + dlng);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage(PN_GOOGLE_MAP);
        context.startActivity(mapIntent);
    }


}
