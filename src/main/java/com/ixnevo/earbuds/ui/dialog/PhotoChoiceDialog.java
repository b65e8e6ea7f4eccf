/*
 * Shows a bottom-anchored sheet for picking a photo source: take a photo, choose from the album
 * and, optionally, clear the current effect, with an optional title row that has a cancel icon.
 * Each click sends one of the int constants to the listener. The dialog never dismisses itself on
 * a click, so the listener has to do it. Builder options are final once constructed. show and
 * onDismiss keep an isShow flag, so calls to show while the dialog is displayed are ignored.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.content.DialogInterface;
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
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.DialogPhotoChoiceBinding;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class PhotoChoiceDialog extends BaseDialogFragment {

    private DialogPhotoChoiceBinding mBinding;

    private final String title;
    private final boolean isCancelable;
    private final boolean isEnableTitleOption;
    private final boolean isEnableExtraOption;
    private final OnItemClickListener listener;

    /**
     * Values passed to onItemClick, one for each clickable row or icon.
     */
    public static final int PHOTO_TAKE = 1;

    public static final int PHOTO_ALBUM = 2;

    public static final int PHOTO_CLEAR = 3;

    public static final int DIALOG_CANCEL = 4;
    /**
     * Set in show and cleared in onDismiss; it guards against adding the same instance twice.
     */
    private boolean isShow;

    /**
     * Used by the fragment manager when it recreates the dialog. The builder options and listener
     * are not kept, so the recreated dialog uses the layout defaults and can be cancelled.
     */
    public PhotoChoiceDialog() {
        this(new Builder().isCancelable(true));
    }

    public PhotoChoiceDialog(Builder builder) {
        this.title = builder.title;
        this.isCancelable = builder.isCancelable;
        this.isEnableTitleOption = builder.isEnableTitleOption;
        this.isEnableExtraOption = builder.isEnableExtraOption;
        this.listener = builder.listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                // 90 percent of the screen width, rounded; for example 1080 px gives 972.
                params.width = Math.round(getScreenWidth() * 0.9f);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                // With BOTTOM gravity, y lifts the window 30 dp above the bottom edge, converted
                // to pixels for the device.
                params.y = ConvertUtils.dp2px(30.0f);
                params.dimAmount = 0.4f;
                params.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.dialog_photo_choice, container, false));
        setCancelable(isCancelable);
        // Null and empty titles both keep the layout's default text.
        if (title != null && !TextUtils.isEmpty(title)) {
            mBinding.tvPhotoChoiceTitle.setText(title);
        }
        // Without this flag the title and cancel icon keep the layout's own visibility.
        if (isEnableTitleOption) {
            mBinding.tvPhotoChoiceTitle.setVisibility(View.VISIBLE);
            mBinding.ivCancel.setVisibility(View.VISIBLE);
        }
        // The clear-effect row keeps the layout's visibility unless this flag enables it.
        if (isEnableExtraOption) {
            mBinding.tvClearCurrentEffect.setVisibility(View.VISIBLE);
        }
        // With no listener, each click does nothing and the dialog stays open.
        mBinding.tvTakePhoto.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(PHOTO_TAKE);
            }
        });
        mBinding.tvSelectFromTheAlbum.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(PHOTO_ALBUM);
            }
        });
        mBinding.tvClearCurrentEffect.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(PHOTO_CLEAR);
            }
        });
        mBinding.ivCancel.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(DIALOG_CANCEL);
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public boolean isShow() {
        return isShow;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // A second call while the dialog is shown returns at once.
        if (isShow) return;
        isShow = true;
        // Appending the instance hash keeps two dialogs with the same tag apart; a null tag
        // becomes the text "null" followed by the hash.
        String name = tag + hashCode();
        Fragment fragment = manager.findFragmentByTag(name);
        FragmentTransaction transaction = manager.beginTransaction();
        // An existing fragment under this name is shown again rather than added a second time.
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            transaction.add(this, name);
        }
        // Allows showing after the host's state is saved, at the cost of the transaction being
        // lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Clearing the flag here lets show run again after any kind of dismissal, including back
        // key and outside touches.
        isShow = false;
        super.onDismiss(dialog);
    }

    @FunctionalInterface
    public interface OnItemClickListener {
        void onItemClick(int choiceMode);
    }

    public static class Builder {

        private String title;
        private boolean isCancelable;
        private boolean isEnableTitleOption;
        private boolean isEnableExtraOption;
        private OnItemClickListener listener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder isCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder isEnableTitleOption(boolean isEnableTitleOption) {
            this.isEnableTitleOption = isEnableTitleOption;
            return this;
        }

        public Builder isEnableExtraOption(boolean isEnableExtraOption) {
            this.isEnableExtraOption = isEnableExtraOption;
            return this;
        }


        public Builder setItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public PhotoChoiceDialog builder() {
            return new PhotoChoiceDialog(this);
        }
    }
}
