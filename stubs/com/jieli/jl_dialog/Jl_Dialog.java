// Stand-in for the earbuds SDK's dialog library (com.jieli.jl_dialog): a title, a message and up to
// two buttons in a DialogFragment, built in code.
package com.jieli.jl_dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class Jl_Dialog extends DialogFragment {
    private Builder builder;

    public static Builder builder() {
        return new Builder();
    }

    public boolean isShow() {
        Dialog dialog = getDialog();
        return isAdded() && dialog != null && dialog.isShowing();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // A second call while the dialog is already added does nothing here, whereas
        // DialogFragment.show would add the same fragment again and the FragmentManager throws
        // IllegalStateException for a fragment that is already added.
        if (isAdded()) return;
        super.show(manager, tag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder == null) builder = new Builder();
        setCancelable(builder.cancel);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = new TextView(requireContext());
            title.setText(builder.title);
            title.setTextSize(17);
            title.setTextColor(Color.BLACK);
            title.setGravity(Gravity.CENTER);
            root.addView(title);
        }
        if (!TextUtils.isEmpty(builder.content)) {
            TextView content = new TextView(requireContext());
            content.setText(builder.content);
            content.setTextSize(15);
            content.setTextColor(builder.contentColor);
            content.setGravity(Gravity.CENTER);
            content.setPadding(0, pad / 2, 0, pad / 2);
            root.addView(content);
        }
        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        addButton(buttons, builder.left, builder.leftColor, builder.leftClickListener);
        addButton(buttons, builder.right, builder.rightColor, builder.rightClickListener);
        root.addView(buttons);
        return root;
    }

    private void addButton(LinearLayout parent, String text, int color, OnViewClickListener listener) {
        if (TextUtils.isEmpty(text)) return;
        Button button = new Button(requireContext());
        button.setText(text);
        button.setTextColor(color);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v, this);
            } else {
                dismiss();
            }
        });
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (getResources().getDisplayMetrics().widthPixels * builder.width);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface OnViewClickListener {
        void onClick(View v, DialogFragment dialog);
    }

    public static class Builder {
        private String title;
        private String content;
        private int contentColor = Color.DKGRAY;
        private String left;
        private int leftColor = Color.GRAY;
        private OnViewClickListener leftClickListener;
        private String right;
        private int rightColor = Color.BLUE;
        private OnViewClickListener rightClickListener;
        private boolean cancel = true;
        private float width = 0.8f;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder contentColor(int color) {
            this.contentColor = color;
            return this;
        }

        public Builder left(String left) {
            this.left = left;
            return this;
        }

        public Builder leftColor(int color) {
            this.leftColor = color;
            return this;
        }

        public Builder leftClickListener(OnViewClickListener listener) {
            this.leftClickListener = listener;
            return this;
        }

        public Builder right(String right) {
            this.right = right;
            return this;
        }

        public Builder rightColor(int color) {
            this.rightColor = color;
            return this;
        }

        public Builder rightClickListener(OnViewClickListener listener) {
            this.rightClickListener = listener;
            return this;
        }

        public Builder cancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        /** The dialog's width as a share of the screen width. */
        public Builder width(float width) {
            this.width = width;
            return this;
        }

        public Jl_Dialog build() {
            Jl_Dialog dialog = new Jl_Dialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
