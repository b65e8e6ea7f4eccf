/*
 * Binds theme beans into equal-width tabs for a popup strip and tracks one selected tab by index.
 * convert sizes each item from the screen width and item count, then styles it as selected or not
 * by comparing its position with selectIndex; select changes that index and rebinds every row, and
 * the getters read the bean at that index.
 */
package com.ixnevo.earbuds.ui.main.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.network.bean.PopupWindowThemeBean;

public class PopupWindowThemeAdapter extends BaseQuickAdapter<PopupWindowThemeBean, BaseViewHolder> {

    /**
     * Up to five items share the screen width; longer lists still size each item as one fifth of
     * it.
     */
    private static final int SHOW_MAX_ITEMS = 5;
    /**
     * Starts at 0, so the first item is highlighted until select is called.
     */
    private int selectIndex;

    public PopupWindowThemeAdapter() {
        super(R.layout.item_popup_window_theme);
    }

    @Override
    protected void convert(BaseViewHolder holder, PopupWindowThemeBean popupWindowThemeBean) {
        if (popupWindowThemeBean == null) return;
        ConstraintLayout clThemeItem = holder.findView(R.id.cl_theme_item);
        WindowManager wm1 = (WindowManager) clThemeItem.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics1 = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(metrics1);
        int width = metrics1.widthPixels;
        // 设置PopupWindow item的宽度
        int itemCount = getData().size();
        // Example: a 1080-pixel screen with 8 items caps the count at 5, giving 216-pixel items
        // with 54-pixel underlines; with 3 items it is 360 and 90. convert only runs for existing
        // rows, so the count is at least 1.
        itemCount = itemCount > SHOW_MAX_ITEMS ? SHOW_MAX_ITEMS : itemCount;
        int itemWidth = width / itemCount;
        clThemeItem.setMaxWidth(itemWidth);

        TextView tvUnderline = holder.findView(R.id.tv_underline);
        tvUnderline.setWidth(itemWidth / 4);

        TextView tvName = holder.findView(R.id.tv_name);
        // Only the selected row replaces an empty name with "???". INVISIBLE keeps the underline's
        // space in the layout.
        if (getItemPosition(popupWindowThemeBean) != selectIndex) {
            tvName.setText(popupWindowThemeBean.getNameByAppLanguage());
            tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.gray_ABB4C5));
            tvUnderline.setVisibility(View.INVISIBLE);
        } else {
            String name = popupWindowThemeBean.getNameByAppLanguage();
            tvName.setText(TextUtils.isEmpty(name) ? "???" : name);
            tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.black_1A2237));
            tvUnderline.setVisibility(View.VISIBLE);
        }
    }

    public PopupWindowThemeBean getSelectTheme() {
        return getData().get(selectIndex);
    }

    public String getSelectThemeId() {
        PopupWindowThemeBean popupWindowThemeBean = getData().get(selectIndex);
        // id 默认为9
        if(null == popupWindowThemeBean){
            return String.valueOf(9) ;
        }
        return popupWindowThemeBean.getId();
    }

    /**
     * 通过position选择项
     */
    public void select(int position) {
        // Every row is rebound so the previous selection loses its highlight too.
        selectIndex = position;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Joins each bean's toString with no separator, or returns "not theme" for an empty list.
     */
    public String print() {
        if (getData().size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (PopupWindowThemeBean bean : getData()) {
                sb.append(bean.toString());
            }
            return sb.toString();
        } else {
            return "not theme";
        }
    }
}
