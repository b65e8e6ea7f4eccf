/*
 * Bottom-anchored dialog with a name field, a number field and a send-code button. The host reads
 * both fields through OnConfirmListener and drives the button's countdown label with the two
 * senCodeText overloads. oldName and title survive recreation in the instance-state bundle, but
 * the listener does not and must be set again. Confirming does not close the dialog, so closing is
 * left to the caller.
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
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevo.earbuds.R;

import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StringUtils;

public class EditNickNumberDialog extends BaseDialogFragment {

    private EditText editText;
    private TextView tvConfirm;
    private TextView tvTitle;
    private String oldName;
    private String title;
    private EditNickNumberDialog.OnConfirmListener mListener;
    private TextView tvCode;
    private EditText editNumber;

    /**
     * The framework needs this empty constructor to recreate the fragment; onCreate then restores
     * the fields from the saved bundle.
     */
    public EditNickNumberDialog() {
    }

    public EditNickNumberDialog(String oldName, String title) {
        this.oldName = oldName;
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, so the constructor values stand; after recreation
        // the bundle supplies them.
        if (savedInstanceState != null) {
            oldName = savedInstanceState.getString("oldName");
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("oldName", oldName);
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // This is requested before the inflated view becomes the dialog content, because
            // window features must be set before content is added.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0); //消除边距
                WindowManager.LayoutParams lp = window.getAttributes();
                // A 1080 px wide screen gives a 972 px wide dialog.
                lp.width = Math.round(getScreenWidth() * 0.9f);//设置宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                // Lifts the dialog 30 dp above the bottom edge it is anchored to.
                lp.y = ConvertUtils.dp2px(30f);
                lp.dimAmount = 0.2f; //灰度
                lp.windowAnimations = R.style.BottomToTopAnim; //进入退出的动画
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = inflater.inflate(R.layout.dialog_edit_nicknumber, container, false);
        editText = view.findViewById(R.id.edittext);
        editNumber = view.findViewById(R.id.editnumber);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvTitle = view.findViewById(R.id.tv_title);
        tvCode = view.findViewById(R.id.tv_code);
        if (!StringUtils.isEmpty(oldName)) {
            editText.setText(oldName);
        }
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        return view;
    }

    /**
     * Sets the countdown state: the button is disabled and the resend text shows the seconds with
     * an "s" suffix, so 42 becomes "42s". tvCode must already be bound by onCreateView.
     */
    public void senCodeText(int time) {
        tvCode.setTextColor(getResources().getColor(R.color.white));
        tvCode.setEnabled(false);
        long second = Math.round(time);
        String timeFormat = second + "s";
        KLog.d("sms", "-onCountDown- timeFormat = " + timeFormat);
        String string = getString(R.string.resend_sms_code, timeFormat);
        tvCode.setText(string);
    }

    /**
     * Restores the idle state after the countdown: the button is enabled, uses the base colour and
     * shows the plain send text.
     */
    public void senCodeText() {
        tvCode.setTextColor(getResources().getColor(R.color.app_base_color));
        tvCode.setEnabled(true);
        String string = getString(R.string.send_sms_code);
        tvCode.setText(string);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views bound in onCreateView already exist by the time these clicks are wired here.
        tvConfirm.setOnClickListener(view -> {
            if (null != mListener) {
                mListener.onConfirm(editText.getText().toString(), editNumber.getText().toString());
            }
        });
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) {
                    // sendCode gets only the first field's text, not the number field.
                    mListener.sendCode(editText.getText().toString());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listener so the fragment no longer refers to the host after it is destroyed.
        mListener = null;
    }

    public void setOnConfirmListener(EditNickNumberDialog.OnConfirmListener mListener) {
        this.mListener = mListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String content, String number);
        void sendCode(String content);
    }

}
