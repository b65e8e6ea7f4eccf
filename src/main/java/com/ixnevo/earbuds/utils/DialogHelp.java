/*
 * Builds and shows the app's confirmation, deletion and text-edit dialogs through one shared
 * helper instance, so callers pass only a FragmentManager, text and listeners. The two-button
 * methods fill in the tips title or a given title, plus cancel and confirm labels from resources,
 * and leave the confirm action to the caller's listener. showDialogindeNull and
 * showPermissionsTipsDialog share the dialog field. Whichever of them shows a dialog first blocks
 * both until that dialog's dismiss listener clears the field. The other methods build a fresh
 * dialog on each call and never touch that field.
 */
package com.ixnevo.earbuds.utils;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.dialog.EditTextDialog;
import com.ixnevo.earbuds.ui.dialog.SuspendedDeletionDialog;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.dialog.listener.OnConfirmListener;

/**
 * 弹窗工具类
 */
public class DialogHelp {
    /**
     * Volatile so that a thread reading a non-null instance outside the lock also sees it fully
     * constructed.
     */
    private volatile static DialogHelp instance;

    private DialogHelp() {
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each creating one.
     */
    public static DialogHelp getInstance() {
        if (instance == null) {
            synchronized (DialogHelp.class) {
                if (instance == null) {
                    instance = new DialogHelp();
                }
            }
        }
        return instance;
    }

    /**
     * Every call shows a new dialog, so repeated calls stack. The local dialog hides the shared
     * field, which this method leaves untouched. The cancel button dismisses it, and back presses
     * or outside taps can too, because it is cancelable.
     */
    public void showDialoginde(FragmentManager fragmentManager, Context context, String content, TitleContentTwoButtonDialog.OnRightButtonClickListener rightButtonClickListener) {
        TitleContentTwoButtonDialog dialog = new TitleContentTwoButtonDialog();
        dialog.setTitleText(context.getString(R.string.tips));
        dialog.setContentText(content);
        dialog.setLeftText(context.getString(R.string.cancel));
        dialog.setRightText(context.getString(R.string.confirm));
        dialog.setOnLeftButtonClickListener(new TitleContentTwoButtonDialog.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnRightButtonClickListener(rightButtonClickListener);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, "");
    }

    /**
     * Holds the dialog currently shown by showDialogindeNull or showPermissionsTipsDialog, or null
     * when neither is up. Because there is one helper instance, every caller of those two methods
     * shares it.
     */
    TitleContentTwoButtonDialog dialog;

    public void showDialogindeNull(FragmentManager fragmentManager, Context context, String content, TitleContentTwoButtonDialog.OnRightButtonClickListener rightButtonClickListener) {
        // Guard against stacking. A later call only shows again after the dialog is dismissed
        // and the field is set back to null.
        if (dialog != null) return;
        dialog = new TitleContentTwoButtonDialog();
        dialog.setTitleText(context.getString(R.string.tips));
        dialog.setContentText(content);
        dialog.setLeftText(context.getString(R.string.cancel));
        dialog.setRightText(context.getString(R.string.confirm));
        dialog.setOnLeftButtonClickListener(new TitleContentTwoButtonDialog.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // The button has already dismissed the dialog, and the dismiss listener below has
                // cleared the field.
            }
        });
        // Clearing the field on every dismissal, including back, outside taps and either button,
        // allows the next showDialogindeNull or showPermissionsTipsDialog call to show.
        dialog.setOnDismissListener(() -> dialog = null);
        dialog.setOnRightButtonClickListener(rightButtonClickListener);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, "");
    }

    /**
     * Same as the three-argument showDialoginde, except that the caller supplies the title instead
     * of the tips string.
     */
    public void showDialoginde(FragmentManager fragmentManager, Context context, String title, String content, TitleContentTwoButtonDialog.OnRightButtonClickListener rightButtonClickListener) {
        TitleContentTwoButtonDialog dialog = new TitleContentTwoButtonDialog();
        dialog.setTitleText(title);
        dialog.setContentText(content);
        dialog.setLeftText(context.getString(R.string.cancel));
        dialog.setRightText(context.getString(R.string.confirm));
        dialog.setOnLeftButtonClickListener(new TitleContentTwoButtonDialog.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnRightButtonClickListener(rightButtonClickListener);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, "");
    }

    /**
     * 删除弹窗
     */
    public void showDialogDelte(FragmentManager fragmentManager, Context context, String left, String right, int[] location, int noFirst, SuspendedDeletionDialog.OnLeftButtonClickListener leftButtonClickListener, SuspendedDeletionDialog.OnRightButtonClickListener rightButtonClickListener) {
        // Builds a SuspendedDeletionDialog from the given location array and noFirst value, then
        // sets both labels and listeners through its chained setters and shows it. Each call
        // creates a new dialog.
        SuspendedDeletionDialog dialog = new SuspendedDeletionDialog(location, noFirst);
        dialog.setLeftText(left)
                .setRightText(right)
                .setOnLeftButtonClickListener(leftButtonClickListener)
                .setOnRightButtonClickListener(rightButtonClickListener)
                .show(fragmentManager, TitleContentTwoButtonDialog.class.getCanonicalName());
    }

    /**
     * 删除弹窗
     */
    public void showDialogDelte(FragmentManager fragmentManager, Context context, String left, String right, int[] location, int noFirst, int draw, SuspendedDeletionDialog.OnLeftButtonClickListener leftButtonClickListener, SuspendedDeletionDialog.OnRightButtonClickListener rightButtonClickListener) {
         // Same as the other showDialogDelte overload, with setDraw(draw) added to the chain
         // before the listeners are set.
         new SuspendedDeletionDialog(location, noFirst)
                .setLeftText(left)
                .setRightText(right)
                 .setDraw(draw)
                .setOnLeftButtonClickListener(leftButtonClickListener)
                .setOnRightButtonClickListener(rightButtonClickListener)
                .show(fragmentManager, TitleContentTwoButtonDialog.class.getCanonicalName());
    }

    /**
     * 修改
     */
    public void showDialogEdit(FragmentManager fragmentManager, String title, OnConfirmListener listener) {
        // Passes 10 where the overload below passes its max argument, so this is that overload
        // with max fixed at 10.
        EditTextDialog dialog = new EditTextDialog("", title, 10);
        dialog.show(fragmentManager, "EditTextDialog");
        dialog.setOnConfirmListener(listener);
    }

    public void showDialogEdit(FragmentManager fragmentManager, String title, int max, OnConfirmListener listener) {
        EditTextDialog dialog = new EditTextDialog("", title, max);
        dialog.show(fragmentManager, "EditTextDialog");
        dialog.setOnConfirmListener(listener);
    }

    /**
     * 权限提示弹窗
     */
    public void showPermissionsTipsDialog(FragmentManager fragmentManager, Context context, String content, TitleContentTwoButtonDialog.OnRightButtonClickListener rightButtonClickListener) {
        // Shares the null guard and the dismiss-cleared field with showDialogindeNull. While
        // either method's dialog is up, calls to both return without showing anything.
        if (dialog != null) return;
        dialog = new TitleContentTwoButtonDialog();
        dialog.setTitleText(context.getString(R.string.tips));
        dialog.setContentText(content);
        dialog.setLeftText(context.getString(R.string.cancel));
        dialog.setRightText(context.getString(R.string.confirm));

        // 左键不做处理
        dialog.setOnLeftButtonClickListener(() -> {
        });

        dialog.setOnDismissListener(() -> dialog = null);


        dialog.setOnRightButtonClickListener(rightButtonClickListener);
        // Not cancelable, so back presses and outside taps do not close it. The field therefore
        // stays set until something else dismisses the dialog and the listener above clears it.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, "");
    }
}
