/*
 * Shows a dialog near the bottom of the screen with actions for one recording: cancel, translate,
 * edit text, original record and delete. Each row only forwards its tap to the listener set by
 * setOnOptionChooseListener, and none of them dismisses the dialog, so the caller decides what
 * happens next. The recording affects only whether the translate row is visible. The listener
 * reference is dropped in onDestroy.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordBean;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class RecordMoreDialog extends BaseDialogFragment {
    /**
     * Null when the no-argument constructor is used, and in that case the translate row stays
     * visible.
     */
    private RecordBean recordBean;
    private OnOptionChooseListener mListener;

    public RecordMoreDialog() {
    }

    public RecordMoreDialog(RecordBean recordBean) {
        this.recordBean = recordBean;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = Math.round(getScreenWidth() * 0.9f);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // With bottom gravity, y raises the dialog 30 dp above the bottom edge, and its
                // width is 90% of the screen.
                params.gravity = Gravity.BOTTOM;
                params.y = ConvertUtils.dp2px(30);
                params.dimAmount = 0.4f;
                params.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = inflater.inflate(R.layout.dialog_record_more, container, false);
        ImageView cancel = view.findViewById(R.id.iv_cancel);
        ConstraintLayout clTranslate = view.findViewById(R.id.cl_translate);
        ConstraintLayout clEditText = view.findViewById(R.id.cl_edit_text);
        ConstraintLayout clOriginalRecord = view.findViewById(R.id.cl_original_record);
        ConstraintLayout clDeleteRecord = view.findViewById(R.id.cl_delete_record);

        // Translate is hidden when the recording's source is null or is anything other than "cn"
        // or "en"; for example, "en" keeps it and "fr" hides it.
        if (recordBean != null){
            if (recordBean.getFrom() != null){
                if (!recordBean.getFrom().equals("cn") && !recordBean.getFrom().equals("en")){
                    clTranslate.setVisibility(View.GONE);
                }
            }else {
                clTranslate.setVisibility(View.GONE);
            }

        }

        // Each handler calls the listener at tap time, so the listener must be set before the user
        // taps a row.
        cancel.setOnClickListener(v -> mListener.onCancelClick());
        clTranslate.setOnClickListener(v -> mListener.onTranslateClick());
        clEditText.setOnClickListener(v -> mListener.onEditTextClick());
        clOriginalRecord.setOnClickListener(v -> mListener.onOriginalRecordClick());
        clDeleteRecord.setOnClickListener(v -> mListener.onDeleteRecord());

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops the destroyed dialog from keeping a reference to the caller.
        mListener = null;
    }

    public void setOnOptionChooseListener(OnOptionChooseListener listener) {
        this.mListener = listener;
    }

    public interface OnOptionChooseListener {
        void onOriginalRecordClick();

        void onTranslateClick();

        void onEditTextClick();

        void onDistinguishSpeakersClick();

        void onCancelClick();

        void onDeleteRecord();
    }
}
