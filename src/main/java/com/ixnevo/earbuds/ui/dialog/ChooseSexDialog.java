/*
 * Shows a bottom sheet with a radio group for choosing sex and reports the chosen index through
 * its own OnOptionChooseListener. The caller sets the starting index with setCurrentOption and
 * sets the listener before the sheet is shown. onCreateView finds the views and sets the title and
 * the first two labels, and onActivityCreated checks the starting button and wires the group and
 * the confirm button. Each check change updates currentIndex, and confirm passes the latest value
 * to the listener.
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

import com.ixnevo.earbuds.R;

import me.goldze.mvvmhabit.utils.ConvertUtils;

/**
 * 选择性别
 */
public class ChooseSexDialog extends BaseDialogFragment {

    /**
     * Index of the checked button; 0 by default, which is rb1, labelled with the man string.
     */
    private int currentIndex = 0;
    private OnOptionChooseListener mListener;
    private TextView tvConfirm;
    private TextView tvTitle;
    private RadioGroup radioGroup;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = Math.round(getScreenWidth() * 0.9f);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM;//底部
                layoutParams.y = ConvertUtils.dp2px(30f);
                layoutParams.dimAmount = 0.2f;
                layoutParams.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(layoutParams);
                //透明背景
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View rootView = inflater.inflate(R.layout.dialog_choose_gender, container, false);
        tvTitle = rootView.findViewById(R.id.tv_title);
        radioGroup = rootView.findViewById(R.id.rg_choose);
        rb1 = rootView.findViewById(R.id.rb1);
        rb2 = rootView.findViewById(R.id.rb2);
        rb3 = rootView.findViewById(R.id.rb3);
        rb4 = rootView.findViewById(R.id.rb4);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);

        // Only the title, rb1 and rb2 get text here; rb3 and rb4 keep their text from the layout.
        tvTitle.setText(getString(R.string.choose_sex));
        rb1.setText(getString(R.string.man));
        rb2.setText(getString(R.string.woman));

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Values outside 0..3 check no button, leaving whatever the layout checks by default.
        switch (currentIndex) {
            case 0:
                radioGroup.check(rb1.getId());
                break;
            case 1:
                radioGroup.check(rb2.getId());
                break;
            case 2:
                radioGroup.check(rb3.getId());
                break;
            case 3:
                radioGroup.check(rb4.getId());
                break;
        }
        // The index is the checked button's position among all of the group's children, so it
        // matches setCurrentOption only while rb1..rb4 are the group's only children, in that
        // order.
        radioGroup.setOnCheckedChangeListener((group, checkedId) ->
                currentIndex = group.indexOfChild(group.findViewById(checkedId))
        );

        // Confirm reports currentIndex and does not dismiss the dialog.
        tvConfirm.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSelected(currentIndex);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mListener = null;
    }

    public interface OnOptionChooseListener {
        /**
         * 选项选择
         *
         * @param index 选中的index
         */
        void onSelected(int index);
    }

    /**
     * This must run before onActivityCreated to change which button starts checked.
     */
    public void setCurrentOption(int index) {
        this.currentIndex = index;
    }

    public void setOnOptionChooseListener(OnOptionChooseListener listener) {
        this.mListener = listener;
    }
}
