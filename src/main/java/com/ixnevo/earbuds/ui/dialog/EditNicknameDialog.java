/*
 * Bottom-anchored dialog for editing one text value. It is prefilled with oldName, shows a title
 * and can cap input at maxLength characters with a hint naming the cap. oldName, title, maxLength
 * and ismax are kept across recreation in the instance-state bundle, but the listener is not.
 * Confirm hands the current text to OnConfirmListener and leaves the dialog open.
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

import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.StringUtils;

public class EditNicknameDialog extends BaseDialogFragment {

    private EditText editText;
    private TextView tvConfirm;
    private TextView tvTitle;
    private String oldName;
    private String title;
    private int maxLength;
    private EditNicknameDialog.OnConfirmListener mListener;
    /**
     * When true, the length hint line is hidden; it is set through setIsMax.
     */
    private boolean ismax;

    public EditNicknameDialog() {
    }

    public EditNicknameDialog(String oldName, String title,int maxLength) {
        this.oldName = oldName;
        this.title = title;
        this.maxLength = maxLength;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, so the constructor values and the setIsMax flag
        // stand.
        if (savedInstanceState != null) {
            oldName = savedInstanceState.getString("oldName");
            title = savedInstanceState.getString("title");
            maxLength = savedInstanceState.getInt("maxLength");
            ismax = savedInstanceState.getBoolean("ismax");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("oldName", oldName);
        outState.putString("title", title);
        outState.putInt("maxLength", maxLength);
        outState.putBoolean("ismax", ismax);
    }

    /**
     * Call this before the view is created, because onCreateView reads the flag only once.
     */
    public void setIsMax(){
        ismax=true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0); //消除边距
                WindowManager.LayoutParams lp = window.getAttributes();
                // A 1080 px wide screen gives a 972 px wide dialog.
                lp.width = Math.round(getScreenWidth() * 0.9f);//设置宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.y = ConvertUtils.dp2px(30f);
                lp.dimAmount = 0.2f; //灰度
                lp.windowAnimations = R.style.BottomToTopAnim; //进入退出的动画
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = inflater.inflate(R.layout.dialog_edit_nickname, container, false);
        editText = view.findViewById(R.id.edittext);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvTitle = view.findViewById(R.id.tv_title);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        if (!StringUtils.isEmpty(oldName)) {
            editText.setText(oldName);
        }
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Hides the hint line and blanks it.
        if (ismax){
            tvHint.setVisibility(View.GONE);
            tvHint.setText("");
        }

        // A zero maxLength means no filter and the hint keeps its layout text. With 20, typing
        // stops at 20 characters and the hint shows most_character filled with 20. This runs after
        // the ismax check, so with ismax set the hint gets text but stays hidden.
        if (maxLength != 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            tvHint.setText(getString(R.string.most_character, maxLength));
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        tvConfirm.setOnClickListener(view -> {
            if (null != mListener) {
                // The dialog stays open; dismissing it is up to the caller.
                mListener.onConfirm(editText.getText().toString());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener so the destroyed fragment no longer refers to the host.
        mListener = null;
    }

    public void setOnConfirmListener(EditNicknameDialog.OnConfirmListener mListener) {
        this.mListener = mListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String content);
    }
}
