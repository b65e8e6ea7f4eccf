/*
 * Gives every OnOptionChooseListener callback an empty body, so a listener can extend this class
 * and override only the callbacks it uses.
 */
package com.ixnevo.earbuds.ui.dialog.adpter;

import com.ixnevo.earbuds.ui.dialog.listener.OnOptionChooseListener;

public abstract class OnOptionChooseAdpter implements OnOptionChooseListener {
    @Override
    public void onClick() {
    }

    @Override
    public void onSelected(boolean type) {

    }

    @Override
    public void onSelected(int position) {

    }

    @Override
    public void onSelected(int position, int type) {

    }

    @Override
    public void onSelected(int position, String selectDeviceMac) {

    }
}
