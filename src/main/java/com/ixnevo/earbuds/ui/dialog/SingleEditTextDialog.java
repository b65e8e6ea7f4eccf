/*
 * Shows a bottom-anchored dialog with a title and one text field that starts with a given value.
 * It hands the trimmed text to an OnConfirmListener only after the text passes validation.
 * onCreateView sizes the window and inflates the layout. onActivityCreated fills the views and
 * wires the confirm button. On confirm, saveAlarmName reads and trims the text, and checkName
 * rejects empty or too-long input with a toast. Accepted text reaches the listener, and then the
 * dialog dismisses itself.
 */
package com.ixnevo.earbuds.ui.dialog;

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

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.DialogSingleEditTextBinding;
import com.jieli.component.utils.ToastUtil;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class SingleEditTextDialog extends BaseDialogFragment {
    private DialogSingleEditTextBinding binding;
    private String title;
    private String name;
    /**
     * Upper limit on the byte count of the text in the platform default encoding, not on its
     * character count; with UTF-8, a limit of 6 accepts "abcdef" but rejects "abcdefg".
     */
    private int textLength;
    private OnConfirmListener mListener;

    /**
     * A fragment rebuilt by the system goes through this constructor, and nothing here restores
     * the fields. Title and name stay null and textLength stays 0, so any non-empty text then
     * fails the length check.
     */
    public SingleEditTextDialog() {
    }

    public SingleEditTextDialog(String title, String name, int length, OnConfirmListener listener) {
        this.title = title;
        this.name = name;
        this.textLength = length;
        this.mListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is set up before inflation because requestWindowFeature must run before the
        // dialog's content is added.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                // The dialog takes 90% of the screen width; on a 1080 px wide screen that is 972
                // px.
                lp.width = Math.round((float) getScreenWidth() * 0.9f);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                // Lifts the bottom-anchored dialog 30dp above the bottom edge.
                lp.y = ConvertUtils.dp2px(30);
                lp.dimAmount = 0.2f;
                lp.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View rootView = inflater.inflate(R.layout.dialog_single_edit_text, container, false);
        // The binding is kept in a field because onActivityCreated and the validation methods read
        // the views through it after this method returns.
        binding = DialogSingleEditTextBinding.bind(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the binding is already set here.
        binding.tvTitle.setText(title);
        binding.edittext.setText(name);
        binding.tvConfirm.setOnClickListener(view -> {
            // With no listener, the confirm button does nothing and the dialog stays open.
            if (mListener != null) {
                saveAlarmName();
            }
        });
    }

    private void saveAlarmName() {
        if (binding.edittext.getText() == null) {
            return;
        }
        // Trimming turns "  Alarm 1 " into "Alarm 1", and whitespace-only input into "", which
        // checkName then rejects.
        String text = binding.edittext.getText().toString().trim();
        if (checkName(text)) {
            mListener.onConfirm(text);
            // The dialog dismisses only after a successful check, so rejected input stays in the
            // field for editing.
            dismiss();
        }
    }

    private boolean checkName(String name) {
        if (TextUtils.isEmpty(name)) {
            // The toast text is formatted with the dialog title, so the message names the field
            // being edited.
            ToastUtil.showToastShort(String.format(getString(R.string.fomat_single_edit1), title));
            return false;
        }

        // For example, with textLength 20, a 21-byte name is rejected and a 20-byte name passes.
        if (name.getBytes().length > textLength) {
            ToastUtil.showToastShort(String.format(getString(R.string.fomat_single_edit2), title));
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener keeps the destroyed dialog from holding on to the caller.
        mListener = null;
    }

    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.mListener = listener;
    }
}
