/*
 * Shows a waiting dialog in a DialogFragment with its own layout and window background. An isShow
 * flag makes repeated show calls on the same instance add it only once. show sets the flag and
 * commits the add, and onDismiss clears it, so the same instance can be shown again after it is
 * dismissed.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixnevo.earbuds.R;

/**
 * 等待弹窗
 */
public class WaitingDialog extends DialogFragment {
    /**
     * Set by show and cleared by onDismiss; it is the only guard against adding the same instance
     * twice.
     */
    private boolean isShow;
    private final boolean isCancelable;

    public WaitingDialog() {
        this(false);
    }

    public WaitingDialog(boolean isCancelable) {
        this.isCancelable = isCancelable;
    }

    public static WaitingDialog newInstance(String param1, String param2) {
        WaitingDialog fragment = new WaitingDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the constructor argument here; the no-argument constructor leaves it false, so
        // back presses and outside touches do not close the dialog.
        setCancelable(isCancelable);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_waiting_dialog, requireActivity().getTheme()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_waiting, container, false);
        return view;
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (isShow) return;
        isShow = true;
        // Appending hashCode gives each instance its own tag; a null tag becomes the text null
        // followed by the hash.
        tag += hashCode();
        Fragment fragment = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            transaction.add(this, tag);
        }
        // Allowing state loss lets show be called after the host's state is saved without
        // throwing, but the add may then not survive recreation.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        isShow = false;
        super.onDismiss(dialog);
    }
}
