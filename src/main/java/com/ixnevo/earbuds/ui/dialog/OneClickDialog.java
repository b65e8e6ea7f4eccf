/*
 * Shows a centered message dialog with a title, a tip and one of three button layouts: no buttons,
 * a cancel and completion pair, or a single confirm button. A Builder collects texts, resource
 * ids, flags, a context and a listener, and the constructor copies them into the fragment.
 * onCreateView then applies them once to the bound layout. The setTips, setTitle and setConfirm
 * methods write to the views only after binding. The default listener's onConfirm clears
 * SingleDialogManager's show flag, so a subclass that overrides it without calling super leaves
 * that flag set.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.content.Context;
import android.graphics.Color;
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
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.DialogOneClickBinding;

public class OneClickDialog extends BaseDialogFragment {

    /**
     * Null until onCreateView binds the layout; the three text setters check it and return early
     * before that.
     */
    private DialogOneClickBinding mBinding;
    private String title;
    private String tips;
    private String confirm;
    private String cancel;
    private String completion;

    /**
     * Used only to resolve the background and color resource ids. It is whichever context the last
     * Builder Bg or Color setter received, and when it is null every custom style is skipped.
     */
    private Context context;
    private OnClickListenerImpl mListener;
    /**
     * Resource ids for button styles. Zero means no custom value was given, and the layout's own
     * drawable or color stays.
     */
    private int confirmBgId;
    private int confirmColorId;
    private int cancelBgId;
    private int cancelColorId;
    private int completionBgId;
    private int completionColorId;
    /**
     * Applied through setCancelable in onCreateView, so it governs both the back key and touches
     * outside the dialog.
     */
    private boolean isCancelable;
    /**
     * isHiddenButton wins over isTwoButton; when both are false the single confirm button is used.
     */
    private boolean isHiddenButton;
    private boolean isTwoButton;
    private boolean isShowClose;
    /**
     * Only the confirm button honours this; cancel and completion never dismiss the dialog
     * themselves.
     */
    private boolean autoDismiss;

    public OneClickDialog() {
        new OneClickDialog(new Builder());
    }

    /**
     * Every builder value is copied here, so changing the builder afterwards does not affect this
     * dialog. The listener reference is shared, not copied.
     */
    public OneClickDialog(Builder builder) {
        this.title = builder.title;
        this.tips = builder.tips;
        this.completion = builder.completion;
        this.cancel = builder.cancel;
        this.confirm = builder.confirm;
        this.mListener = builder.listener;
        this.context = builder.context;
        this.cancelBgId = builder.cancelBgId;
        this.cancelColorId = builder.cancelColorId;
        this.confirmBgId = builder.confirmBgId;
        this.confirmColorId = builder.confirmColorId;
        this.completionBgId = builder.completionBgId;
        this.completionColorId = builder.completionColorId;
        this.isCancelable = builder.isCancelable;
        this.isHiddenButton = builder.isHiddenButton;
        this.isTwoButton = builder.isTwoButton;
        this.isShowClose = builder.isShowClose;
        this.autoDismiss = builder.autoDismiss;
    }

    /**
     * Recreated by the system, the dialog has lost its settings and listener and could not be
     * closed, so it closes itself and clears SingleDialogManager's show flag as confirm would.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both checks matter: a first creation has no saved state, and a listener already present
        // means one was set again through setListener, so the dialog stays open.
        if (savedInstanceState != null && mListener == null) {
            SingleDialogManager.getInstance().show = false;
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog returns null when the fragment is not shown as a dialog; then only the content
        // view is built.
        if (getDialog() != null) {
            // Must run before the dialog's content is set, which DialogFragment does after
            // onCreateView returns.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                // Takes 94 percent of the screen width, rounded; for example 1080 px gives 1015.2,
                // stored as 1015.
                params.width = Math.round(getScreenWidth() * 0.94f);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                params.dimAmount = 0.3f;
                params.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(params);
                // A transparent window background leaves only the layout's own background visible,
                // without the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Inflated with attachToRoot false because DialogFragment attaches the returned view to
        // the dialog itself.
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.dialog_one_click, container, false));
        setCancelable(isCancelable);
        // A null title keeps the layout's text, while an empty string clears it.
        if (title != null) {
            mBinding.tvTitle.setText(title);
        }
        if (tips != null) {
            mBinding.tvTips.setText(tips);
        }
        // With no listener, the close icon is shown but clicking it does nothing.
        if (isShowClose) {
            mBinding.ivClose.setVisibility(View.VISIBLE);
            if (mListener != null) {
                mBinding.ivClose.setOnClickListener(v -> mListener.onClose());
            }
        }
        // Each branch sets all three buttons' visibility explicitly, so the result does not depend
        // on the layout's defaults.
        if (isHiddenButton) {
            mBinding.tvConfirm.setVisibility(View.GONE);
            mBinding.tvCompletion.setVisibility(View.GONE);
            mBinding.tvCancel.setVisibility(View.GONE);
        } else if (isTwoButton) {
            mBinding.tvConfirm.setVisibility(View.GONE);
            mBinding.tvCompletion.setVisibility(View.VISIBLE);
            mBinding.tvCancel.setVisibility(View.VISIBLE);
            if (cancel != null) {
                mBinding.tvCancel.setText(cancel);
            }
            if (completion != null) {
                mBinding.tvCompletion.setText(completion);
            }
            // The ids are resolved at view creation, so the context must still be usable when the
            // dialog is shown.
            if (cancelBgId != 0 && context != null) {
                mBinding.tvCancel.setBackground(ContextCompat.getDrawable(context, cancelBgId));
            }
            if (cancelColorId != 0 && context != null) {
                mBinding.tvCancel.setTextColor(ContextCompat.getColor(context, cancelColorId));
            }
            if (completionBgId != 0 && context != null) {
                mBinding.tvCompletion.setBackground(ContextCompat.getDrawable(context, completionBgId));
            }
            if (completionColorId != 0 && context != null) {
                mBinding.tvCompletion.setTextColor(ContextCompat.getColor(context, completionColorId));
            }
            // The lambdas read mListener at click time, but they are only installed if a listener
            // exists at this point.
            if (mListener != null) {
                mBinding.tvCancel.setOnClickListener(v -> mListener.onCancel());
                mBinding.tvCompletion.setOnClickListener(v -> mListener.onCompletion());
            }
        } else {
            mBinding.tvCancel.setVisibility(View.GONE);
            mBinding.tvCompletion.setVisibility(View.GONE);
            mBinding.tvConfirm.setVisibility(View.VISIBLE);
            if (confirm != null) {
                mBinding.tvConfirm.setText(confirm);
            }
            if (confirmBgId != 0 && context != null) {
                mBinding.tvConfirm.setBackground(ContextCompat.getDrawable(context, confirmBgId));
            }
            if (confirmColorId != 0 && context != null) {
                mBinding.tvConfirm.setTextColor(ContextCompat.getColor(context, confirmColorId));
            }
            if (mListener != null) {
                // When autoDismiss is true, dismiss is requested before onConfirm runs, so the
                // callback sees a dialog that is already closing.
                mBinding.tvConfirm.setOnClickListener(v -> {
                    if (autoDismiss) {
                        dismiss();
                    }
                    mListener.onConfirm();
                });
            }
        }

        return mBinding.getRoot();
    }

    /**
     * Null and empty both clear the text. This writes only to the view, not to the tips field, so
     * a call made before the view exists is lost.
     */
    public void setTips(String tips) {
        if (mBinding == null) return;
        if (TextUtils.isEmpty(tips)) {
            mBinding.tvTips.setText("");
        } else {
            mBinding.tvTips.setText(tips);
        }
    }

    public void setTitle(String title) {
        if (mBinding == null) return;
        if (TextUtils.isEmpty(title)) {
            mBinding.tvTitle.setText("");
        } else {
            mBinding.tvTitle.setText(title);
        }
    }

    public void setConfirm(String confirm) {
        if (mBinding == null) return;
        if (TextUtils.isEmpty(confirm)) {
            mBinding.tvConfirm.setText("");
        } else {
            mBinding.tvConfirm.setText(confirm);
        }
    }

    /**
     * A listener set after onCreateView replaces the one the installed click lambdas call. If none
     * was set at creation, no buttons were wired, and setting one later does not wire them.
     */
    public void setListener(OnClickListenerImpl mListener) {
        this.mListener = mListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * One callback per clickable element: the single confirm button, the pair's cancel and
     * completion buttons, and the close icon.
     */
    public interface OnClickListener {
        void onConfirm();

        void onCancel();

        void onCompletion();

        void onClose();
    }

    /**
     * A base to extend; only onConfirm has behaviour, and the other three do nothing.
     */
    public static class OnClickListenerImpl implements OnClickListener {
        @Override
        public void onConfirm() {
            SingleDialogManager.getInstance().show = false;
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onCompletion() {

        }

        @Override
        public void onClose() {

        }
    }

    /**
     * Every option defaults to null, zero or false, which gives a non-cancelable dialog with a
     * single confirm button, no close icon and no listener.
     */
    public static class Builder {

        private String title;
        private String tips;
        private String confirm;
        private String cancel;
        private String completion;
        private int confirmBgId;
        private int confirmColorId;
        private int cancelBgId;
        private int cancelColorId;
        private int completionBgId;
        private int completionColorId;
        private OnClickListenerImpl listener;
        private Context context;
        private boolean isCancelable;
        private boolean isHiddenButton;
        private boolean isTwoButton;
        private boolean isShowClose;
        private boolean autoDismiss;

        public Builder isCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder isShowClose(boolean isShowClose) {
            this.isShowClose = isShowClose;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder isTwoButton(boolean isTwoButton) {
            this.isTwoButton = isTwoButton;
            return this;
        }

        public Builder isHiddenButton(boolean isHiddenButton) {
            this.isHiddenButton = isHiddenButton;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTips(String tips) {
            this.tips = tips;
            return this;
        }

        /**
         * Each Bg and Color setter overwrites the shared context, so the last one given is used
         * for every resource id.
         */
        public Builder setCompletionBg(Context context, int completionBg) {
            this.context = context;
            this.completionBgId = completionBg;
            return this;
        }

        public Builder setCompletionColor(Context context, int completionColor) {
            this.context = context;
            this.completionColorId = completionColor;
            return this;
        }

        public Builder setCompletionText(String completion) {
            this.completion = completion;
            return this;
        }

        public Builder setCancelBg(Context context, int cancelBg) {
            this.context = context;
            this.cancelBgId = cancelBg;
            return this;
        }

        public Builder setCancelColor(Context context, int cancelColor) {
            this.context = context;
            this.cancelColorId = cancelColor;
            return this;
        }

        public Builder setCancelText(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setConfirmBg(Context context, int confirmBg) {
            this.context = context;
            this.confirmBgId = confirmBg;
            return this;
        }

        public Builder setConfirmColor(Context context, int confirmColor) {
            this.context = context;
            this.confirmColorId = confirmColor;
            return this;
        }

        public Builder setConfirmText(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setItemClickListener(OnClickListenerImpl listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values.
         */
        public OneClickDialog builder() {
            return new OneClickDialog(this);
        }
    }
}
