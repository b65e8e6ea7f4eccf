/*
 * Binds wallpaper grid items: each row gets a title, an optional title colour and an image. The
 * static updateWatchImg decides where the image comes from by the prefix of the URL string, so
 * other screens can reuse the same loading rules. A "res:" prefix means a numeric resource id,
 * http or https means a network load through Glide, and anything else is read as a local file
 * path. A missing URL or a failed load shows the default wallpaper image.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.network.bean.DefineItemsBean;
import com.ixnevo.earbuds.ui.custormview.RoundCornerImageView;

import java.io.File;

import me.goldze.mvvmhabit.utils.StringUtils;

public class DefineWallpaperItemAdapter extends BaseQuickAdapter<DefineItemsBean.ItemsBean, BaseViewHolder> {

    public DefineWallpaperItemAdapter() {
        super(R.layout.item_online_wallpaper);
    }

    @Override
    protected void convert(BaseViewHolder helper, DefineItemsBean.ItemsBean item) {

        TextView ivTitle = helper.findView(R.id.tv_item_wallpaper_title);

        // The title falls back in order: the name, then the English name, then a fixed example
        // string, so the row never keeps a stale title from a recycled view.
        if(!TextUtils.isEmpty(item.getName())){
            ivTitle.setText(item.getName());
        }else if(!TextUtils.isEmpty(item.getEnglishNameStr())){
                ivTitle.setText(item.getEnglishNameStr());
        }else {
            ivTitle.setText(ivTitle.getContext().getString(R.string.text_example_pop));
        }
        // Only values starting with "#" are parsed. A malformed value such as "#12" leaves the
        // colour unchanged.
        if (!StringUtils.isEmpty(item.getTitleColor()) && item.getTitleColor().startsWith("#")) {
            try {
                ivTitle.setTextColor(Color.parseColor(item.getTitleColor()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        RoundCornerImageView imageView = helper.findView(R.id.iv_item_wallpaper_img);
        // The image view's own context is used for Glide, so the load is tied to the view's host.
        updateWatchImg(imageView.getContext(), imageView, item.getFileUrl());
    }



    /**
     * Returns without doing anything when the view or context is null. The GIF check is a
     * case-sensitive suffix test, so ".GIF" loads as a bitmap.
     */
    public static void updateWatchImg(Context context, ImageView imageView, String url){
        if(imageView == null || context == null)
            return;
        if(url != null){
            boolean isGifUrl = url.endsWith(".gif");
            if(url.startsWith("res:")) {
                boolean showDefault = false;
                // For example, "res:2131230890" gives "2131230890". That string is digits only, so
                // it is parsed and set as the resource id.
                String resId = url.substring(4);
                if(TextUtils.isDigitsOnly(resId)){
                    showDefault = true;
                    int source = 0;
                    try {
                        // If the digit string is too large for an int, parseInt throws, the error
                        // is only printed, and source stays 0.
                        source = Integer.parseInt(resId);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    imageView.setImageResource(source);
                }
                // Non-numeric text after "res:" shows the default wallpaper instead.
                if(!showDefault){
                    imageView.setImageResource(R.mipmap.ic_wallpaper_default);
                }
            }else if(url.startsWith("http://") || url.startsWith("https://")){//Url地址
                if(isGifUrl){
                    Glide.with(context).asGif().load(url).diskCacheStrategy(DiskCacheStrategy.DATA).error(R.mipmap.ic_wallpaper_default).into(imageView);
                }else {
                    Glide.with(context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.DATA).error(R.mipmap.ic_wallpaper_default).into(imageView);
                }
            }else {//文件地址
                // Any string without a "res:" or http(s) prefix is opened as a file path; Glide's
                // error image covers paths that cannot be read.
                File file = new File(url);
                if(isGifUrl){
                    Glide.with(context).asGif().load(file).diskCacheStrategy(DiskCacheStrategy.DATA).error(R.mipmap.ic_wallpaper_default).into(imageView);
                }else {
                    Glide.with(context).asBitmap().load(file).diskCacheStrategy(DiskCacheStrategy.DATA).error(R.mipmap.ic_wallpaper_default).into(imageView);
                }
            }
        }else {
            imageView.setImageResource(R.mipmap.ic_wallpaper_default);
        }
    }
}
