/*
 * A dialog fragment that shows a two-button title and content layout in a centered window 90% of
 * the screen wide, with a light dim and the BottomToTopAnim window animation. The chained setters
 * only store values; onCreateView reads them when it inflates the layout, so they must be called
 * before the fragment creates its view, and later calls leave the shown texts and visibility
 * unchanged. Button taps go to the optional listeners without closing the dialog.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.graphics.Color;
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

public class AppUpgradeDialog extends BaseDialogFragment {
    /**
     * These views are looked up in onCreateView and stay null until then.
     */
    private TextView tvTitle;
    private TextView tvContent;
    private TextView btnLeft;
    private TextView btnRight;
    /**
     * Pending texts held until the view is created; null means keep the layout's own text.
     */
    private String titleText;
    private String contentText;
    private String leftText;
    private String rightText;

    /**
     * 0:show   8:GONE     4:INVISIBLE
     */
    private int leftButtonVisible = 0;

    private OnLeftButtonClickListener mOnLeftButtonClickListener;
    private OnRightButtonClickListener mOnRightButtonClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window setup runs only when the fragment is shown as a dialog; with no dialog, the
        // layout is just inflated.
        if (null != getDialog()) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            final Window window = getDialog().getWindow();
            if (null != window) {
                //去除内边距
                window.getDecorView().setPadding(0, 0, 0, 0);
                //取得该Window的Layout参数
                final WindowManager.LayoutParams wlp = window.getAttributes();
                // Width is 90% of getScreenWidth(), rounded; for example 1080 gives 972 pixels,
                // while the height follows the content.
                wlp.width = Math.round(getScreenWidth() * 0.9F);
                wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                //居中显示
                wlp.gravity = Gravity.CENTER;
                //设置背景暗度
                wlp.dimAmount = 0.2f;
                //设置动画效果
                wlp.windowAnimations = R.style.BottomToTopAnim;
                //将修改后的属性变化应用于window
                window.setAttributes(wlp);
                //设置透明的window背景
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = inflater.inflate(R.layout.dialog_title_content_two_button, container, false);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        btnLeft = view.findViewById(R.id.btn_left);
        btnRight = view.findViewById(R.id.btn_right);

        // Only null is skipped here, so an empty string blanks the view, unlike the setters of the
        // alert dialog class, which ignore empty text.
        if (titleText != null) tvTitle.setText(titleText);
        if (contentText != null) tvContent.setText(contentText);
        if (leftText != null) btnLeft.setText(leftText);
        if (rightText != null) btnRight.setText(rightText);

        // Neither button dismisses the fragment; the lambdas read the listener fields at click
        // time, so a listener set after the view exists is still used.
        if (btnLeft != null) btnLeft.setOnClickListener(view1 -> {
            if (null != mOnLeftButtonClickListener)
                mOnLeftButtonClickListener.onLeftButtonClick();
        });
        if (btnRight != null) btnRight.setOnClickListener(view1 -> {
            if (null != mOnRightButtonClickListener)
                mOnRightButtonClickListener.onRightButtonClick();
        });

        // Applied last, from the stored value that defaults to 0.
        if (btnLeft != null) btnLeft.setVisibility(leftButtonVisible);

        return view;
    }

    public AppUpgradeDialog setOnLeftButtonClickListener(OnLeftButtonClickListener onLeftButtonClickListener) {
        mOnLeftButtonClickListener = onLeftButtonClickListener;
        return this;
    }

    public AppUpgradeDialog setOnRightButtonClickListener(OnRightButtonClickListener onRightButtonClickListener) {
        mOnRightButtonClickListener = onRightButtonClickListener;
        return this;
    }

    /**
     * Stored until onCreateView; a null value keeps the layout's default text.
     */
    public AppUpgradeDialog setTitleText(String title) {
        titleText = title;
        return this;
    }

    public AppUpgradeDialog setContentText(String content) {
        contentText = content;
        return this;
    }

    public AppUpgradeDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public AppUpgradeDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    /**
     * Expects a View visibility constant and is read only when the view is created.
     */
    public AppUpgradeDialog setLeftButtonVisible(int leftButtonVisible) {
        this.leftButtonVisible = leftButtonVisible;
        return this;
    }

    public interface OnLeftButtonClickListener {
        void onLeftButtonClick();
    }

    public interface OnRightButtonClickListener {
        void onRightButtonClick();
    }
}
