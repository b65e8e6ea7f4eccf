/*
 * Centered dialog for editing one text value, with confirm and cancel buttons. It is prefilled
 * with oldName, shows a title and can cap input at maxLength characters with a hint naming the
 * cap. oldName, title and maxLength survive recreation in the bundle, but the listener does not.
 * Both buttons close the dialog themselves, and only confirm calls the shared OnConfirmListener.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.dialog.listener.OnConfirmListener;

import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.StringUtils;

public class EditTextDialog extends BaseDialogFragment {

    private EditText editText;
    private TextView tvConfirm;
    private TextView tvCancel;
    private TextView tvTitle;
    private String oldName;
    private String title;
    private int maxLength;
    private OnConfirmListener mListener;

    /**
     * The framework needs this empty constructor to recreate the fragment; onCreate then restores
     * the fields from the bundle.
     */
    public EditTextDialog() {
    }

    public EditTextDialog(String oldName, String title, int maxLength) {
        this.oldName = oldName;
        this.title = title;
        this.maxLength = maxLength;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, so the constructor values stand.
        if (savedInstanceState != null) {
            oldName = savedInstanceState.getString("oldName");
            title = savedInstanceState.getString("title");
            maxLength = savedInstanceState.getInt("maxLength");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("oldName", oldName);
        outState.putString("title", title);
        outState.putInt("maxLength", maxLength);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0); //消除边距
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = Math.round(getScreenWidth() * 0.9f);//设置宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Centered rather than bottom-anchored, though the 30 dp y offset is still
                // applied.
                lp.gravity = Gravity.CENTER;
                lp.y = ConvertUtils.dp2px(30f);
                lp.dimAmount = 0.2f; //灰度
                lp.windowAnimations = R.style.BottomToTopAnim; //进入退出的动画
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = inflater.inflate(R.layout.dialog_edit_text, container, false);
        editText = view.findViewById(R.id.edittext);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvTitle = view.findViewById(R.id.tv_title);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        if (!StringUtils.isEmpty(oldName)) {
            editText.setText(oldName);
        }
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // A zero maxLength means no filter and the hint keeps its layout text. With 20, typing
        // stops at 20 characters and the hint shows most_character filled with 20.
        if (maxLength != 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            tvHint.setText(getString(R.string.most_character, maxLength));
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listener gets the text first, then dismiss runs whether or not a listener is set.
        tvConfirm.setOnClickListener(view -> {
            if (null != mListener) {
                mListener.onConfirm(editText.getText().toString());
            }
            dismiss();
        });

        // Cancel only closes the dialog and sends no callback.
        tvCancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener so the destroyed fragment no longer refers to the host.
        mListener = null;
    }

    public void setOnConfirmListener(OnConfirmListener mListener) {
        this.mListener = mListener;
    }
}
