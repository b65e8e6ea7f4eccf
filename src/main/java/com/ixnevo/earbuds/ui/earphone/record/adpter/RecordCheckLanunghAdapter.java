/*
 * Lists single languages from TranslateTextBean in item_group_item rows and ticks the one whose
 * language name equals CacheUtil.getranslate for the record type passed to the constructor. As in
 * the pair adapter, the tick comes from that cached string rather than from isSelect. So
 * setItemSelected updates flags and redraws without moving the mark unless the cache changed too.
 */
package com.ixnevo.earbuds.ui.earphone.record.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateTextBean;

public class RecordCheckLanunghAdapter extends BaseQuickAdapter<TranslateTextBean, BaseViewHolder> {

    /**
     * Record type used as the key for the cached language lookup in convert.
     */
    int currentRecordType;

    public RecordCheckLanunghAdapter(int currentRecordType) {
        super(R.layout.item_group_item);
        this.currentRecordType = currentRecordType;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TranslateTextBean languageBean) {
        baseViewHolder.setText(R.id.title_group, languageBean.getLanguage());

        if (CacheUtil.getranslate(currentRecordType).equals(languageBean.getLanguage())) {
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
