/*
 * A dialog fragment that offers two radio options near the bottom of the screen and reports the
 * chosen index when the confirm text is tapped. onCreateView sizes the window and finds the views,
 * then onActivityCreated pre-checks an option from currentIndex and records later changes in that
 * same field. The listener is cleared in onDestroy.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class ChooseAvatarDialog extends BaseDialogFragment {
    private TextView tvTitle;
    private RadioGroup radioGroup;
    private RadioButton rb1;
    private RadioButton rb2;
    private TextView tvConfirm;

    /**
     * Shared by setCurrentOption, the check listener and the confirm tap; after a user change it
     * holds the checked button's child position.
     */
    private int currentIndex = 0;

    private OnOptionChooseListener mListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null != getDialog()) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            final Window window = getDialog().getWindow();
            if (null != window) {
                //去除内边距
                window.getDecorView().setPadding(0, 0, 0, 0);
                //取得该Window的Layout参数
                final WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.width = Math.round(getScreenWidth() * 0.9F);
                wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                //底部显示，通过wlp.y设置偏移位置
                wlp.gravity = Gravity.BOTTOM;
                // With bottom gravity, y is an upward offset, so the window sits 30dp above the
                // screen's bottom edge.
                wlp.y = ConvertUtils.dp2px(30f);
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
        View view = inflater.inflate(R.layout.dialog_choose_avatar, container, false);
        tvTitle = view.findViewById(R.id.tv_title);
        radioGroup = view.findViewById(R.id.rg_choose);
        rb1 = view.findViewById(R.id.rb1);
        rb2 = view.findViewById(R.id.rb2);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any index other than 0 checks the second button, so after setCurrentOption(5) rb2 is
        // checked, yet 5 is still reported until the user changes the choice.
        RadioButton radioButton = currentIndex == 0 ? rb1 : rb2;
        radioGroup.check(radioButton.getId());
        // The listener is attached after the initial check, so pre-checking does not overwrite
        // currentIndex.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            View checkedView = group.findViewById(checkedId);
            // The index is the checked view's position among all the group's children, so it
            // equals 0 or 1 only when the two buttons are its first children.
            int index = group.indexOfChild(checkedView);
            currentIndex = index;
        });

        // Confirming reports the index without dismissing; closing is left to the listener.
        tvConfirm.setOnClickListener(view -> {
            if (null != mListener) mListener.onSelected(currentIndex);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference stops the destroyed fragment from holding on to the listener.
        mListener = null;
    }

    /**
     * Sets the initial check only if called before onActivityCreated; afterwards it changes just
     * the value reported on confirm.
     */
    public void setCurrentOption(int option) {
        currentIndex = option;
    }

    public void setOnOptionChooseListener(OnOptionChooseListener listener) {
        this.mListener = listener;
    }

    public interface OnOptionChooseListener {
        void onSelected(int option);
    }
}
