/*
 * Fills a generic user-info row from a UserInfoItem: the title and tail text go into two text
 * views, and the next-arrow icon follows isShowNext.
 */
package com.ixnevo.earbuds.ui.main.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.main.mine.entity.UserInfoItem;

/**
 * 通用用户信息适配器
 */

public class UserInfoAdapter extends BaseQuickAdapter<UserInfoItem, BaseViewHolder> {

    public UserInfoAdapter() {
        super(R.layout.item_user_info);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserInfoItem item) {
        holder.setText(R.id.tv_item_name, item.getTitle());
        holder.setText(R.id.tv_item_tail, item.getTailString());
        // setVisible hides with INVISIBLE, so a row without the arrow still reserves its space.
        holder.setVisible(R.id.iv_item_next, item.isShowNext());
    }
}
