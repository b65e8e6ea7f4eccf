/*
 * Builds a centred dialog with a title, body text and two text buttons, set up through chained
 * setters before it is shown. The texts and the left-button visibility are read only in
 * onCreateView, so setters called after the view exists change nothing on screen. A null text
 * keeps whatever the layout defines. Each button dismisses the dialog and then calls its own
 * listener, but only when that listener is set. Every dismissal, whatever its cause, reaches
 * OnDismissListener through onDismiss. None of these fields are saved, so a dialog the system
 * recreates shows the layout defaults and its buttons do nothing.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;

public class TitleContentTwoButtonDialog extends BaseDialogFragment {


    private TextView tvTitle, tvContent;
    private TextView btnLeft;
    private TextView btnRight;

    private String titleText, contentText,leftText,rightText;
    private OnLeftButtonClickListener mOnLeftButtonClickListener;
    private OnRightButtonClickListener mOnRightButtonClickListener;
    private OnDismissListener mOnDismissListener;

    private int leftButtonVisible = View.VISIBLE;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                // The dialog takes 90% of the screen width; for example, 1080 px becomes 972 px.
                lp.width = Math.round(getScreenWidth() * 0.9f);//设置宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                lp.dimAmount = 0.2f;
                lp.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
        }
        View view = inflater.inflate(R.layout.dialog_title_content_two_button, container, false);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        btnLeft = (TextView) view.findViewById(R.id.btn_left);
        btnRight = (TextView) view.findViewById(R.id.btn_right);

        // Each text is applied only when it has been set, so unset strings leave the layout's
        // placeholder text in place.
        if (titleText != null) {
            tvTitle.setText(titleText);
        }
        if (contentText != null) {
            tvContent.setText(contentText);
        }
        if (leftText != null) {
            btnLeft.setText(leftText);
        }
        if (rightText != null) {
            btnRight.setText(rightText);
        }
        if (btnLeft != null) {
            // If no left listener is set, tapping does nothing and the dialog stays open.
            // Otherwise it dismisses first, so the dialog is already closing when the callback
            // runs.
            btnLeft.setOnClickListener(view1 -> {
                if (mOnLeftButtonClickListener != null) {
                    dismiss();
                    mOnLeftButtonClickListener.onLeftButtonClick();
                }
            });
        }
        if (btnRight != null) {
            btnRight.setOnClickListener(view1 -> {
                if (mOnRightButtonClickListener != null) {
                    dismiss();
                    mOnRightButtonClickListener.onRightButtonClick();
                }
            });
        }
        if (btnLeft != null) {
            // Takes any View visibility constant; for example, GONE removes the left button and
            // leaves a single-button dialog.
            btnLeft.setVisibility(leftButtonVisible);
        }
        return view;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This fires on every dismissal, including the one started by either button, so callers
        // get it in addition to the button callback.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    public interface OnLeftButtonClickListener {
        void onLeftButtonClick();
    }

    public interface OnRightButtonClickListener {
        void onRightButtonClick();
    }

    /**
     * Dismiss callback
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    public TitleContentTwoButtonDialog setOnDismissListener(OnDismissListener dismissListener) {
        mOnDismissListener = dismissListener;
        return this;
    }

    public TitleContentTwoButtonDialog setOnLeftButtonClickListener(OnLeftButtonClickListener listener) {
        mOnLeftButtonClickListener = listener;
        return this;
    }

    public TitleContentTwoButtonDialog setOnRightButtonClickListener(OnRightButtonClickListener listener) {
        mOnRightButtonClickListener = listener;
        return this;
    }

    public TitleContentTwoButtonDialog setTitleText(String text) {
        titleText = text;
        return this;
    }

    public TitleContentTwoButtonDialog setContentText(String text) {
        contentText = text;
        return this;
    }
    public TitleContentTwoButtonDialog setLeftText(String text) {
        leftText = text;
        return this;
    }
    public TitleContentTwoButtonDialog setRightText(String text) {
        rightText = text;
        return this;
    }
    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE, and is applied when the view is created.
     */
    public TitleContentTwoButtonDialog setLeftButtonVisible(int visible) {
        leftButtonVisible = visible;
        return this;
    }
}
