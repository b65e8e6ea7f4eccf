/*
 * Builds the consent text from the user_declaration string and turns the user agreement and
 * privacy policy names inside it into links that report to the listener. The exit button only
 * reports onExit with this dialog, so the listener either closes it or leaves it open. The agree
 * button is refused with a toast until the checkbox is ticked; it then dismisses and reports
 * onAgree. With no listener set, the links and the exit button do nothing.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.DialogUserServiceBinding;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * User agreement and privacy policy consent. The two names in the declaration open the documents;
 * agree needs the box ticked and closes the dialog, exit leaves the decision to the listener.
 */
public class UserServiceDialog extends BaseDialogFragment {
    private OnUserServiceListener mListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initWindow(0.9f, Gravity.CENTER);
        DialogUserServiceBinding binding = DialogUserServiceBinding.inflate(inflater, container, false);
        binding.tvTitle.setText(getString(R.string.fomat_hello_welcome, getString(R.string.app_name)));

        String declaration = getString(R.string.user_declaration);
        SpannableString spannableString = new SpannableString(declaration);
        setLinkSpan(spannableString, declaration, getString(R.string.user_service_name), () -> {
            if (mListener != null) mListener.onUserService();
        });
        setLinkSpan(spannableString, declaration, getString(R.string.privacy_policy_name), () -> {
            if (mListener != null) mListener.onPrivacyPolicy();
        });
        binding.tvContent.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans, so the
        // links would not react.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        binding.btnCancel.setOnClickListener(v -> {
            if (mListener != null) mListener.onExit(this);
        });
        binding.btnConfirm.setOnClickListener(v -> {
            if (!binding.checkbox.isChecked()) {
                ToastUtils.showShort(getString(R.string.check_user_privacy));
                return;
            }
            // Dismiss runs before onAgree, so the listener receives a dialog that is already
            // closing.
            dismiss();
            if (mListener != null) mListener.onAgree(this);
        });
        return binding.getRoot();
    }

    /**
     * Finds name in text with indexOf and links only that first match; if name is absent, start is
     * -1 and no link is made. For the text "Read A and B" and the name "A", start is 5 and the
     * span covers index 5 up to 6. The span is exclusive at both edges, so text inserted next to
     * it is not linked.
     */
    private void setLinkSpan(SpannableString spannableString, String text, String name, Runnable onClick) {
        int start = text.indexOf(name);
        if (start < 0) return;
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the app base color and removes the default underline.
                ds.setColor(getResources().getColor(R.color.app_base_color));
                ds.setUnderlineText(false);
            }
        }, start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setOnUserServiceListener(OnUserServiceListener listener) {
        this.mListener = listener;
    }

    public interface OnUserServiceListener {
        void onUserService();

        void onPrivacyPolicy();

        void onExit(DialogFragment dialog);

        void onAgree(DialogFragment dialog);
    }
}
