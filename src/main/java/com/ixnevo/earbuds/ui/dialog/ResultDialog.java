/*
 * Shows a one-button result whose content all comes from a Builder: image, text, button label,
 * result code and whether the dialog may be cancelled. The Builder fields are written to the saved
 * state and read back on recreation, so a recreated dialog shows the same content. The listener is
 * a plain field and is not saved. With a listener set, the button only reports the result code and
 * the listener decides whether to dismiss; without one, the button just dismisses.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.databinding.DialogResultBinding;

/**
 * Shows a result with its image and text; the button reports the result code to the listener.
 */
public class ResultDialog extends BaseDialogFragment {
    private final Builder mBuilder;
    private OnResultListener mListener;

    /**
     * The system calls this no-argument constructor on recreation; onCreate then fills the default
     * Builder from the saved state.
     */
    public ResultDialog() {
        this(new Builder());
    }

    public ResultDialog(Builder builder) {
        this.mBuilder = builder;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mBuilder.isCancel = savedInstanceState.getBoolean("isCancel");
            mBuilder.resultCode = savedInstanceState.getInt("resultCode");
            mBuilder.imgId = savedInstanceState.getInt("imgId");
            mBuilder.result = savedInstanceState.getString("result");
            mBuilder.btnText = savedInstanceState.getString("btnText");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isCancel", mBuilder.isCancel);
        outState.putInt("resultCode", mBuilder.resultCode);
        outState.putInt("imgId", mBuilder.imgId);
        outState.putString("result", mBuilder.result);
        outState.putString("btnText", mBuilder.btnText);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initWindow(0.8f, Gravity.CENTER);
        // This is applied on every view creation, so a restored isCancel takes effect again after
        // recreation.
        setCancelable(mBuilder.isCancel);
        DialogResultBinding binding = DialogResultBinding.inflate(inflater, container, false);
        // Zero means no image was set, so the layout's own image stays. A null button text
        // likewise keeps the layout's label.
        if (mBuilder.imgId != 0) {
            binding.ivResultImg.setImageResource(mBuilder.imgId);
        }
        binding.tvResult.setText(mBuilder.result);
        if (mBuilder.btnText != null) {
            binding.tvResultBtn.setText(mBuilder.btnText);
        }
        binding.tvResultBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onResult(mBuilder.resultCode);
            } else {
                dismiss();
            }
        });
        return binding.getRoot();
    }

    public void setOnResultListener(OnResultListener listener) {
        this.mListener = listener;
    }

    public interface OnResultListener {
        void onResult(int result);
    }

    public static class Builder {
        /**
         * Cancelable by default. resultCode and imgId start at 0, and result and btnText start as
         * null.
         */
        private boolean isCancel = true;
        private int resultCode;
        private int imgId;
        private String result;
        private String btnText;

        public Builder setCancel(boolean cancel) {
            isCancel = cancel;
            return this;
        }

        public Builder setResultCode(int resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder setImgId(int imgId) {
            this.imgId = imgId;
            return this;
        }

        public Builder setResult(String result) {
            this.result = result;
            return this;
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public ResultDialog create() {
            return new ResultDialog(this);
        }
    }
}
