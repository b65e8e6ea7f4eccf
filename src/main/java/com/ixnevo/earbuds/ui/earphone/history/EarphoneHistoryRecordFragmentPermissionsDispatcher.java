/*
 * Gates two actions of EarphoneHistoryRecordFragment behind runtime permissions: reconnecting
 * history needs both location permissions, and requestBtPermission needs Bluetooth scan and
 * connect. Each check runs the action at once when every permission is held. Otherwise it hands
 * the fragment a request object for its rationale UI, or asks the system directly, using request
 * codes 2 and 3. The fragment must forward its permission results to onRequestPermissionsResult,
 * which runs the action on grant or separates plain denial from never-ask-again. Only the
 * Bluetooth flow keeps a static pending request, because its action argument must survive until
 * the result arrives.
 */
package com.ixnevo.earbuds.ui.earphone.history;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 处理 EarphoneHistoryRecordFragment 的定位与蓝牙权限申请
 */

@SuppressWarnings("ALL")
final class EarphoneHistoryRecordFragmentPermissionsDispatcher {

    private static final String[] PERMISSION_RECONNECTHISTORY = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    /**
     * Request codes 2 and 3 must differ, since onRequestPermissionsResult tells the two flows
     * apart by code alone.
     */
    private static final int REQUEST_RECONNECTHISTORY = 2;

    private static final String[] PERMISSION_REQUESTBTPERMISSION = {"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};

    private static final int REQUEST_REQUESTBTPERMISSION = 3;

    /**
     * One slot only: a second Bluetooth request made before the result replaces the first, and
     * every Bluetooth result clears it.
     */
    private static GrantableRequest PENDING_REQUESTBTPERMISSION;

    private EarphoneHistoryRecordFragmentPermissionsDispatcher() {
    }

    static void reconnectHistoryWithPermissionCheck(EarphoneHistoryRecordFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_RECONNECTHISTORY)) {
            target.reconnectHistory();
        } else {
            // The rationale path gives the fragment a request whose proceed asks the system and
            // whose cancel reports denial.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_RECONNECTHISTORY)) {
                target.showRelationForLocationPermission(new EarphoneHistoryRecordFragmentPermissionsDispatcher.EarphoneHistoryRecordFragmentReconnectHistoryPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_RECONNECTHISTORY, REQUEST_RECONNECTHISTORY);
            }
        }
    }

    static void requestBtPermissionWithPermissionCheck(EarphoneHistoryRecordFragment target, int action) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_REQUESTBTPERMISSION)) {
            target.requestBtPermission(action);
        } else {
            // Stored before the branch, so the rationale path and the direct request both end in
            // grant with the same action.
            PENDING_REQUESTBTPERMISSION = new EarphoneHistoryRecordFragmentPermissionsDispatcher.EarphoneHistoryRecordFragmentRequestBtPermissionPermissionRequest(target, action);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTBTPERMISSION)) {
                target.showRelationForBtPermission(PENDING_REQUESTBTPERMISSION);
            } else {
                target.requestPermissions(PERMISSION_REQUESTBTPERMISSION, REQUEST_REQUESTBTPERMISSION);
            }
        }
    }

    /**
     * Unknown request codes fall to default and are ignored, so the fragment can forward every
     * result here.
     */
    static void onRequestPermissionsResult(EarphoneHistoryRecordFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_RECONNECTHISTORY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.reconnectHistory();
                } else {
                    // A denial with no rationale to show is treated as never-ask-again; a denial
                    // that still has a rationale is a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_RECONNECTHISTORY)) {
                        target.onLocationNeverAskAgain();
                    } else {
                        target.onLocationDenied();
                    }
                }
                break;
            case REQUEST_REQUESTBTPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // grant is skipped when no Bluetooth request is pending.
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
                // Cleared on grant and on denial alike, so a later result cannot replay an old
                // action.
                PENDING_REQUESTBTPERMISSION = null;
                break;
            default:
                break;
        }
    }

    private static final class EarphoneHistoryRecordFragmentReconnectHistoryPermissionRequest implements PermissionRequest {
        /**
         * A weak reference, so a pending request does not keep a destroyed fragment alive; each
         * callback does nothing once the fragment is gone.
         */
        private final WeakReference<EarphoneHistoryRecordFragment> weakTarget;

        private EarphoneHistoryRecordFragmentReconnectHistoryPermissionRequest(EarphoneHistoryRecordFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            EarphoneHistoryRecordFragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_RECONNECTHISTORY, REQUEST_RECONNECTHISTORY);
        }

        @Override
        public void cancel() {
            EarphoneHistoryRecordFragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // Cancelling from the rationale is reported the same way as a system denial.
            target.onLocationDenied();
        }
    }


    private static final class EarphoneHistoryRecordFragmentRequestBtPermissionPermissionRequest implements GrantableRequest {
        private final WeakReference<EarphoneHistoryRecordFragment> weakTarget;

        /**
         * The argument that grant passes back to requestBtPermission.
         */
        private final int action;

        private EarphoneHistoryRecordFragmentRequestBtPermissionPermissionRequest(EarphoneHistoryRecordFragment target, int action) {
            this.weakTarget = new WeakReference<>(target);
            this.action = action;
        }

        @Override
        public void proceed() {
            EarphoneHistoryRecordFragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // The outcome comes back through onRequestPermissionsResult with code 3, where the
            // pending request is granted or denied.
            target.requestPermissions(PERMISSION_REQUESTBTPERMISSION, REQUEST_REQUESTBTPERMISSION);
        }

        @Override
        public void cancel() {
            EarphoneHistoryRecordFragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.onBtDenied();
        }

        @Override
        public void grant() {
            EarphoneHistoryRecordFragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // Reached only after the permissions are granted, so requestBtPermission runs with
            // them held.
            target.requestBtPermission(action);
        }
    }
}
