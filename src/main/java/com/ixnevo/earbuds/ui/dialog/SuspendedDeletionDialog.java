/*
 * Shows a small floating two-button popup placed vertically relative to a point on screen, with
 * nothing dimmed behind it. The caller passes an int array whose second entry is a screen y
 * coordinate, plus an extra offset. The caller then sets button texts, listeners and an optional
 * left-button drawable through chained setters before showing. onCreateView computes the window's
 * y from that point, the status bar height and a 50dp lift, then wires each button to dismiss
 * before calling its listener. Only the point and the offset are saved across recreation in
 * onSaveInstanceState.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;

import java.lang.reflect.Field;

public class SuspendedDeletionDialog extends BaseDialogFragment {
    private TextView btnLeft;
    private TextView btnRight;
    private String leftText;
    private String rightText;
    /**
     * -1 means no drawable. Any other value is used as a drawable resource id for the start of the
     * left button.
     */
    private int drawId = -1;
    private OnLeftButtonClickListener mOnLeftButtonClickListener;
    private OnRightButtonClickListener mOnRightButtonClickListener;
    private int leftButtonVisible = View.VISIBLE;
    int[] location ;
    int offsetY ;

    public SuspendedDeletionDialog() {

    }

    /**
     * location must hold at least two entries, because onCreateView reads location[1].
     */
    public SuspendedDeletionDialog(int[] location , int offsetY) {
        this.location = location;
        this.offsetY = offsetY;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A null location with a saved bundle means the system rebuilt the dialog through the
        // no-arg constructor, so the point and offset come from the bundle.
        if (location == null && savedInstanceState != null) {
            location = savedInstanceState.getIntArray("location");
            offsetY = savedInstanceState.getInt("offsetY");
        }
        View rootView = inflater.inflate(R.layout.dialog_suspended_delete, container, false);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {

                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // The status bar height is read from the framework's internal dimen class through
                // reflection. The field's value is a resource id that is resolved to pixels. If
                // any step throws, the height stays 0 and only the stack trace is printed.
                int statusBarHeight = 0;
                try {
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = getResources().getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lp.x = 50;
                // The vertical offset is the anchor y, minus the status bar, minus a 50dp
                // dimension, minus offsetY. For example, with y 800, status bar 72 px, dp_50
                // resolving to 150 px and offsetY 20, the result is 800 - 72 - 150 - 20 = 558. The
                // cast truncates before offsetY is subtracted.
                lp.y = (int) (location[1]-statusBarHeight - getResources().getDimension(R.dimen.dp_50))-offsetY;
                // A dim amount of 0 and the cleared FLAG_DIM_BEHIND keep the screen behind the
                // popup undimmed.
                lp.dimAmount = 0.0f;
                lp.gravity = Gravity.TOP;
                lp.windowAnimations = R.style.BottomToTopAnim;
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            }
        }

        btnLeft = rootView.findViewById(R.id.left_text);
        btnRight = rootView.findViewById(R.id.right_text);
        // A button gets its text and click handling only when its text was set. Otherwise it keeps
        // the layout's text and does nothing on click.
        if (leftText != null) {
            btnLeft.setText(leftText);
            btnLeft.setOnClickListener(view -> {
                if (mOnLeftButtonClickListener != null) {
                    // The dialog dismisses before the callback runs, so the callback can show
                    // another dialog without this one still on screen.
                    dismiss();
                    mOnLeftButtonClickListener.onLeftButtonClick();
                }
            });
        }
        if (rightText != null) {
            btnRight.setText(rightText);
            btnRight.setOnClickListener(view -> {
                if (mOnRightButtonClickListener != null) {
                    dismiss();
                    mOnRightButtonClickListener.onRightButtonClick();
                }
            });
        }

        // The drawable goes on the start side of the left button at its intrinsic size.
        if (drawId != -1) {
            btnLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(drawId, 0, 0, 0);
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the point and offset that onCreateView restores when it receives a null location.
        outState.putIntArray("location", location);
        outState.putInt("offsetY", offsetY);
    }

    public SuspendedDeletionDialog setOnLeftButtonClickListener(OnLeftButtonClickListener listener) {
        this.mOnLeftButtonClickListener = listener;
        return this;
    }

    public SuspendedDeletionDialog setOnRightButtonClickListener(OnRightButtonClickListener listener) {
        this.mOnRightButtonClickListener = listener;
        return this;
    }

    public SuspendedDeletionDialog setLeftText(String left) {
        this.leftText = left;
        return this;
    }

    public SuspendedDeletionDialog setRightText(String right) {
        this.rightText = right;
        return this;
    }

    public SuspendedDeletionDialog setDraw(int id) {
        this.drawId = id;
        return this;
    }

    public SuspendedDeletionDialog setLeftButtonVisible(int visible) {
        this.leftButtonVisible = visible;
        return this;
    }

    public interface OnLeftButtonClickListener {
        void onLeftButtonClick();
    }

    public interface OnRightButtonClickListener {
        void onRightButtonClick();
    }
}
