/*
 * Shows a popup anchored to the bottom of the screen with an animated earbuds image, a button and
 * a close icon. Taps on the button go to an OnDialogEventListener, and the close icon dismisses
 * the dialog. Because the dialog is cancelable, back presses and outside taps also close it. Views
 * are looked up in onCreateView. The close handler is attached later in onActivityCreated, which
 * relies on ivClose already being set.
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

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.earbuds.R;

public class ConnectedKuwoDialog extends BaseDialogFragment {

    private ImageView ivClose;
    private OnDialogEventListener mOnClickListener;

    /**
     * Used when the system recreates the dialog. The listener is gone, so the button does nothing
     * and only the close button, back and outside taps act.
     */
    public ConnectedKuwoDialog() {
    }

    public ConnectedKuwoDialog(OnDialogEventListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                // Width is 90% of the screen, such as 972 px on a 1080 px screen; height follows
                // the content.
                params.width = Math.round(getScreenWidth() * 0.9f);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                params.dimAmount = 0.2f;
                params.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        setCancelable(true);
        View rootView = inflater.inflate(R.layout.dialog_connected_kuwo_popupwindow, container, false);
        ivClose = rootView.findViewById(R.id.iv_close);
        ImageView ivDeviceImg = rootView.findViewById(R.id.iv_device_img);
        // Loads the bundled image as an animation, scaled to fit inside the view without cropping.
        Glide.with(requireContext())
                .asGif()
                .load(R.mipmap.ic_kuwo_earbuds)
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(ivDeviceImg);
        TextView tvGoKuwo = rootView.findViewById(R.id.tv_go_to_kuwo);
        // The listener is read when the tap happens, so a listener set later through
        // setOnDialogEventListener still receives it.
        tvGoKuwo.setOnClickListener(view -> {
            if (mOnClickListener != null) {
                mOnClickListener.onGotoKuwoClick();
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivClose.setOnClickListener(view -> dismiss());

    }

    /**
     * Replaces the listener. With null, a tap on the button does nothing.
     */
    public void setOnDialogEventListener(OnDialogEventListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Callback for the button; the dialog does not dismiss itself when the callback fires.
     */
    public interface OnDialogEventListener {
        void onGotoKuwoClick();
    }
}
