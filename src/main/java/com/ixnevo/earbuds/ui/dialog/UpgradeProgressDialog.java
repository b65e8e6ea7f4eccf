package com.ixnevo.earbuds.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.DialogUpgradeProgressBinding;

/**
 * Progress of an update, held at the bottom of the screen at the Builder's share of its width:
 * step text, progress bar and percentage, tips. Not cancelable; the caller dismisses it.
 */
public class UpgradeProgressDialog extends BaseDialogFragment {
    private Builder mBuilder;
    private DialogUpgradeProgressBinding mBinding;

    public UpgradeProgressDialog() {
        this(new Builder());
    }

    public UpgradeProgressDialog(Builder builder) {
        this.mBuilder = builder;
    }

    /**
     * Recreated by the system, the dialog is no longer the one its caller updates and dismisses,
     * and it is not cancelable, so it closes itself.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initWindow(mBuilder.width, Gravity.BOTTOM);
        setCancelable(false);
        mBinding = DialogUpgradeProgressBinding.inflate(inflater, container, false);
        mBinding.pbUpgradeProgress.setMax(100);
        updateView(mBuilder);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    public Builder getBuilder() {
        return mBuilder;
    }

    public void updateView(Builder builder) {
        mBuilder = builder;
        if (mBinding == null) return;
        mBinding.tvUpgradeProgressTitle.setText(builder.progressText);
        mBinding.pbUpgradeProgress.setProgress(builder.progress);
        mBinding.tvUpgradeProgress.setText(getString(R.string.percent_format, String.valueOf(builder.progress)));
        mBinding.tvUpgradeProgressTips.setText(builder.tips);
    }

    public static class Builder {
        private float width = 0.9f;
        private String progressText;
        private int progress;
        private String tips;

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setProgressText(String progressText) {
            this.progressText = progressText;
            return this;
        }

        public Builder setProgress(int progress) {
            this.progress = progress;
            return this;
        }

        public Builder setTips(String tips) {
            this.tips = tips;
            return this;
        }

        public UpgradeProgressDialog create() {
            return new UpgradeProgressDialog(this);
        }
    }
}
