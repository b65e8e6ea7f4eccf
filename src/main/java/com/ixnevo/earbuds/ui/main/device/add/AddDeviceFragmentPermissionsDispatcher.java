/*
 * Routes two fragment actions through runtime permission checks: the location check needs fine
 * location and the QR scan screen needs the camera. Each entry point calls the fragment method at
 * once when the permission is held, and otherwise requests it under its own request code. The
 * fragment must forward its permission results to onRequestPermissionsResult, which matches the
 * code and then resumes or reports the outcome. Only the camera path has a rationale step, handled
 * through a request object the fragment later proceeds or cancels.
 */
package com.ixnevo.earbuds.ui.main.device.add;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AddDeviceFragmentPermissionsDispatcher {

    /**
     * Request codes 0 and 1 keep the two flows apart when results come back; any other code is
     * ignored.
     */
    private static final int REQUEST_CHECKLOCATIONPERMISSION = 0;

    private static final String[] PERMISSION_CHECKLOCATIONPERMISSION = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

    private static final int REQUEST_TOQRSCANFRAGMENT = 1;

    private static final String[] PERMISSION_TOQRSCANFRAGMENT = new String[] {"android.permission.CAMERA"};

    private AddDeviceFragmentPermissionsDispatcher() {
    }

    static void checkLocationPermissionWithPermissionCheck(AddDeviceFragment target) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_CHECKLOCATIONPERMISSION)) {
            target.checkLocationPermission();
        } else {
            target.requestPermissions(PERMISSION_CHECKLOCATIONPERMISSION, REQUEST_CHECKLOCATIONPERMISSION);
        }
    }

    static void toQrScanFragmentWithPermissionCheck(AddDeviceFragment target) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_TOQRSCANFRAGMENT)) {
            target.toQrScanFragment();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOQRSCANFRAGMENT)) {
            target.showRelationForCamera(new AddDeviceFragmentToQrScanFragmentPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_TOQRSCANFRAGMENT, REQUEST_TOQRSCANFRAGMENT);
        }
    }

    static void onRequestPermissionsResult(AddDeviceFragment target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHECKLOCATIONPERMISSION:
                // A denied location request gets no callback at all; the fragment only hears about
                // a grant.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkLocationPermission();
                }
                break;

            case REQUEST_TOQRSCANFRAGMENT:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.toQrScanFragment();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOQRSCANFRAGMENT)) {
                    target.onCameraNeverAskAgain();
                } else {
                    target.onCameraDenied();
                }
                break;

            default:
                break;
        }
    }

    private static final class AddDeviceFragmentToQrScanFragmentPermissionRequest implements PermissionRequest {

        /**
         * Held weakly so that a pending rationale prompt does not keep a destroyed fragment alive.
         * Both actions do nothing once the fragment is gone.
         */
        private final WeakReference<AddDeviceFragment> weakTarget;

        private AddDeviceFragmentToQrScanFragmentPermissionRequest(AddDeviceFragment target) {
            this.weakTarget = new WeakReference<AddDeviceFragment>(target);
        }

        @Override
        public void proceed() {
            AddDeviceFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_TOQRSCANFRAGMENT, REQUEST_TOQRSCANFRAGMENT);
        }

        @Override
        public void cancel() {
            AddDeviceFragment target = weakTarget.get();
            if (target == null) return;
            target.onCameraDenied();
        }
    }
}
