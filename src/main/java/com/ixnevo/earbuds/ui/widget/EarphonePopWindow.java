/*
 * Builds the menu entirely in code: a vertical LinearLayout with a white rounded background holds
 * two TextView rows. Every dp size is multiplied by the display density. A row click closes the
 * popup and passes the row's id to the listener. Every dismissal, whether from a row or from a
 * touch outside, is forwarded to the same listener's onDismiss.
 */
package com.ixnevo.earbuds.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevo.earbuds.R;

/**
 * Drop-down menu under the top bar with two items: 1 add device, 2 scan QR code. Choosing one
 * closes the menu and reports the item.
 */
public class EarphonePopWindow extends PopupWindow {
    public static final int ITEM_ADD_DEVICE = 1;
    public static final int ITEM_SCAN_QR_CODE = 2;

    /**
     * May be null; each call through it checks first, so the menu works without a listener.
     */
    private OnAddDevicePopWindowListener listener;

    public EarphonePopWindow(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        // The corner radius is 8 dp; at density 2.0 that is 16 px.
        background.setCornerRadius(8 * density);
        content.setBackground(background);
        content.addView(createItem(context, R.string.add_device, ITEM_ADD_DEVICE, density));
        content.addView(createItem(context, R.string.scan_qr_code, ITEM_SCAN_QR_CODE, density));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent drawable, so only the rounded content background is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(true);
        setElevation(6 * density);
        setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    private View createItem(Context context, int textRes, int itemId, float density) {
        TextView item = new TextView(context);
        item.setText(textRes);
        item.setTextColor(0xFF333333);
        item.setTextSize(15);
        item.setGravity(Gravity.CENTER_VERTICAL);
        // The minimum width is 140 dp and the side padding 16 dp; at density 3.0 that is 420 px
        // and 48 px.
        item.setMinWidth((int) (140 * density));
        item.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
        item.setOnClickListener(v -> {
            // The popup closes first, and only then does the listener learn which item was chosen.
            dismiss();
            if (listener != null) {
                listener.onItemClick(itemId);
            }
        });
        return item;
    }

    public void setOnPopWindowListener(OnAddDevicePopWindowListener listener) {
        this.listener = listener;
    }

    public void showPopupWindow(View anchor) {
        // Opens below the anchor, aligned to its end edge, with no offset.
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    public interface OnAddDevicePopWindowListener {
        void onItemClick(int itemId);

        void onDismiss();
    }
}
