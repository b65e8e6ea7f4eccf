/*
 * Binds TranslateGroupListBean items into rows that show each group's title and its file count.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateGroupListBean;

public class GroupRecordListAdapter extends BaseQuickAdapter<TranslateGroupListBean, BaseViewHolder> {

    public GroupRecordListAdapter() {
        super(R.layout.item_group_list_view);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, TranslateGroupListBean languageBean) {

        baseViewHolder.setText(R.id.title_group, languageBean.getTitle());
        // Wraps the count in parentheses after the title, so a file count of 3 is shown as (3).
        baseViewHolder.setText(R.id.size_group, "(" + languageBean.getFileNum() + ")");
    }
}
