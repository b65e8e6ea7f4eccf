package com.ixnevo.earbuds.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.databinding.DialogRecordTranslateMoreBinding;
import com.ixnevo.earbuds.ui.dialog.listener.OnOptionChooseListener;

/**
 * Actions on a translation, at the bottom of the screen: the row reports onSelected(0) and closes
 * the dialog, the close icon reports onClick() and leaves closing to the listener.
 */
public class RecordTranslateMoreDialog extends BaseDialogFragment {
    private OnOptionChooseListener mListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initWindow(0.9f, Gravity.BOTTOM);
        DialogRecordTranslateMoreBinding binding = DialogRecordTranslateMoreBinding.inflate(inflater, container, false);
        binding.ivCancel.setOnClickListener(v -> {
            if (mListener != null) mListener.onClick();
        });
        binding.clTranslate.setOnClickListener(v -> {
            if (mListener != null) mListener.onSelected(0);
            dismiss();
        });
        return binding.getRoot();
    }

    public void setOnOptionChooseListener(OnOptionChooseListener listener) {
        this.mListener = listener;
    }
}
