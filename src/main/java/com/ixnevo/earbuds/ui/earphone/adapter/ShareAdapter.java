/*
 * Shows share targets as an icon and a title, each taken from a ShareBean. The bean's way value is
 * not read during binding; it stays available to whoever handles the list.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareAdapter.ShareBean, BaseViewHolder> {
    public ShareAdapter(List<ShareBean> data) {
        super(R.layout.item_share, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ShareBean shareBean) {
        // A null entry returns early and leaves the recycled view showing whatever it had before.
        if (shareBean == null) return;
        ImageView imageView = baseViewHolder.findView(R.id.iv_share);
        imageView.setImageResource(shareBean.getImageResource());
        // title is read straight from the private field, which Java allows because ShareBean is
        // nested in this class.
        baseViewHolder.setText(R.id.tv_share, shareBean.title);
    }

    /**
     * Holds one share option: a way value, a drawable resource id for the icon and a label. Each
     * field can be changed through its setter.
     */
    public static class ShareBean {
        private int way;
        private int imageResource;
        private String title;

        public ShareBean(int way, int imageResource, String title) {
            this.way = way;
            this.imageResource = imageResource;
            this.title = title;
        }

        public int getWay() {
            return way;
        }

        public void setWay(int way) {
            this.way = way;
        }

        public int getImageResource() {
            return imageResource;
        }

        public void setImageResource(int imageResource) {
            this.imageResource = imageResource;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
