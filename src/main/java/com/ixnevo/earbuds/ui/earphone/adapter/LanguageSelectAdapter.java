/*
 * Binds LanguageBean titles into a single-choice list. The row whose list position equals
 * selectedItemPosition is drawn as selected, and this selection is held only in the adapter, not
 * in the beans.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.bean.LanguageBean;

public class LanguageSelectAdapter extends BaseQuickAdapter<LanguageBean, BaseViewHolder> {

    // 选中的item
    private int selectedItemPosition = -1;

    public LanguageSelectAdapter() {
        super(R.layout.item_language_selector);
    }

    /**
     * Redraws every row, because both the newly selected row and the previously selected row
     * change their state.
     */
    public void setSelectedItem(int selectedItemPosition) {
        this.selectedItemPosition = selectedItemPosition;
        notifyDataSetChanged();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, LanguageBean languageBean) {
        baseViewHolder.setText(R.id.tv_text, languageBean.getTitle());
        // getItemPosition looks the bean up in the data list, so selection follows the bean's
        // index. If the list is reordered, the highlight stays on the stored position.
        baseViewHolder.getView(R.id.tv_text).setSelected(getItemPosition(languageBean) == this.selectedItemPosition);

    }
}
