/*
 * Runs the fragment's take-photo action behind a camera permission check. If the permission is
 * held, takePhoto runs at once. Otherwise the fragment is shown a rationale with a request object
 * it can proceed or cancel, or the system is asked directly. onRequestPermissionsResult maps the
 * outcome to takePhoto, onCameraNeverAskAgain or onCameraDenied.
 */
package com.ixnevo.earbuds.ui.earphone.d12.screen;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ScreenProtectionFragmentPermissionsDispatcher {
  /**
   * The fragment must pass its result to onRequestPermissionsResult with this same code, or the
   * switch ignores it.
   */
  private static final int REQUEST_TAKEPHOTO = 11;

  private static final String[] PERMISSION_TAKEPHOTO = new String[] {"android.permission.CAMERA"};

  private ScreenProtectionFragmentPermissionsDispatcher() {
  }

  static void takePhotoWithPermissionCheck(ScreenProtectionFragment target) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_TAKEPHOTO)) {
      target.takePhoto();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
        target.showRelationForCamera(new ScreenProtectionFragmentTakePhotoPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
      }
    }
  }

  static void onRequestPermissionsResult(ScreenProtectionFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TAKEPHOTO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.takePhoto();
      } else {
        // A denial with no rationale to show is treated as "never ask again"; a denial with a
        // rationale is a plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
          target.onCameraNeverAskAgain();
        } else {
          target.onCameraDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the fragment weakly so a pending rationale does not keep it alive; proceed and cancel do
   * nothing once it is gone.
   */
  private static final class ScreenProtectionFragmentTakePhotoPermissionRequest implements PermissionRequest {
    private final WeakReference<ScreenProtectionFragment> weakTarget;

    private ScreenProtectionFragmentTakePhotoPermissionRequest(
        ScreenProtectionFragment target) {
      this.weakTarget = new WeakReference<ScreenProtectionFragment>(target);
    }

    @Override
    public void proceed() {
      ScreenProtectionFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
    }

    @Override
    public void cancel() {
      ScreenProtectionFragment target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
