package com.ixnevo.earbuds.ui.earphone.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.bean.KeyBean;

/**
 * Key settings grouped by action: a header row per action, then one row per key with its icon
 * (when the bean shows one) and the function set on it.
 */
public class HeadsetKeyAdapter extends BaseSectionQuickAdapter<KeyBean, BaseViewHolder> {

    public HeadsetKeyAdapter() {
        super(R.layout.item_key_settings_header);
        setNormalLayout(R.layout.item_key_settings_two);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, KeyBean item) {
        helper.setText(R.id.tv_key_settings_action, item.getAction());
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyBean item) {
        helper.setGone(R.id.iv_key_settings_two_icon, !item.isShowIcon());
        if (item.isShowIcon()) {
            helper.setImageResource(R.id.iv_key_settings_two_icon, item.getResId());
        }
        helper.setText(R.id.tv_key_settings_two_key, item.getKey());
        helper.setText(R.id.tv_key_settings_two_value, item.getFunction());
    }
}
