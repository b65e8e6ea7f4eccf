/*
 * Fills each guide banner page with its GuideBean image, then wires the spick view and shows it on
 * every page except the last.
 */
package com.ixnevo.earbuds.ui.welcome;

import android.view.View;

import com.ixnevo.earbuds.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class GuideAdapter extends BaseBannerAdapter<GuideBean> {


    View.OnClickListener onclick;

    @Override
    protected void bindData(BaseViewHolder<GuideBean> holder, GuideBean data, int position, int pageSize) {
        holder.setImageResource(R.id.banner_image, data.getImg());
        // The listener must be set before pages are bound; pages bound while it is null get none.
        if (onclick != null) {
            holder.setOnClickListener(R.id.spick, onclick);
        }
        // With three pages, positions 0 and 1 show spick and position 2 hides it; the else branch
        // sets visibility back explicitly, so a reused page view does not keep a hidden state.
        if (position == pageSize - 1) {
            holder.setVisibility(R.id.spick, View.GONE);
        } else {
            holder.setVisibility(R.id.spick, View.VISIBLE);
        }
    }

    public void setOnclick(View.OnClickListener onclick) {
        this.onclick = onclick;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_guide_banner;
    }
}
