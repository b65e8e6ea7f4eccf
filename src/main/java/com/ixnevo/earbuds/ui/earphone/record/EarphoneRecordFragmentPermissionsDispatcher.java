/*
 * Opens the add-device screen only when fine location permission is held. If the permission is
 * missing, it asks for it under request code 7 and opens the screen from the result callback once
 * the grant is verified. A denial, or any other request code, leaves the screen closed.
 */
package com.ixnevo.earbuds.ui.earphone.record;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class EarphoneRecordFragmentPermissionsDispatcher {
  /**
   * Request code matched in onRequestPermissionsResult; any other code is ignored.
   */
  private static final int REQUEST_TOADDDEVICEFRAGMENT = 7;

  private static final String[] PERMISSION_TOADDDEVICEFRAGMENT = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private EarphoneRecordFragmentPermissionsDispatcher() {
  }

  static void toAddDeviceFragmentWithPermissionCheck(@NonNull EarphoneRecordFragment target) {
    FragmentActivity requireActivity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(requireActivity, PERMISSION_TOADDDEVICEFRAGMENT)) {
      target.toAddDeviceFragment();
    } else {
      target.requestPermissions(PERMISSION_TOADDDEVICEFRAGMENT, REQUEST_TOADDDEVICEFRAGMENT);
    }
  }

  static void onRequestPermissionsResult(@NonNull EarphoneRecordFragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TOADDDEVICEFRAGMENT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.toAddDeviceFragment();
      }
      break;
      default:
      break;
    }
  }
}
