/*
 * Shows a full-width bottom sheet with hour, day, never and cancel choices. Each click first
 * reports its constant to the listener, if one is set, and then dismisses the dialog. It cannot be
 * cancelled with the back key or an outside touch, so the four choices are the only way to close
 * it from the user's side. The listener comes from setOnItemClickListener and is dropped in
 * onDestroy.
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

public class PopSwitchDialog extends BaseDialogFragment {

    /**
     * Values passed to onItemClick; cancel is reported as well, so the listener learns of every
     * way the dialog closes.
     */
    public static final int POP_CLOSE_TIME_HOUR = 1;

    public static final int POP_CLOSE_TIME_DAY = 2;

    public static final int POP_CLOSE_TIME_NEVER = 3;

    public static final int POP_CANCEL = 4;

    private OnItemClickListener mListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                // Uses the full screen width, unlike the other dialogs here, which take a fraction
                // of it.
                params.width = getScreenWidth();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                params.dimAmount = 0.2f;
                params.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Turns off back-key and outside-touch closing, leaving only the four buttons.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_pop_switch, container, false);
        TextView tvHour = view.findViewById(R.id.tv_hour);
        TextView tvDay = view.findViewById(R.id.tv_day);
        TextView tvNever = view.findViewById(R.id.tv_never);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        // The listener runs before dismiss, so it sees the dialog still attached.
        tvHour.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(POP_CLOSE_TIME_HOUR);
            }
            dismiss();
        });
        tvDay.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(POP_CLOSE_TIME_DAY);
            }
            dismiss();
        });
        tvNever.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(POP_CLOSE_TIME_NEVER);
            }
            dismiss();
        });
        tvCancel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(POP_CANCEL);
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the fragment is destroyed so the listener is no longer referenced; a
        // recreated instance gets no listener until setOnItemClickListener is called on it.
        mListener = null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int tag);
    }
}
