/*
 * Lists source→target language pairs in item_group_item rows and ticks the pair equal to the value
 * CacheUtil.getranslate returns for the record type given at construction. The tick comes from
 * that cached string, not from the beans' select flags. So setItemSelected changes the flags and
 * redraws, but the shown tick moves only when the cached value changes.
 */
package com.ixnevo.earbuds.ui.earphone.record.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateFromToBean;

public class RecordCheckLanungTranslatehAdapter extends BaseQuickAdapter<TranslateFromToBean, BaseViewHolder> {
    int currentRecordType;

    public RecordCheckLanungTranslatehAdapter(int currentRecordType) {
        super(R.layout.item_group_item);
        this.currentRecordType = currentRecordType;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TranslateFromToBean languageBean) {
        baseViewHolder.setText(R.id.title_group, languageBean.getSourceLanguage() + "→" + languageBean.getTargetLanguage());
        // The built label, arrow included, must match the cached string exactly. For example
        // "English→French" matches only that exact text. The result of getranslate is the receiver
        // of equals, so it must not be null.
        if (CacheUtil.getranslate(currentRecordType).equals(languageBean.getSourceLanguage() + "→" + languageBean.getTargetLanguage())) {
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

}
