/*
 * Binds TranslateGroupListBean rows into item_group_item views, showing each title with its file
 * count in brackets, such as "Work(3)", and a checked or unchecked icon chosen from the bean's
 * select flag. Selection is single: setItemSelected marks a row by list position and setItemGroup
 * marks rows by bean id. Both rewrite every flag and then redraw the whole list, so convert only
 * reads the flags and never changes them.
 */
package com.ixnevo.earbuds.ui.earphone.record.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateGroupListBean;

public class RecordCheckGrouphAdapter extends BaseQuickAdapter<TranslateGroupListBean, BaseViewHolder> {


    public RecordCheckGrouphAdapter() {
        super(R.layout.item_group_item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TranslateGroupListBean languageBean) {
        baseViewHolder.setText(R.id.title_group, languageBean.getTitle() + "(" + languageBean.getFileNum() + ")");

        if (languageBean.isSelect()) {
            baseViewHolder.setImageResource(R.id.iv_item_history_device_img, R.mipmap.record_lan_check);
        } else {
            baseViewHolder.setImageResource(R.id.iv_item_history_device_img, R.mipmap.record_lan_notcheck);
        }


    }

    /**
     * 设置选中项（单选）
     *
     * @param position 选中项位置
     */
    public void setItemSelected(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelect(i == position);
        }
        notifyDataSetChanged();
    }


    public void setItemGroup(int id) {
        for (int i = 0; i < getData().size(); i++) {
            // An id that matches no bean clears every selection.
            getData().get(i).setSelect(getData().get(i).getId() == id);
        }
        notifyDataSetChanged();
    }
}
