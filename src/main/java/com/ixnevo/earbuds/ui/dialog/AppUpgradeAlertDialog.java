/*
 * Wraps an AppCompat AlertDialog around a data-bound two-button layout with a title and content,
 * configured through chained setters that each return this. The constructor inflates and wires
 * everything at once, so the text setters change the bound views immediately, while show()
 * attaches the root view and displays it. Show and dismiss callbacks keep isShow current and pass
 * each dismissal on to the optional listener.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.DialogTitleContentTwoButtonBinding;

public class AppUpgradeAlertDialog {
    /**
     * 0:show   8:GONE     4:INVISIBLE
     */
    private int leftButtonVisible = 0;
    /**
     * Defaults to false, and initView copies it into the dialog before any setter can run, so the
     * dialog starts non-cancelable until isCancelable(true) is called.
     */
    private boolean isCancelable;
    /**
     * Set true by the show listener and false by the dismiss listener, so it follows the dialog's
     * real state rather than calls to show().
     */
    private boolean isShow;
    private OnLeftButtonClickListener mOnLeftButtonClickListener;
    private OnRightButtonClickListener mOnRightButtonClickListener;
    private OnDismissListener mOnDismissListener;
    private DialogTitleContentTwoButtonBinding mBinding;
    private AlertDialog mAlertDialog;

    public AppUpgradeAlertDialog(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        mAlertDialog = new AlertDialog.Builder(context, R.style.DefaultAlertDialog).create();
        mBinding = (DialogTitleContentTwoButtonBinding) DataBindingUtil.bind(View.inflate(context, R.layout.dialog_title_content_two_button, null));
        // The left button does nothing until a listener is set; once one is set, a tap dismisses
        // the dialog first and then calls back.
        mBinding.btnLeft.setOnClickListener(view -> {
            if (null != mOnLeftButtonClickListener) {
                mAlertDialog.dismiss();
                mOnLeftButtonClickListener.onLeftButtonClick();
            }
        });
        // Unlike the left button, the right one never dismisses the dialog, so its listener must
        // call dismiss() if the dialog should close.
        mBinding.btnRight.setOnClickListener(view -> {
            if (null != mOnRightButtonClickListener) {
                mOnRightButtonClickListener.onRightButtonClick();
            }
        });
        mAlertDialog.setCancelable(isCancelable);
        mAlertDialog.setOnShowListener(dialog -> isShow = true);
        // Runs on every dismissal, whether from a button, dismiss() or a cancel, so isShow is
        // always cleared before the listener hears of it.
        mAlertDialog.setOnDismissListener(dialog -> {
            isShow = false;
            if (null != mOnDismissListener) {
                mOnDismissListener.onDismissListener();
            }
        });
    }

    public void show() {
        if (null != mAlertDialog) {
            // The layout root is attached here rather than at construction, so the view is set
            // just before the dialog is displayed.
            mAlertDialog.setView(mBinding.getRoot());
            mAlertDialog.show();
        }
    }

    public void dismiss() {
        if (null != mAlertDialog) {
            mAlertDialog.dismiss();
        }
    }

    public boolean isShow() {
        return isShow;
    }

    public AppUpgradeAlertDialog setOnLeftButtonClickListener(OnLeftButtonClickListener onLeftButtonClickListener) {
        mOnLeftButtonClickListener = onLeftButtonClickListener;
        return this;
    }

    public AppUpgradeAlertDialog setOnRightButtonClickListener(OnRightButtonClickListener onRightButtonClickListener) {
        mOnRightButtonClickListener = onRightButtonClickListener;
        return this;
    }

    public AppUpgradeAlertDialog setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    /**
     * Stores the flag and also applies it to the dialog, which exists from construction on, so it
     * works before or after show().
     */
    public AppUpgradeAlertDialog isCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        if (null != mAlertDialog) {
            mAlertDialog.setCancelable(isCancelable);
        }
        return this;
    }

    /**
     * Null or empty titles are ignored and the layout's own text stays; the content and both
     * button text setters follow the same rule.
     */
    public AppUpgradeAlertDialog setTitleText(String title) {
        if (!TextUtils.isEmpty(title) && null != mBinding) {
            mBinding.tvTitle.setText(title);
        }
        return this;
    }

    public AppUpgradeAlertDialog setContentText(String content) {
        if (!TextUtils.isEmpty(content) && null != mBinding) {
            mBinding.tvContent.setText(content);
        }
        return this;
    }

    public AppUpgradeAlertDialog setLeftText(String leftText) {
        if (!TextUtils.isEmpty(leftText) && null != mBinding) {
            mBinding.btnLeft.setText(leftText);
        }
        return this;
    }

    public AppUpgradeAlertDialog setRightText(String rightText) {
        if (!TextUtils.isEmpty(rightText) && null != mBinding) {
            mBinding.btnRight.setText(rightText);
        }
        return this;
    }

    /**
     * Takes a View visibility constant and applies it only when it differs from the stored value,
     * which starts at 0; for example, passing 8 hides the button, and a second call with 8 changes
     * nothing.
     */
    public AppUpgradeAlertDialog setLeftButtonVisible(int leftButtonVisible) {
        if (this.leftButtonVisible != leftButtonVisible && null != mBinding) {
            this.leftButtonVisible = leftButtonVisible;
            mBinding.btnLeft.setVisibility(leftButtonVisible);
        }
        return this;
    }

    public interface OnLeftButtonClickListener {
        void onLeftButtonClick();
    }

    public interface OnRightButtonClickListener {
        void onRightButtonClick();
    }

    /**
     * Called from the dialog's dismiss listener, however the dialog was closed.
     */
    public interface OnDismissListener {
        void onDismissListener();
    }
}
