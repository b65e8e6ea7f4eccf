package com.ixnevo.earbuds.ui.earphone.record.utils.floatwindow;

/**
 * What happens to a floating window.
 */
public interface ViewStateListener {
    void onPositionUpdate(int x, int y);

    void onShow();

    void onHide();

    void onDismiss();

    void onMoveAnimStart();

    void onMoveAnimEnd();

    /**
     * The app went to the background.
     */
    void onBackToDesktop();
}
