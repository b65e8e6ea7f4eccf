/*
 * Binds HomeFunctionBean items into home-screen tiles, setting each tile's title, icon and
 * background from the bean.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.bean.HomeFunctionBean;

public class HomeFunctionAdapter extends BaseQuickAdapter<HomeFunctionBean, BaseViewHolder> {

    public HomeFunctionAdapter(){
        super(R.layout.item_home_function);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HomeFunctionBean homeFunctionBean) {
        baseViewHolder.setText(R.id.tv_title, homeFunctionBean.getText());
        // Both image values are passed to setImageResource, so the bean must hold drawable
        // resource ids, not paths or URLs.
        baseViewHolder.setImageResource(R.id.iv_img, homeFunctionBean.getImageResources());
        baseViewHolder.setImageResource(R.id.iv_bg, homeFunctionBean.getBgResources());
    }
}
