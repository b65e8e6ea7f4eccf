/*
 * Shows each feedback type as a row from item_problem_type, writing only its name into
 * tv_problem_type.
 */
package com.ixnevo.earbuds.ui.main.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.network.bean.FeedbackTypeBean;

public class ProblemTypeAdapter extends BaseQuickAdapter<FeedbackTypeBean, BaseViewHolder> {

    public ProblemTypeAdapter() {
        super(R.layout.item_problem_type);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FeedbackTypeBean feedbackTypeBean) {
        baseViewHolder.setText(R.id.tv_problem_type, feedbackTypeBean.getName());
    }
}
