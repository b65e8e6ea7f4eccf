/*
 * Gates three NoneDeviceFragment actions behind runtime permissions: adding a device needs fine
 * location, reconnecting a history device needs coarse and fine location, and the Bluetooth step
 * needs BLUETOOTH_CONNECT and BLUETOOTH_SCAN. Each entry point runs its action at once when every
 * listed permission is held, and otherwise asks the system with its own request code. The fragment
 * must pass its permission results to onRequestPermissionsResult, which uses that code to pick the
 * branch. The two actions that carry a HistoryDevice park a GrantableRequest in a static field so
 * the record outlives the system dialog, and the result handler clears it.
 */
package com.ixnevo.earbuds.ui.earphone.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.ixnevo.earbuds.ui.earphone.bean.HistoryDevice;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class NoneDeviceFragmentPermissionsDispatcher {

    /**
     * The three request codes are the only link between a request and its result, and each value
     * selects one case in onRequestPermissionsResult.
     */
    private static final int REQUEST_RECONNECTHISTORY = 8;

    private static final int REQUEST_REQUESTBTPERMISSION = 9;

    private static final int REQUEST_TOADDDEVICEFRAGMENT = 10;

    private static final String[] PERMISSION_RECONNECTHISTORY = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private static final String[] PERMISSION_REQUESTBTPERMISSION = new String[] {"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"};

    private static final String[] PERMISSION_TOADDDEVICEFRAGMENT = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

    /**
     * This field is static, so every fragment instance shares one slot. A second call before the
     * result arrives replaces the first, and only the latest record is reconnected.
     */
    private static GrantableRequest PENDING_RECONNECTHISTORY;

    private static GrantableRequest PENDING_REQUESTBTPERMISSION;

    private NoneDeviceFragmentPermissionsDispatcher() {
    }

    /**
     * No pending request is stored here because toAddDeviceFragment takes no argument, so the
     * result handler calls it directly on grant.
     */
    static void toAddDeviceFragmentWithPermissionCheck(@NonNull NoneDeviceFragment target) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_TOADDDEVICEFRAGMENT)) {
            target.toAddDeviceFragment();
        } else {
            target.requestPermissions(PERMISSION_TOADDDEVICEFRAGMENT, REQUEST_TOADDDEVICEFRAGMENT);
        }
    }

    static void reconnectHistoryWithPermissionCheck(@NonNull NoneDeviceFragment target, HistoryDevice record) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_RECONNECTHISTORY)) {
            target.reconnectHistory(record);
        } else {
            // The request is stored before the rationale check so that the rationale UI, and later
            // the result handler, can still reach the record.
            PENDING_RECONNECTHISTORY = new NoneDeviceFragmentReconnectHistoryPermissionRequest(target, record);
            // When a rationale is due, the system request is deferred: the fragment asks or
            // reports denial through proceed or cancel on the pending object.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_RECONNECTHISTORY)) {
                target.showRelationForLocationPermission(PENDING_RECONNECTHISTORY);
            } else {
                target.requestPermissions(PERMISSION_RECONNECTHISTORY, REQUEST_RECONNECTHISTORY);
            }
        }
    }

    static void requestBtPermissionWithPermissionCheck(@NonNull NoneDeviceFragment target, HistoryDevice record) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_REQUESTBTPERMISSION)) {
            target.requestBtPermission(record);
        } else {
            PENDING_REQUESTBTPERMISSION = new NoneDeviceFragmentRequestBtPermissionPermissionRequest(target, record);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTBTPERMISSION)) {
                target.showRelationForBtPermission(PENDING_REQUESTBTPERMISSION);
            } else {
                target.requestPermissions(PERMISSION_REQUESTBTPERMISSION, REQUEST_REQUESTBTPERMISSION);
            }
        }
    }

    /**
     * On denial, a false rationale check made after the dialog means the system will not ask
     * again, so the never-ask-again callback runs; a true check means a plain denial. For example,
     * if the user denies Bluetooth without blocking future prompts, the rationale check is then
     * true and onBtDenied runs.
     */
    static void onRequestPermissionsResult(@NonNull NoneDeviceFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_RECONNECTHISTORY:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (PENDING_RECONNECTHISTORY != null) {
                    PENDING_RECONNECTHISTORY.grant();
                }
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_RECONNECTHISTORY)) {
                    target.onLocationNeverAskAgain();
                } else {
                    target.onLocationDenied();
                }
            }
            // The slot is cleared whatever the outcome, so a later result cannot replay a stale
            // record; this also runs when the slot was already null.
            PENDING_RECONNECTHISTORY = null;
            break;
            case REQUEST_REQUESTBTPERMISSION:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (PENDING_REQUESTBTPERMISSION != null) {
                    PENDING_REQUESTBTPERMISSION.grant();
                }
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTBTPERMISSION)) {
                    target.onBtNeverAskAgain();
                } else {
                    target.onBtDenied();
                }
            }
            PENDING_REQUESTBTPERMISSION = null;
            break;
            case REQUEST_TOADDDEVICEFRAGMENT:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.toAddDeviceFragment();
            } else {
                // A plain denial does nothing here; the denied dialog is shown only when the
                // system will no longer ask.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOADDDEVICEFRAGMENT)) {
                    target.showPermissionDeniedDialog();
                }
            }
            break;
            default:
            break;
        }
    }

    /**
     * The fragment is held weakly so a request waiting on a rationale dialog does not keep a
     * destroyed fragment alive. Once the fragment is gone, each callback returns without doing
     * anything.
     */
    private static final class NoneDeviceFragmentReconnectHistoryPermissionRequest implements GrantableRequest {
        private final WeakReference<NoneDeviceFragment> weakTarget;

        private final HistoryDevice record;

        private NoneDeviceFragmentReconnectHistoryPermissionRequest(@NonNull NoneDeviceFragment target, HistoryDevice record) {
            this.weakTarget = new WeakReference<NoneDeviceFragment>(target);
            this.record = record;
        }

        /**
         * The rationale UI calls this to go on to the system prompt with the same code, so the
         * answer comes back through the REQUEST_RECONNECTHISTORY case.
         */
        @Override
        public void proceed() {
            NoneDeviceFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_RECONNECTHISTORY, REQUEST_RECONNECTHISTORY);
        }

        @Override
        public void cancel() {
            NoneDeviceFragment target = weakTarget.get();
            if (target == null) return;
            target.onLocationDenied();
        }

        /**
         * onRequestPermissionsResult invokes this after every location permission is granted, and
         * it replays the call with the saved record.
         */
        @Override
        public void grant() {
            NoneDeviceFragment target = weakTarget.get();
            if (target == null) return;
            target.reconnectHistory(record);
        }
    }

    /**
     * This follows the same pattern as the location request but for the Bluetooth pair: grant
     * replays requestBtPermission with the saved record.
     */
    private static final class NoneDeviceFragmentRequestBtPermissionPermissionRequest implements GrantableRequest {
        private final WeakReference<NoneDeviceFragment> weakTarget;

        private final HistoryDevice record;

        private NoneDeviceFragmentRequestBtPermissionPermissionRequest(@NonNull NoneDeviceFragment target, HistoryDevice record) {
            this.weakTarget = new WeakReference<NoneDeviceFragment>(target);
            this.record = record;
        }

        @Override
        public void proceed() {
            NoneDeviceFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_REQUESTBTPERMISSION, REQUEST_REQUESTBTPERMISSION);
        }

        /**
         * Declining the rationale is reported as an ordinary denial, never as never-ask-again.
         */
        @Override
        public void cancel() {
            NoneDeviceFragment target = weakTarget.get();
            if (target == null) return;
            target.onBtDenied();
        }

        @Override
        public void grant() {
            NoneDeviceFragment target = weakTarget.get();
            if (target == null) return;
            target.requestBtPermission(record);
        }
    }
}
