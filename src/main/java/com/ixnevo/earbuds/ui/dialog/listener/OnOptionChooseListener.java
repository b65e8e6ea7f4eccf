/*
 * Callbacks for option dialogs: a plain click, or a selection reported as a flag, a position, or a
 * position with a type or device MAC.
 */
package com.ixnevo.earbuds.ui.dialog.listener;

public interface OnOptionChooseListener {
    void onClick();

    void onSelected(boolean type);

    void onSelected(int position);

    void onSelected(int position, String selectDeviceMac);

    void onSelected(int position, int type);
}
