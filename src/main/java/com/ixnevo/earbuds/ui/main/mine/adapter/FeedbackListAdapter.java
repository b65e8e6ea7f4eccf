/*
 * Shows one feedback entry per row. Status 0 shows as in progress, in the feedback red color with
 * the processed section hidden; any other status shows as processed in the base color. The date is
 * the creation time while in progress and the update time otherwise, reformatted as yyyy-MM-dd and
 * HH:mm.
 */
package com.ixnevo.earbuds.ui.main.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.network.bean.FeedbackDetailBean;
import com.ixnevo.earbuds.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FeedbackListAdapter extends BaseQuickAdapter<FeedbackDetailBean, BaseViewHolder> {
    public FeedbackListAdapter() {
        super(R.layout.item_my_feedback);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackDetailBean item) {
        helper.setGone(R.id.ll_processed, item.getStatus() == 0);
        helper.setText(R.id.tv_status, item.getStatus() == 0 ? R.string.text_in_progress : R.string.text_processed);
        helper.setTextColor(R.id.tv_status, getContext().getResources().getColor(item.getStatus() == 0 ? R.color.feedback_red : R.color.app_base_color, null));

        helper.setText(R.id.tv_problem_type, item.getTypeName());
        // When parsing gives null, tv_date is left unchanged.
        Date date = DateUtil.defaultFormatDate(item.getStatus() == 0 ? item.getCreatedAt() : item.getUpdatedAt());
        if (date != null) {
            // The pattern uses the default locale and puts two spaces between the date and the
            // time.
            helper.setText(R.id.tv_date, new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(date));

        }

        helper.setText(R.id.tv_content, item.getContents());

    }
}
