/*
 * Shows the progress of a music transfer in a centred dialog with a title, a percentage label and
 * a custom progress bar, configured through Builder. The caller pushes updates through
 * refreshProgress and refreshTitle. Both are ignored until onCreateView has bound the layout,
 * because mBinding is null until then. Tapping cancel reports onCancel and then dismisses. The
 * dismissal also reports onDismiss, so a cancel yields both callbacks in that order. With no
 * listener, the cancel button does nothing.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.DialogTransmitMusicBinding;

public class TransmitMusicDialog extends BaseDialogFragment {
    private boolean isCancelable;
    private String title;
    private DialogTransmitMusicBinding mBinding;
    private TransmitMusicDialogListener mListener;
    /**
     * A value of zero or below leaves the progress bar's own width or start position unchanged;
     * only positive values are applied in onCreateView.
     */
    private int progWidth;
    private int backWidth;
    private int startLocation;

    /**
     * Used when the system recreates the dialog. No listener is kept, so the recreated dialog can
     * be cancelled, or it could never be closed.
     */
    public TransmitMusicDialog() {
        this.isCancelable = true;
    }

    public TransmitMusicDialog(Builder builder) {
        this.title = builder.title;
        this.isCancelable = builder.isCancelable;
        this.mListener = builder.listener;

        this.progWidth = builder.progWidth;
        this.backWidth = builder.backWidth;
        this.startLocation = builder.startLocation;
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
                lp.gravity = Gravity.CENTER;
                lp.dimAmount = 0.3f;
                lp.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
        }

        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.dialog_transmit_music, container, false));

        // Applies the cancelability chosen in Builder (default false), or true when the system
        // recreates the dialog through the no-argument constructor.
        setCancelable(isCancelable);

        if (!TextUtils.isEmpty(title)) {
            mBinding.tvTitle.setText(title);
        }

        // The label and the bar are reset to zero each time the view is built; for example, the
        // label shows percent_format filled with "0".
        mBinding.tvProgress.setText(mBinding.tvProgress.getContext().getString(R.string.percent_format, "0"));
        mBinding.progressBar.setProgress(0);
        if (progWidth > 0) {
            mBinding.progressBar.setProgWidth(progWidth);
        }
        if (backWidth > 0) {
            mBinding.progressBar.setBackWidth(backWidth);
        }
        if (startLocation > 0) {
            mBinding.progressBar.setStartLocation(startLocation);
        }

        mBinding.tvCancel.setSelected(true);

        // Cancel works only when a listener exists. It notifies the listener before dismissing, so
        // onCancel always comes before onDismiss.
        mBinding.tvCancel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancel();
                dismiss();
            }
        });

        return mBinding.getRoot();
    }



    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null)
            mListener.onDismiss();
    }


    public void refreshTitle(@NonNull final String title) {
        if (mBinding != null && !TextUtils.isEmpty(title))
            mBinding.tvTitle.setText(title);
    }

    /**
     * Updates the label and the bar together with the same value; for example, 42 writes
     * percent_format with "42" and sets the bar to 42. The value is not clamped here.
     */
    public void refreshProgress(int progress) {
        if (mBinding != null) {
            mBinding.tvProgress.setText(mBinding.tvProgress.getContext().getString(R.string.percent_format, String.valueOf(progress)));
            mBinding.progressBar.setProgress(progress);
        }
    }

    public static class Builder {
        /**
         * Builder-made dialogs cannot be cancelled unless setListener(true) is called.
         */
        private boolean isCancelable = false;
        private String title;
        private TransmitMusicDialogListener listener;

        private int progWidth;
        private int backWidth;
        private int startLocation;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * This overload sets cancelability, not a listener.
         */
        public Builder setListener(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setListener(TransmitMusicDialogListener listener) {
            this.listener = listener;
            return this;
        }


        public Builder setProgWidth(int progWidth) {
            this.progWidth = progWidth;
            return this;
        }

        public Builder setBackWidth(int backWidth) {
            this.backWidth = backWidth;
            return this;
        }

        public Builder setStartLocation(int startLocation) {
            this.startLocation = startLocation;
            return this;
        }


        /**
         * Creates a new dialog from the builder's current values; the builder can be reused
         * afterwards.
         */
        public TransmitMusicDialog builder() {
            return new TransmitMusicDialog(this);
        }
    }

    public interface TransmitMusicDialogListener {

        void onDismiss();

        void onCancel();
    }
}
