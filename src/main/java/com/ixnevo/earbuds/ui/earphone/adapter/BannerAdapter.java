/*
 * Binds each banner page's image view from a BannerBean, using one page layout for every view
 * type. An https value is loaded from the network. Any other value is treated as the name of a
 * mipmap resource in the app package. Both branches apply the same center-crop plus 8dp
 * rounded-corner transform, a 500 ms cross-fade and source-data disk caching, and both use the
 * application context as the Glide context.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.network.bean.BannerBean;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class BannerAdapter extends BaseBannerAdapter<BannerBean> {

    @Override
    protected void bindData(BaseViewHolder<BannerBean> holder, BannerBean data, int position, int pageSize) {
        ImageView imageView = holder.findViewById(R.id.iv_banner);
        String imgUrl = data.getImageUrl();
        // Only https values count as remote; a plain http value falls through to the resource-name
        // branch.
        if (URLUtil.isHttpsUrl(imgUrl)) {
            Glide.with(AppApplication.getInstance())
                    .load(data.getImageUrl())
                    .apply(new RequestOptions()
                            .transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(8f))))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(imageView);
        } else {
            // getIdentifier returns 0 when no mipmap with this name exists, and that 0 is passed
            // straight to Glide.
            int id = AppApplication.getInstance().getResources().getIdentifier(imgUrl, "mipmap", AppApplication.getInstance().getPackageName());
            Glide.with(AppApplication.getInstance())
                    .load(id)
                    .apply(new RequestOptions()
                            .transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(8f))))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(imageView);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner_home;
    }
}
