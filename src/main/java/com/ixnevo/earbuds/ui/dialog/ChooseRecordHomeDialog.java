/*
 * Shows a bottom sheet offering four recording types and passes the choice to an
 * OnRecordClickListener as a string code. onCreateView sets up the window, then binds a cancel
 * icon that only dismisses and four rows that each dismiss and pass a code from "1" to "4". The
 * listener is read when a row is tapped; if none has been set, row taps do nothing and the sheet
 * stays open.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.dialog.listener.OnRecordClickListener;

import me.goldze.mvvmhabit.utils.ConvertUtils;

/**
 * 录音类型选择
 */
public class ChooseRecordHomeDialog extends BaseDialogFragment {

    /**
     * Set through setOnclick and read only when a row is tapped, so it can be supplied after the
     * view exists.
     */
    OnRecordClickListener onClickListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Same window geometry as the other sheets: 90% of screen width, anchored at the
                // bottom, raised 30 dp, with a light dim.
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
        View rootView = inflater.inflate(R.layout.dialog_choose_home, container, false);
        ImageView cancelButton = rootView.findViewById(R.id.cancel_button);

// 设置点击事件的监听器
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
// 获取各个视图的引用
        ConstraintLayout callRecordingView = rootView.findViewById(R.id.call_recording_view);
        ConstraintLayout videoRecordingView = rootView.findViewById(R.id.video_recording_view);
        ConstraintLayout liveRecordingView = rootView.findViewById(R.id.live_recording_view);
        ConstraintLayout simultaneousRecordingView = rootView.findViewById(R.id.simultaneous_interpretation_recording_view);

// 设置点击事件监听器
        callRecordingView.setOnClickListener(v -> {
            if (onClickListener != null) {
                dismiss();
                onClickListener.onClick("1");

            }
        });

        videoRecordingView.setOnClickListener(v -> {
            if (onClickListener != null) {
                dismiss();
                onClickListener.onClick("2");

            }
        });

        liveRecordingView.setOnClickListener(v -> {
            if (onClickListener != null) {
                dismiss();
                onClickListener.onClick("3");

            }
        });

        simultaneousRecordingView.setOnClickListener(v -> {
            if (onClickListener != null) {
                dismiss();
                onClickListener.onClick("4");

            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Returns this so the setter can be chained.
     */
    public ChooseRecordHomeDialog setOnclick(OnRecordClickListener listener) {
        this.onClickListener = listener;

        return this;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
