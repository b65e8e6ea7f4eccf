/*
 * Picks the storage permissions for the running Android version and checks whether permissions are
 * granted or location services are switched on, all without asking the user.
 */
package com.ixnevo.earbuds.utils.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    /**
     * The storage permissions to ask for: the three media ones from Android 13, read and write
     * storage before.
     */
    public static String[] getReadAndWritePermission() {
        // API level 33 is Android 13, where the media permissions replace the storage ones.
        if (Build.VERSION.SDK_INT > 32) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** Whether every one of the permissions is granted. */
    public static boolean isHasPermission(Context context, String... permissions) {
        // A null context or array gives false, but an empty list gives true, since the loop finds
        // nothing ungranted.
        if (context == null || permissions == null) return false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isHasLocationPermission(Context context) {
        // Only fine location is checked; coarse location alone gives false.
        return isHasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean isHasCamera(Context context) {
        return isHasPermission(context, Manifest.permission.CAMERA);
    }

    /** Whether location is switched on (GPS or network). */
    public static boolean checkGpsProviderEnable(Context context) {
        if (context == null) return false;
        // A missing LocationManager service counts as location off; otherwise either provider
        // being on is enough.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return false;
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
