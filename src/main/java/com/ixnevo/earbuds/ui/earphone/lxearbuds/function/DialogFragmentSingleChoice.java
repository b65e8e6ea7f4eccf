/*
 * Shows a titled single-choice list with confirm and cancel buttons, then reports the confirmed
 * item text and its index. newInstance stores the title, items and starting choice in the
 * arguments bundle, and onCreate reads them back, so they survive the fragment being recreated.
 * The listener lives only in a field. After recreation it is gone, and the confirm handler falls
 * back to the parent fragment, then the host activity, if either implements the listener
 * interface.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.function;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixnevo.earbuds.R;

/**
 * 单项选择对话框Fragment,使用默认单选列表
 */
public class DialogFragmentSingleChoice extends DialogFragment {
    private static final String CHOICE_TITLE = "CHOICE_TITLE";
    private static final String CHOICE_ITEMS = "CHOICE_ITEMS";
    private static final String CURRENT_CHOICE = "CURRENT_CHOICE";

    /**
     * These are filled from the arguments in onCreate. With no arguments they stay null or 0.
     */
    private String mTitle;
    private String[] mChoiceItems;
    private int mCurrentChoice;

    private DialogFragmentSingleChoiceListener mSingleChoiceListener;

    /**
     * A listener passed here is not saved in the bundle, so it is lost if the system recreates the
     * dialog.
     */
    public static DialogFragmentSingleChoice newInstance(final String title, final String[] choiceItems, final int currentChoice, final DialogFragmentSingleChoiceListener singleChoiceListener) {
        DialogFragmentSingleChoice dialogFragment = newInstance(title, choiceItems, currentChoice);
        dialogFragment.mSingleChoiceListener = singleChoiceListener;
        return dialogFragment;
    }

    public static DialogFragmentSingleChoice newInstance(final String title, final String[] choiceItems, final int currentChoice) {
        DialogFragmentSingleChoice dialogFragment = new DialogFragmentSingleChoice();

        Bundle bundle = new Bundle();
        bundle.putString(CHOICE_TITLE, title);
        bundle.putStringArray(CHOICE_ITEMS, choiceItems);
        bundle.putInt(CURRENT_CHOICE, currentChoice);
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            mTitle = args.getString(CHOICE_TITLE);
            mChoiceItems = args.getStringArray(CHOICE_ITEMS);
            mCurrentChoice = args.getInt(CURRENT_CHOICE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
        dialogBuilder.setTitle(mTitle);

        //此处可设置ListView的Adapter
        dialogBuilder.setSingleChoiceItems(mChoiceItems, mCurrentChoice, null);
        // Because the item listener is null, tapping an item only moves the check mark. The choice
        // is read from the list view when confirm is pressed.
        dialogBuilder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            //确定选项
            AlertDialog alertDialog = (AlertDialog) dialog;
            final int checkedItemPosition = alertDialog.getListView().getCheckedItemPosition();
            // With nothing checked, for example when currentChoice was -1 and the user tapped no
            // item, the dialog returns without notifying anyone.
            if (checkedItemPosition < 0) {
                return;
            }

            // Order is the explicit listener, then the parent fragment, then the activity. Only
            // the first match is told, and with no match the choice is dropped.
            if (mSingleChoiceListener != null) {
                mSingleChoiceListener.onChooseItem(mChoiceItems[checkedItemPosition], checkedItemPosition);
            } else if (getParentFragment() instanceof DialogFragmentSingleChoiceListener) {
                ((DialogFragmentSingleChoiceListener) getParentFragment()).onChooseItem(mChoiceItems[checkedItemPosition], checkedItemPosition);
            } else if (requireActivity() instanceof DialogFragmentSingleChoiceListener) {
                ((DialogFragmentSingleChoiceListener) requireActivity()).onChooseItem(mChoiceItems[checkedItemPosition], checkedItemPosition);
            }
        });

        // Cancel has no handler, so it only closes the dialog.
        dialogBuilder.setNegativeButton(R.string.cancel, null);

        //最后返回一个AlertDialog对象
        return dialogBuilder.create();
    }


    /**
     * Receives the confirmed item text together with its index in the items array.
     */
    public interface DialogFragmentSingleChoiceListener {
        void onChooseItem(String choiceItem, int choiceIndex);
    }
}
