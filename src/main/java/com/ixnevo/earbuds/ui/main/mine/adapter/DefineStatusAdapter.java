/*
 * Draws a row of tabs for the custom pop-up statuses (draft, under review, declined, published)
 * and tracks the selected one by index. convert sizes each tab's underline from the screen width
 * and sets the localized label. It colors the selected tab dark with its underline shown, and the
 * others gray with the underline hidden. select stores a new index and redraws every row;
 * getSelectTheme maps the index back to its status.
 */
package com.ixnevo.earbuds.ui.main.mine.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.network.request.QueryDefineWindowsRequest;

/**
 * 自定义弹窗状态列表adapter
 *
 */
public class DefineStatusAdapter extends BaseQuickAdapter<QueryDefineWindowsRequest.DefinePopStatus, BaseViewHolder> {
    /**
     * Position in the data list of the highlighted tab; it starts at 0, so the first item shows as
     * selected until select is called.
     */
    private int selectIndex;

    public DefineStatusAdapter() {
        super(R.layout.item_popup_window_theme);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryDefineWindowsRequest.DefinePopStatus item) {
        if (item == null) return;
        View root = helper.findView(R.id.cl_theme_item);
        WindowManager window = (WindowManager) ((ConstraintLayout) root).getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        window.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        TextView tvUnderline = helper.findView(R.id.tv_underline);
        // Integer division gives each underline a fifth of an equal share of the screen, e.g. 1080
        // px wide with 4 items gives 1080 / 4 / 5 = 54 px.
        tvUnderline.setWidth(width / this.getItemCount() / 5);
        TextView tvName = helper.findView(R.id.tv_name);
        // Fallback label that is kept if the status matches none of the four cases below.
        String name = "???";
        switch (item) {
            case STATUS_DEFINE_POP_DRAFT:
                name = tvName.getContext().getString(R.string.draft);
                break;
            case STATUS_DEFINE_POP_UNDER_REVIEW:
                name = tvName.getContext().getString(R.string.under_review);
                break;
            case STATUS_DEFINE_POP_DECLINED:
                name = tvName.getContext().getString(R.string.declined);
                break;
            case STATUS_DEFINE_POP_PUBLISHED:
                name = tvName.getContext().getString(R.string.published);
                break;
        }

        // Compares the item's list position with selectIndex, so the highlight follows the index,
        // not the status value.
        if (this.getItemPosition(item) != selectIndex) {
            tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.gray_ABB4C5));
            tvUnderline.setVisibility(View.INVISIBLE);
        } else {
            tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.black_1A2237));
            tvUnderline.setVisibility(View.VISIBLE);
        }
        tvName.setText(name);
    }

    public QueryDefineWindowsRequest.DefinePopStatus getSelectTheme() {
        // Precondition: the list must hold an item at selectIndex; an empty list throws
        // IndexOutOfBoundsException.
        return this.getData().get(selectIndex);
    }

    public void select(int position) {
        this.selectIndex = position;
        // Redraws all rows because both the old and the new tab change their look.
        this.notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }
}
