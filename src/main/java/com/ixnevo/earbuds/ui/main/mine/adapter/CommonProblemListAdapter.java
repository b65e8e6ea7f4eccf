/*
 * Binds each common-problem entry to one item_common_problem row; only its title is shown, in
 * tv_title.
 */
package com.ixnevo.earbuds.ui.main.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.network.bean.CommonProblemBean;

public class CommonProblemListAdapter extends BaseQuickAdapter<CommonProblemBean, BaseViewHolder> {

    public CommonProblemListAdapter() {
        super(R.layout.item_common_problem);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonProblemBean item) {
        helper.setText(R.id.tv_title, item.getTitle());

    }
}
