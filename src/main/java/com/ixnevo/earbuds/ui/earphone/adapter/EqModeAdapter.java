/*
 * Shows a selectable list of EQ presets. Each row has a name from a string array indexed by mode,
 * an icon for modes 0 to 6, and a use/using label. The adapter keeps the chosen mode in selectMode
 * and the mode to restore in oldSelectMode. Mode 6 (custom) also has an inline confirm panel,
 * whose visibility follows isShow. The cancel button restores oldSelectMode and shows the external
 * rlCheck view, and the ok button selects mode 6 and hides rlCheck. Callers must call setRlCheck
 * before either button can be clicked, and setOldSelectMode before opening the panel, so that
 * cancel restores the right mode.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.jieli.bluetooth.bean.device.eq.EqInfo;

import java.util.List;

public final class EqModeAdapter extends BaseQuickAdapter<EqInfo, BaseViewHolder> {
    @SuppressWarnings("unused")
    private static final String TAG = "EqModeAdapter";

    /**
     * Whether the custom-mode confirm panel should be visible; read when the selected mode-6 row
     * is bound.
     */
    boolean isShow = false;

    public int getOldSelectMode() {
        return oldSelectMode;
    }

    /**
     * Saves the current selection so that cancel can restore it through select(oldSelectMode).
     */
    public void setOldSelectMode() {
        this.oldSelectMode = selectMode;
    }

    public int selectMode = 0;
    public int oldSelectMode = 0;

    //布局
    public RelativeLayout rlCheck;
    /**
     * Overwritten on every bind, so shwoDialog always acts on the confirm panel of the row bound
     * most recently.
     */
    public RelativeLayout rlcheckItem;


    public EqModeAdapter(List<EqInfo> data) {
        super(R.layout.item_eq_mode, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EqInfo item) {
        helper.setText(R.id.tv_eq_mode_name, getModeName(item.getMode()));
        ImageView imageView = (ImageView) helper.getView(R.id.iv_eq_mode_bmp);
        rlcheckItem = helper.getView(R.id.rl_check_item);
        // Modes outside 0 to 6 set no icon, so the view keeps whatever image a recycled row last
        // showed.
        switch (item.getMode()) {
            case 0:
                imageView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_eq_nature));
                break;
            case 1:
                imageView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_eq_rock));
                break;
            case 2:
                imageView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_eq_pop));
                break;
            case 3:
                imageView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_eq_classic));
                break;
            case 4:
                imageView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_eq_jazz));
                break;
            case 5:
                imageView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_eq_country));
                break;
            case 6:
                imageView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_eq_custom_music));
                break;
        }
        TextView useTextView = (TextView) helper.findView(R.id.tv_eq_mode_select);
        if (useTextView != null) {
            // The label shows "using" only for the row whose mode equals selectMode. Unselected
            // rows also hide the confirm panel.
            if (item.getMode() == selectMode) {
                if (item.getMode() == 6) {
                    shwoDialog(isShow);
                    useTextView.setSelected(true);
                    useTextView.setText(R.string.text_using);
                    useTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white_ffffff));
                } else {
                    useTextView.setSelected(true);
                    useTextView.setText(R.string.text_using);
                    useTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white_ffffff));
                }
            } else {
                useTextView.setSelected(false);
                useTextView.setText(R.string.text_use);
                useTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white_ffffff));
                shwoDialog(false);
            }
        }

        //自定义EQ弹窗
        helper.getView(R.id.tv_cancel).setOnClickListener(v -> {
            if (item.getMode() == 6) {
                isShow = false;
                shwoDialog(false);
                rlCheck.setVisibility(View.VISIBLE);
                select(oldSelectMode);
            }
        });

        helper.getView(R.id.tv_ok).setOnClickListener(v -> {
            if (item.getMode() == 6) {
                isShow = false;
                shwoDialog(false);
                rlCheck.setVisibility(View.GONE);
                select(item.getMode());
            }
            // After select(6), selectMode equals 6, so the custom row's label switches to "using".
            // Other rows fall to "use" in grey and hide the panel.
            if (item.getMode() == selectMode) {
                useTextView.setSelected(true);
                useTextView.setText(R.string.text_using);
                useTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white_ffffff));
            } else {
                useTextView.setSelected(false);
                useTextView.setText(R.string.text_use);
                useTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_6B7590));
                shwoDialog(false);
            }
            // Rebinds every row so the other labels also follow the new selectMode.
            notifyDataSetChanged();
        });
    }


    /**
     * Unlike setSelectMode, this also refreshes the list.
     */
    public void select(int mode) {
        this.selectMode = mode;
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first item with this mode. It also returns 0 when nothing matches,
     * which cannot be told apart from a match at index 0.
     */
    public int getSlect(int mode) {
        List<EqInfo> list = getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMode() == mode) {
                return i;
            }
        }
        return 0;
    }

    public String getModeName(int mode) {
        // Indexes the string array directly by mode, so a mode beyond the array length throws
        // ArrayIndexOutOfBoundsException.
        return getContext().getResources().getStringArray(R.array.eq_mode_list)[mode];
    }

    @Override
    protected void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        // Clears the selected look of the clicked row's label after the base click handling.
        v.findViewById(R.id.tv_eq_mode_select).setSelected(false);
    }

    public void shwoDialog(Boolean isShow) {
        if (isShow) {
            rlcheckItem.setVisibility(View.VISIBLE);
        } else {
            rlcheckItem.setVisibility(View.GONE);
        }
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setRlCheck(RelativeLayout rlCheck) {
        this.rlCheck = rlCheck;
    }

    public int getSelectMode() {
        return selectMode;
    }

    /**
     * Changes the selection without notifying, so the rows update only on the next rebind.
     */
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }
}
