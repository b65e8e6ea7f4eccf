/*
 * Binds each mine-page menu entry to a row: the icon resource, the name, the trailing text and
 * whether the next arrow is visible, all read directly from the MineMenu item.
 */
package com.ixnevo.earbuds.ui.main.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.main.mine.entity.MineMenu;

public class MineMenuAdapter extends BaseQuickAdapter<MineMenu, BaseViewHolder> {


    public MineMenuAdapter() {
        super(R.layout.item_mine_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMenu item) {

        helper.setImageResource(R.id.iv_icon, item.getResId());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_tail, item.getTailString());
        helper.setVisible(R.id.iv_next, item.isShowNext());
    }
}
