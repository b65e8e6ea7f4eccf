/*
 * Shows download progress that the caller drives while the dialog is open. The caller reads the
 * Builder back with getBuilder, changes its fields and passes it to updateView. updateView always
 * stores the Builder but writes to the views only while the binding exists. A call made before
 * onCreateView or after onDestroyView is therefore kept and applied when onCreateView next runs
 * updateView.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.DialogUpdateResourceBinding;

/**
 * Progress of a resource download: title, resource name, progress bar and percentage, tips. Not
 * cancelable; the caller dismisses it when the download ends.
 */
public class UpdateResourceDialog extends BaseDialogFragment {
    private Builder mBuilder;
    /**
     * Non-null only between onCreateView and onDestroyView; updateView treats it as the sign that
     * the views exist.
     */
    private DialogUpdateResourceBinding mBinding;

    public UpdateResourceDialog() {
        this(new Builder());
    }

    public UpdateResourceDialog(Builder builder) {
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
        initWindow(0.9f, Gravity.CENTER);
        setCancelable(false);
        mBinding = DialogUpdateResourceBinding.inflate(inflater, container, false);
        // The bar runs from 0 to 100, so progress is a percentage. A progress of 45 fills the bar
        // to 45 and is shown as 45 through the percent_format string.
        mBinding.pbUpdateResProgress.setMax(100);
        updateView(mBuilder);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding stops later updateView calls from writing into views that no longer
        // exist, while their Builder is still kept.
        mBinding = null;
    }

    public Builder getBuilder() {
        return mBuilder;
    }

    public void updateView(Builder builder) {
        // The Builder is stored before the binding check so that an update arriving without a view
        // is not lost.
        mBuilder = builder;
        if (mBinding == null) return;
        mBinding.tvUpdateResTitle.setText(builder.title);
        mBinding.tvUpdateResName.setText(builder.name);
        mBinding.pbUpdateResProgress.setProgress(builder.progress);
        mBinding.tvUpdateResProgress.setText(getString(R.string.percent_format, String.valueOf(builder.progress)));
        mBinding.tvUpdateResTips.setText(builder.tips);
    }

    public static class Builder {
        private String title;
        private String name;
        private int progress;
        private String tips;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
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

        public UpdateResourceDialog create() {
            return new UpdateResourceDialog(this);
        }
    }
}
