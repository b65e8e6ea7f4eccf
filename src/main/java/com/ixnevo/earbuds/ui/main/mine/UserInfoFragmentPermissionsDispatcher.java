/*
 * Runs the camera-photo action only when the CAMERA runtime permission is held.
 * choosePhotoByCameraWithPermissionCheck runs the action at once if the permission is granted.
 * Otherwise it either gives the fragment a rationale request object or asks the system directly.
 * The fragment must pass its permission result on to onRequestPermissionsResult, which matches
 * request code 12 and sends control to the action, the never-ask-again handler or the denied
 * handler. The nested request object lets the rationale UI later proceed or cancel.
 */
package com.ixnevo.earbuds.ui.main.mine;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserInfoFragmentPermissionsDispatcher {
  /**
   * The only permission this dispatcher checks and requests.
   */
  private static final String[] PERMISSION_CHOOSEPHOTOBYCAMERA = new String[] {"android.permission.CAMERA"};

  /**
   * Request code that ties the system's permission result back to this dispatcher;
   * onRequestPermissionsResult ignores any other code.
   */
  private static final int REQUEST_CHOOSEPHOTOBYCAMERA = 12;

  private UserInfoFragmentPermissionsDispatcher() {
  }

  static void choosePhotoByCameraWithPermissionCheck(@NonNull UserInfoFragment target) {
    FragmentActivity requireActivity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(requireActivity, PERMISSION_CHOOSEPHOTOBYCAMERA)) {
      target.choosePhotoByCamera();
    } else {
      // A true rationale flag means the user denied once without choosing never ask again, so the
      // fragment explains first and later continues through proceed or cancel.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHOOSEPHOTOBYCAMERA)) {
        target.showRelationForCamera(new UserInfoFragmentChoosePhotoByCameraPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_CHOOSEPHOTOBYCAMERA, REQUEST_CHOOSEPHOTOBYCAMERA);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull UserInfoFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHOOSEPHOTOBYCAMERA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.choosePhotoByCamera();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHOOSEPHOTOBYCAMERA)) {
          target.onCameraNeverAskAgain();
        } else {
          target.onCameraDenied();
        }
        break;
      default:
        break;
    }
  }

  private static final class UserInfoFragmentChoosePhotoByCameraPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale prompt does not keep a destroyed fragment alive; proceed
     * and cancel do nothing once it has been collected.
     */
    private final WeakReference<UserInfoFragment> weakTarget;

    private UserInfoFragmentChoosePhotoByCameraPermissionRequest(@NonNull UserInfoFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      UserInfoFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_CHOOSEPHOTOBYCAMERA, REQUEST_CHOOSEPHOTOBYCAMERA);
    }

    @Override
    public void cancel() {
      UserInfoFragment target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
