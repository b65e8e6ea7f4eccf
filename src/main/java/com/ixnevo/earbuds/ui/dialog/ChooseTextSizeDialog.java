/*
 * Shows a bottom sheet of radio buttons for choosing a text size and reports each change at once
 * through OnOptionChooseListener. The constructor takes the starting index and the listener. The
 * index survives recreation through the saved-state bundle, but the listener does not.
 * onActivityCreated checks the starting button before it registers the change listener, so the
 * preset is not reported, and the confirm button only dismisses. Back presses and outside touches
 * cannot cancel the sheet.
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

import androidx.annotation.NonNull;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.DialogChooseTextSizeBinding;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class ChooseTextSizeDialog extends BaseDialogFragment {

    public interface OnOptionChooseListener {
        /**
         * 选项选择
         *
         * @param index 选中的index
         */
        void onOptionChoose(int index);
    }

    private DialogChooseTextSizeBinding binding;
    /**
     * Index of the checked child of rgChoose; it is 0 after the no-argument constructor when there
     * is no saved state.
     */
    private int currentIndex;
    private OnOptionChooseListener mListener;

    public ChooseTextSizeDialog() {
    }

    /**
     * currentIndex must be a valid child index of rgChoose whose child is a RadioButton.
     */
    public ChooseTextSizeDialog(int currentIndex, OnOptionChooseListener onOptionChooseListener) {
        this.currentIndex = currentIndex;
        this.mListener = onOptionChooseListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the index written by onSaveInstanceState, so a recreated dialog checks the same
        // button.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("currentIndex");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or the restored index falls back to 0.
        outState.putInt("currentIndex", currentIndex);
    }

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
        // Back presses and outside touches no longer close the sheet, so only the confirm button
        // closes it.
        setCancelable(false);
        View rootView = inflater.inflate(R.layout.dialog_choose_text_size, container, false);
        binding = DialogChooseTextSizeBinding.bind(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((RadioButton) binding.rgChoose.getChildAt(currentIndex)).setChecked(true);
        // Registered after the initial check, so the preset index is not sent to the listener.
        binding.rgChoose.setOnCheckedChangeListener((group, checkedId) -> {
            currentIndex = group.indexOfChild(group.findViewById(checkedId));
            // Every change is delivered at once; a recreated dialog has no listener to tell.
            if (mListener != null) {
                mListener.onOptionChoose(currentIndex);
            }
        });
        // Confirm only closes the sheet, because each choice was already reported when it changed.
        binding.tvConfirm.setOnClickListener(v -> dismiss());
    }
}
