package com.ixnevo.earbuds.ui.earphone.record.utils.floatwindow;

/**
 * Result of asking for the permission to draw over other apps.
 */
public interface PermissionListener {
    void onSuccess();

    void onFail();
}
