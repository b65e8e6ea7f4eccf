/*
 * Callback pair for a dialog that is either cancelled or confirmed with a string result.
 */
package com.ixnevo.earbuds.ui.dialog.listener;

public interface OnConfirmListener {
    void onCancel();
    void onConfirm(String result);
}
