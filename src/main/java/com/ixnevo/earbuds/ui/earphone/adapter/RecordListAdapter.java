/*
 * Shows saved records with title, content, date, location and duration, and picks an icon from the
 * record type. Implementing LoadMoreModule turns on the library's load-more support for this list.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordBean;

public class RecordListAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> implements LoadMoreModule {

    public RecordListAdapter() {
        super(R.layout.item_record_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, RecordBean recordBean) {
        baseViewHolder.setText(R.id.tv_record_title, recordBean.getTitle());
        baseViewHolder.setText(R.id.tv_record_content, recordBean.getContent());
        baseViewHolder.setText(R.id.tv_record_date, recordBean.getCreatedAtData());
        // 计算时分秒
        long time = Long.parseLong(recordBean.getRecordTime()) / 1000L;
        long day = time / (60 * 60 * 24);
        // Hours are taken modulo one day, and no part is zero-padded: 3725 seconds gives 1, 2 and
        // 5, shown as "1:2:5".
        long hour = (time % (60 * 60 * 24)) / (60 * 60);
        long minute = (time % (60 * 60)) / 60;
        long second = time % 60;
        baseViewHolder.setText(R.id.tv_record_duration, hour + ":" + minute + ":" + second);
        baseViewHolder.setText(R.id.tv_record_location, "" + recordBean.getAddress());
        int resId;
        // Type 1 gets the call icon, 3 the voice icon and 4 its own icon. Type 2 and any other
        // value share the time icon.
        switch (recordBean.getType()) {
            case 1:
                // 通话记录
                resId = R.mipmap.ic_record_call;
                break;
            case 2:
            default:
                resId = R.mipmap.ic_record_time;
                break;
            case 3:
                // 语音记录
                resId = R.mipmap.ic_record_voice;
                break;
            case 4:
                resId = R.mipmap.ic_record_er;
                break;

        }
        baseViewHolder.setImageResource(R.id.iv_record_time, resId);
    }
}
