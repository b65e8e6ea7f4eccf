/*
 * Returns, for a known brand, a new array of candidate strings. An entry with a slash names a
 * package and an activity; a leading dot makes the activity name relative to that package. An
 * entry without a slash names only a package. Brands that share a settings app share a case.
 * Because each call builds a new array, a caller can change the result without affecting later
 * calls.
 */
package com.ixnevo.earbuds.utils;

/**
 * Where each phone brand lets the user allow an app to start on its own: "package/activity"
 * components to open, or a package whose launcher to open.
 */
public class AutoStartAppUtil {

    /**
     * The candidates for a lower-case brand, best first; none for an unknown brand.
     */
    public static String[] getAutoStartUri(String brand) {
        // A null brand returns an empty array, because a switch on a null String would throw
        // NullPointerException.
        if (brand == null) return new String[0];
        // Matching is exact and case-sensitive: "Samsung" or " samsung" falls to the empty
        // default.
        switch (brand) {
            case "xiaomi":
            case "redmi":
                return new String[]{
                        "com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity",
                        "com.miui.securitycenter"};
            case "huawei":
            case "honor":
                // Four candidates, the last one a bare package.
                return new String[]{
                        "com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity",
                        "com.huawei.systemmanager/.appcontrol.activity.StartupAppControlActivity",
                        "com.huawei.systemmanager/.optimize.process.ProtectActivity",
                        "com.huawei.systemmanager"};
            case "oppo":
            case "realme":
                return new String[]{
                        "com.coloros.safecenter/.startupapp.StartupAppListActivity",
                        "com.coloros.safecenter/.permission.startup.StartupAppListActivity",
                        "com.oppo.safe/.permission.startup.StartupAppListActivity",
                        "com.coloros.safecenter"};
            case "vivo":
            case "iqoo":
                return new String[]{
                        "com.vivo.permissionmanager/.activity.BgStartUpManagerActivity",
                        "com.iqoo.secure/.ui.phoneoptimize.AddWhiteListActivity",
                        "com.iqoo.secure"};
            case "oneplus":
                return new String[]{
                        "com.oneplus.security/.chainlaunch.view.ChainLaunchAppListActivity",
                        "com.oneplus.security"};
            case "samsung":
                return new String[]{
                        "com.samsung.android.lool/com.samsung.android.sm.ui.battery.BatteryActivity",
                        "com.samsung.android.sm_cn",
                        "com.samsung.android.sm"};
            case "meizu":
                return new String[]{
                        "com.meizu.safe/.permission.SmartBGActivity",
                        "com.meizu.safe"};
            case "letv":
                return new String[]{
                        "com.letv.android.letvsafe/.AutobootManageActivity"};
            case "asus":
                return new String[]{
                        "com.asus.mobilemanager/.entry.FunctionActivity",
                        "com.asus.mobilemanager"};
            default:
                // An unknown brand gets an empty array, not null, so a caller can loop over the
                // result without a null check.
                return new String[0];
        }
    }
}
