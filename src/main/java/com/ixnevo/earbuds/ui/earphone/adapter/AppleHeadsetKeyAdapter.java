/*
 * Binds key-settings rows for a sectioned list: header items show only their action text, while
 * normal items show a key label, its function text and an icon.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.bean.KeyBean;

public class AppleHeadsetKeyAdapter extends BaseSectionQuickAdapter<KeyBean, BaseViewHolder> {

    String Tag = "AppleHeadsetKeyAdapter";

    public AppleHeadsetKeyAdapter() {
        super(R.layout.item_key_settings_header);
        setNormalLayout(R.layout.item_key_settings_apple);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, KeyBean item) {
        helper.setText(R.id.tv_key_settings_action, item.getAction());
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyBean item) {
        helper.setText(R.id.tv_key_settings_two_key, item.getKey());
        helper.setText(R.id.tv_key_settings_two_value, item.getFunction());
        helper.setImageResource(R.id.iv_key_settings_two_img, item.getResId());
        // The divider is shown only for the item whose key equals "左". It is hidden for every
        // other item, so a recycled row never keeps a visible divider from an earlier binding.
        if (item.getKey().equals("左")) {
            helper.setVisible(R.id.view_line, true);
        }else {
            helper.setVisible(R.id.view_line,false);
        }
    }
}
