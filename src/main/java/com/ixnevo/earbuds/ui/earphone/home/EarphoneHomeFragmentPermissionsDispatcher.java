/*
 * Guards three fragment actions behind Android runtime permissions. Each entry method runs its
 * action at once when every listed permission is already held, and otherwise asks the fragment to
 * request them under that action's own request code. The fragment must forward its permission
 * result to onRequestPermissionsResult here. That method matches the code back to the action and
 * runs it only when PermissionUtils.verifyPermissions accepts the grant results.
 */
package com.ixnevo.earbuds.ui.earphone.home;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class EarphoneHomeFragmentPermissionsDispatcher {
    private static final String[] PERMISSION_CHECKLOCATIONPERMISSION = {Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Request codes must stay distinct, because the result switch is the only link from a grant
     * back to its action.
     */
    private static final int REQUEST_CHECKLOCATIONPERMISSION = 4;
    /**
     * The full QR-scan set also asks for the Bluetooth scan and connect permissions; the one-two
     * variant needs only camera and location.
     */
    private static final String[] PERMISSION_TOQRSCANFRAGMENT = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
    private static final String[] PERMISSION_TOQRSCANFRAGMENTONETWO = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int REQUEST_TOQRSCANFRAGMENT = 5;
    private static final int REQUEST_TOQRSCANFRAGMENTONETWO = 6;

    private EarphoneHomeFragmentPermissionsDispatcher() {
    }

    static void checkLocationPermissionWithPermissionCheck(EarphoneHomeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_CHECKLOCATIONPERMISSION)) {
            target.checkLocationPermission();
        } else {
            target.requestPermissions(PERMISSION_CHECKLOCATIONPERMISSION, REQUEST_CHECKLOCATIONPERMISSION);
        }
    }

    static void toQrScanFragmentWithPermissionCheck(EarphoneHomeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_TOQRSCANFRAGMENT)) {
            target.toQrScanFragment();
        } else {
            target.requestPermissions(PERMISSION_TOQRSCANFRAGMENT, REQUEST_TOQRSCANFRAGMENT);
        }
    }

    static void toQrScanFragmentOneTwoWithPermissionCheck(EarphoneHomeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_TOQRSCANFRAGMENTONETWO)) {
            target.toQrScanFragmentOneTwo();
        } else {
            target.requestPermissions(PERMISSION_TOQRSCANFRAGMENTONETWO, REQUEST_TOQRSCANFRAGMENTONETWO);
        }
    }

    /**
     * A denial, or an unknown request code, does nothing; there is no rationale or never-ask-again
     * handling.
     */
    static void onRequestPermissionsResult(EarphoneHomeFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHECKLOCATIONPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkLocationPermission();
                }
                break;
            case REQUEST_TOQRSCANFRAGMENT:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.toQrScanFragment();
                }
                break;
            case REQUEST_TOQRSCANFRAGMENTONETWO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.toQrScanFragmentOneTwo();
                }
                break;
            default:
                break;
        }
    }
}
