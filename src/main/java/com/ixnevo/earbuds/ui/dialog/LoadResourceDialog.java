/*
 * Non-cancelable centered dialog that shows resource loading progress, with a failure panel that
 * offers retry. The host drives it with refreshProgress, refreshLoadStatus and resetLoadStatus,
 * and each does nothing until onCreateView has created the binding. Failure is sticky: once the
 * failure panel is visible, only resetLoadStatus brings back the success panel.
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

import androidx.databinding.DataBindingUtil;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.DialogLoadResourceBinding;

import java.util.Locale;

public class LoadResourceDialog extends BaseDialogFragment {

    /**
     * The initial state applied when the view is built; the no-argument constructor starts in the
     * success state.
     */
    private boolean isSuccess;
    private DialogLoadResourceBinding mBinding;
    private LoadResourceListener mListener;

    public LoadResourceDialog(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public LoadResourceDialog() {
        this.isSuccess = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // 去掉dialog默认的padding
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0); //消除边距
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = Math.round(getScreenWidth() * 0.94f);//设置宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                lp.dimAmount = 0.3f; //灰度
                lp.windowAnimations = R.style.BottomToTopAnim; //进入退出的动画
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.dialog_load_resource, container, false));
        //是否可以取消
        setCancelable(false);
        // Builds the failure label by joining the two strings with no separator.
        mBinding.tvLoadFail.setText(String.format(Locale.getDefault(), "%s%s", mBinding.tvLoadFail.getContext().getString(R.string.load_resource), mBinding.tvLoadFail.getContext().getString(R.string.failed)));
        // Dismisses first, then asks the host to retry.
        mBinding.tvRetry.setOnClickListener(view -> {
            dismiss();
            if (mListener != null) {
                mListener.onRetry();
            }
        });
        refreshLoadStatus(isSuccess);
        return mBinding.getRoot();
    }

    public void setListener(LoadResourceListener listener) {
        this.mListener = listener;
    }

    /**
     * Clears an earlier failure, for example before a new loading run.
     */
    public void resetLoadStatus() {
        if (mBinding == null) {
            return;
        }
        mBinding.llLoadFail.setVisibility(View.GONE);
        mBinding.clLoadSuccess.setVisibility(View.VISIBLE);
    }

    public void refreshLoadStatus(boolean isSuccess) {
        if (mBinding == null) {
            return;
        }
        // Success shows only while the failure panel is hidden. refreshLoadStatus(false) followed
        // by refreshLoadStatus(true) therefore still shows failure.
        if (isSuccess && mBinding.llLoadFail.getVisibility() == View.GONE) {
            mBinding.llLoadFail.setVisibility(View.GONE);
            mBinding.clLoadSuccess.setVisibility(View.VISIBLE);
        } else {
            mBinding.clLoadSuccess.setVisibility(View.GONE);
            mBinding.llLoadFail.setVisibility(View.VISIBLE);
        }
    }

    public void refreshProgress(int progress) {
        if (mBinding == null) {
            return;
        }
        // The value goes straight to the progress bar, whose range the layout sets.
        mBinding.npbLoading.setProgress(progress);
    }

    public interface LoadResourceListener {
        void onRetry();
    }
}
