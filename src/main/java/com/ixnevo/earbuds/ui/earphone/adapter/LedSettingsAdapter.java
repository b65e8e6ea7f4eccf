package com.ixnevo.earbuds.ui.earphone.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.bean.LedBean;

/**
 * LED scenes with the effect set on each. The item types (0 first of a group, 1 middle, 2 last)
 * share one row layout.
 */
public class LedSettingsAdapter extends BaseMultiItemQuickAdapter<LedBean, BaseViewHolder> {

    public LedSettingsAdapter() {
        addItemType(0, R.layout.item_key_settings_two);
        addItemType(1, R.layout.item_key_settings_two);
        addItemType(2, R.layout.item_key_settings_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, LedBean item) {
        helper.setGone(R.id.iv_key_settings_two_icon, true);
        helper.setText(R.id.tv_key_settings_two_key, item.getScene());
        helper.setText(R.id.tv_key_settings_two_value, item.getEffect());
    }
}
