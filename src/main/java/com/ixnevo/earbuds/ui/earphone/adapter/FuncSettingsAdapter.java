/*
 * Binds FunctionBean rows into a single-choice list where each row shows the function text and a
 * checked or unchecked icon. While binding, it records the position of a selected row so
 * getSelectPos can report it.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.bean.FunctionBean;

/**
 * 功能设置适配器
 */
public class FuncSettingsAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {

    // 单选选中状态
    private int selectPos = -1;

    public FuncSettingsAdapter() {
        super(R.layout.item_func_settings);
    }

    /**
     * Stays -1 until a selected row has been bound, because only convert sets it. If several beans
     * are selected, the last one bound wins.
     */
    public int getSelectPos() {
        return selectPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_func_settings_func, item.getFunction());
        ((ImageView) helper.getView(R.id.iv_func_settings_check))
                .setImageResource(item.isSelected() ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
        View view = helper.getView(R.id.view_func_settings_line);
        int position = getItemPosition(item);
        if (item.isSelected()) {
            selectPos = position;
        }
        // Hides the divider under the last row only. For example, with 5 items only position 4 has
        // no line.
        view.setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }
}
