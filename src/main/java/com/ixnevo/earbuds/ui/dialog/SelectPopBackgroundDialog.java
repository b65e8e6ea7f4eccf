/*
 * Shows a bottom-anchored, non-cancelable panel offering four background actions and reports the
 * tapped one to a single listener as one of the POP_ constants. The caller registers that listener
 * with setOnItemClickListener before showing the panel. Taps on the four options only notify the
 * listener and leave the panel open, while the close icon dismisses it. The listener reference is
 * dropped when the fragment is destroyed.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class SelectPopBackgroundDialog extends BaseDialogFragment {

    /**
     * 插入图片
     */
    public static final int POP_TYPE_IMG = 1;
    /**
     * 插入gif图片
     */
    public static final int POP_TYPE_GIF = 2;
    /**
     * 插入视频
     */
    public static final int POP_TYPE_VIDEO = 3;
    /**
     * 清除背景
     */
    public static final int POP_CLEAR = 4;

    /**
     * Receives the action code for each option tap; the click handlers call it without a null
     * check, so it must be set before any option can be tapped.
     */
    private OnItemClickListener mListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            final Window window = getDialog().getWindow();
            if (window != null) {
                // Remove the default padding
                window.getDecorView().setPadding(0, 0, 0, 0);

                // Resize the pop up
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The panel takes 90 percent of the screen width, so a 1080 px wide screen gives
                // Math.round(972.0f) = 972 px.
                layoutParams.width = Math.round(getScreenWidth() * 0.9f);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM;
                // With BOTTOM gravity, y lifts the window 30 dp above the bottom edge of the
                // screen.
                layoutParams.y = ConvertUtils.dp2px(30);
                layoutParams.dimAmount = 0.4f;
                layoutParams.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(layoutParams);

                // Nullify the default background
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Back presses and outside taps do nothing, so only the close icon or the caller can
        // dismiss the panel.
        setCancelable(false);
        View root = inflater.inflate(R.layout.dialog_pop_background, container, false);

        final ImageView ivClose = root.findViewById(R.id.iv_close);
        final TextView tvImg = root.findViewById(R.id.tv_img);
        final TextView tvGif = root.findViewById(R.id.tv_gif);
        final TextView tvVideo = root.findViewById(R.id.tv_video);
        final TextView tvClear = root.findViewById(R.id.tv_clear);

        ivClose.setOnClickListener(v -> dismiss());
        // Option taps pass a code but do not dismiss, so closing the panel after a choice is up to
        // the listener's owner.
        tvImg.setOnClickListener(v -> mListener.onItemClick(POP_TYPE_IMG));
        tvGif.setOnClickListener(v -> mListener.onItemClick(POP_TYPE_GIF));
        tvVideo.setOnClickListener(v -> mListener.onItemClick(POP_TYPE_VIDEO));
        tvClear.setOnClickListener(v -> mListener.onItemClick(POP_CLEAR));

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference on destroy keeps the finished fragment from holding on to the
        // caller's listener.
        mListener = null;
    }

    public interface OnItemClickListener {
        void onItemClick(int type);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

}
