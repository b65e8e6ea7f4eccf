/*
 * Shows a dialog anchored to the bottom of the screen for editing one line of text, with an
 * optional title, hint, input type, length limit and regular expression. A text watcher keeps the
 * confirm button and the hint in step with the input. Confirm is enabled only for non-empty text
 * that, when a pattern is set, fully matches it after trimming. Tapping confirm passes the trimmed
 * text to the listener without dismissing the dialog. The settings are saved to and restored from
 * the instance state bundle, but the listener is not, so it must be set again after recreation.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.widget.CustomTextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.StringUtils;

/**
 * 编辑内容对话框
 */
public class EditContentDialog extends BaseDialogFragment {
    private OnConfirmListener mListener;
    private TextView tvTitle, tvConfirm;
    private EditText editText;
    private String oldContent;
    private String title;
    private int maxLength;
    private boolean ismax;
    private String hint;
    private int inPutType;
    private String check;

    public EditContentDialog() {
    }

    /**
     * A maxLength of 0 applies no limit. An inPutType of 0 or below keeps the layout's input type.
     * An empty check accepts any non-empty text.
     */
    public EditContentDialog(String oldContent, String title, int maxLength, String hint, int inPutType, String check) {
        this.oldContent = oldContent;
        this.title = title;
        this.maxLength = maxLength;
        this.hint = hint;
        this.inPutType = inPutType;
        this.check = check;
    }

    public EditContentDialog(String oldContent, String title, int maxLength) {
        this.oldContent = oldContent;
        this.title = title;
        this.maxLength = maxLength;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values written by onSaveInstanceState when the system recreates the dialog
        // through the no-argument constructor.
        if (savedInstanceState != null) {
            oldContent = savedInstanceState.getString("oldContent");
            title = savedInstanceState.getString("title");
            maxLength = savedInstanceState.getInt("maxLength");
            ismax = savedInstanceState.getBoolean("ismax");
            hint = savedInstanceState.getString("hint");
            inPutType = savedInstanceState.getInt("inPutType");
            check = savedInstanceState.getString("check");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("oldContent", oldContent);
        outState.putString("title", title);
        outState.putInt("maxLength", maxLength);
        outState.putBoolean("ismax", ismax);
        outState.putString("hint", hint);
        outState.putInt("inPutType", inPutType);
        outState.putString("check", check);
    }

    public void setIsMax() {
        this.ismax = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = Math.round(getScreenWidth() * 0.9f);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                // Lifts the window 30 dp above the bottom edge it is anchored to.
                params.y = ConvertUtils.dp2px(30);
                params.dimAmount = 0.2f;
                params.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View rootView = inflater.inflate(R.layout.dialog_edit_nickname, container, false);
        editText = rootView.findViewById(R.id.edittext);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
        tvTitle = rootView.findViewById(R.id.tv_title);
        final TextView tvHint = rootView.findViewById(R.id.tv_hint);
        // The hint shows only while there is no starting text.
        tvHint.setVisibility(TextUtils.isEmpty(oldContent) ? View.VISIBLE : View.INVISIBLE);
        // Confirm starts disabled. The starting text is set before the watcher is added, so
        // confirm stays disabled until the user edits.
        tvConfirm.setEnabled(false);
        if (!StringUtils.isEmpty(oldContent)) {
            editText.setText(oldContent);
        }
        if (inPutType > 0)
            editText.setInputType(inPutType);

        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (maxLength != 0) {
            // The filter caps both typed and pasted length; with 10, at most 10 characters are
            // kept. setFilters replaces any filters set in the layout.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        if (!StringUtils.isEmpty(hint)) {
            tvHint.setText(hint);
        }

        editText.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Empty text shows the hint and disables confirm.
                if (StringUtils.isEmpty(s)) {
                    tvHint.setVisibility(View.VISIBLE);
                    tvConfirm.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(check)) {
                        tvHint.setVisibility(View.INVISIBLE);
                        tvConfirm.setEnabled(true);
                    } else {
                        // Leading and trailing spaces are trimmed before matching. With a pattern
                        // of exactly four digits, " 1234 " passes and enables confirm, while
                        // "12345" fails and shows the hint.
                        boolean isOK = checkByRegex(check, s.toString().trim());
                        tvConfirm.setEnabled(isOK);
                        tvHint.setVisibility(isOK ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Attached here because onCreateView has already found tvConfirm. The listener is read
        // when the tap happens.
        tvConfirm.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onConfirm(editText.getText().toString().trim());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listener so the destroyed dialog no longer holds a reference to it.
        mListener = null;
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.mListener = confirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String content);
    }

    /**
     * Compiles the pattern on every call and requires the whole string to match. An invalid
     * pattern throws PatternSyntaxException.
     */
    private boolean checkByRegex(String regex, String string) {
        Pattern fileNamePattern = Pattern.compile(regex);
        Matcher matcher = fileNamePattern.matcher(string);
        return matcher.matches();
    }


}
