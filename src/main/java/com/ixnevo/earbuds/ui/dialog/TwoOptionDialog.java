/*
 * Shows a bottom-anchored dialog with two radio options and a confirm button, and reports the
 * chosen index. The title, options and index survive recreation through the saved-instance Bundle,
 * but the listener does not. After recreation, confirm therefore only dismisses unless a listener
 * is set again. currentIndex picks the starting radio button in onActivityCreated, is updated on
 * every radio change, and is reported on confirm.
 */
package com.ixnevo.earbuds.ui.dialog;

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

public class TwoOptionDialog extends BaseDialogFragment {

    private String title;
    private String optionOne;
    private String optionTwo;
    private RadioButton rb1,rb2;
    private RadioGroup radioGroup;
    private TextView tvConfirm,tvTitle;

    private OnOptionChooseListener mListener;
    private int currentIndex;

    public TwoOptionDialog() {
    }

    public TwoOptionDialog(String title, String optionOne, String optionTwo, int currentIndex, OnOptionChooseListener listener) {
        this.title = title;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.currentIndex = currentIndex;
        this.mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back exactly the keys written in onSaveInstanceState; renaming a key on one side
        // only loses that value.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            optionOne = savedInstanceState.getString("optionOne");
            optionTwo = savedInstanceState.getString("optionTwo");
            currentIndex = savedInstanceState.getInt("currentIndex");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("optionOne", optionOne);
        outState.putString("optionTwo", optionTwo);
        outState.putInt("currentIndex", currentIndex);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = Math.round(getScreenWidth() * 0.9f);//设置宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.y = ConvertUtils.dp2px(30);
                lp.dimAmount = 0.2f;
                lp.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
        }
        // The views are looked up and filled here, but checking and listeners wait until
        // onActivityCreated, which runs after the view exists.
        View view = inflater.inflate(R.layout.dialog_choose_avatar, container, false);
        tvTitle = view.findViewById(R.id.tv_title);
        radioGroup = view.findViewById(R.id.rg_choose);
        rb1 = view.findViewById(R.id.rb1);
        rb2 = view.findViewById(R.id.rb2);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvTitle.setText(title);
        rb1.setText(optionOne);
        rb2.setText(optionTwo);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any index other than 0 checks the second option; for example, 1, 5 or -1 all select rb2.
        if (currentIndex == 0){
            rb1.setChecked(true);
        } else {
            rb2.setChecked(true);
        }
        // Attached after the initial check, so setting up the start state doesn't go through this
        // listener. The new index is the checked button's position among the group's children.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            currentIndex = group.indexOfChild(group.findViewById(checkedId));
        });

        tvConfirm.setOnClickListener(view -> {
            if (mListener != null){
                mListener.onSelected(currentIndex);
            }
            // Dismisses even when no listener is set, so confirm always closes the dialog.
            dismiss();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListener = null;
    }

    /**
     * Changes the starting choice only if called before onActivityCreated; after that, the radio
     * state is already set.
     */
    public void setCurrentOption(int option) {
        this.currentIndex = option;
    }

    public void setOnOptionChooseListener(OnOptionChooseListener listener) {
        this.mListener = listener;
    }

    public interface OnOptionChooseListener {
        void onSelected(int option);
    }
}
