package com.ixnevo.earbuds.ui.earphone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.network.bean.PopupWindowItemsBean;
import com.ixnevo.earbuds.ui.custormview.RoundCornerImageView;
import com.ixnevo.earbuds.utils.HandlerHelper;

import java.io.File;

import me.goldze.mvvmhabit.utils.StringUtils;

public class OnlineWallpaperItemAdapter extends BaseQuickAdapter<PopupWindowItemsBean.ItemsBean, BaseViewHolder> {

    public OnlineWallpaperItemAdapter() {
        super(R.layout.item_online_wallpaper);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PopupWindowItemsBean.ItemsBean itemsBean) {
        TextView tvTitle = baseViewHolder.findView(R.id.tv_item_wallpaper_title);

        tvTitle.setText(itemsBean.getNameByAppLanguage());
        // The title colour is applied only when it starts with "#". A value Color.parseColor
        // cannot read, such as "#12", throws IllegalArgumentException, which is caught so the text
        // keeps its current colour.
        if (!StringUtils.isEmpty(itemsBean.getTitleColor()) && itemsBean.getTitleColor().startsWith("#"))
            try {
                tvTitle.setTextColor(Color.parseColor(itemsBean.getTitleColor()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        //加载界面图片
        RoundCornerImageView iv = baseViewHolder.findView(R.id.iv_item_wallpaper_img);
        // The item's load url goes through updateWatchImg, so the prefix rules there decide where
        // the image comes from.
        updateWatchImg(iv.getContext(), iv, itemsBean.getLoadUrl());
    }


    /**
     * 根据url对imageview进行设置背景
     *
     * @param ctx       上下文
     * @param imageView 图片
     * @param url       路径
     */
    public static void updateWatchImg(final Context ctx, final ImageView imageView, final String url) {
        // A missing view or context ends the call with nothing changed. A null url instead shows
        // the default image.
        if (imageView == null || ctx == null) {
            return;
        }

        if (url == null) {
            imageView.setImageResource(R.mipmap.ic_wallpaper_default);
            return;
        }

        // The suffix check is case-sensitive, so "a.GIF" loads as a bitmap. The check has no
        // effect on "res:" urls.
        boolean isGif = url.endsWith(".gif");

        if (url.startsWith("res:")) {        //如果是使用资源作为背景设置的话
            boolean isSuccess = false;
            // Drops the four-character "res:" prefix; for example "res:123" gives "123".
            final String id = url.substring(4);
            if (TextUtils.isDigitsOnly(id)) {
                int resId = 0;
                try {
                    // An id made only of digits but too large for an int, such as eleven digits,
                    // makes parseInt throw. resId then stays 0 and is still set on the view.
                    resId = Integer.parseInt(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                imageView.setImageResource(resId);
                isSuccess = true;
            }
            // An id that is not all digits, such as "res:abc", shows the default image.
            if (!isSuccess) {
                imageView.setImageResource(R.mipmap.ic_wallpaper_default);
            }
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            //url 是 http，使用glide加载
            if (isGif) {        // 处理gif
                RequestBuilder<GifDrawable> builder = Glide.with(ctx)
                        .asGif()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)          // 磁盘缓存
                        .error(R.mipmap.ic_wallpaper_default);              // 错误图片
                // Both callbacks return false, so Glide still sets the error image or the loaded
                // GIF on the view as usual. The failure callback only adds a retry, posted through
                // HandlerHelper.
                builder.listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // 加载失败
                        HandlerHelper.post(() -> tryAgainLoadingAsGif(ctx, url, imageView));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(imageView);
            } else {            // 处理图片
                // Same flow as the GIF branch but decoded as a Bitmap: a failure shows the error
                // image and then posts one retry.
                RequestBuilder<Bitmap> builder = Glide.with(ctx)
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)          // 磁盘缓存
                        .error(R.mipmap.ic_wallpaper_default);              // 错误图片
                builder.listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // 加载失败
                        HandlerHelper.post(() -> tryAgainLoadingAsBitmap(ctx, url, imageView));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(imageView);
            }
        } else {        //url 是 file，使用glide加载
            // Local paths get no listener, so a failed file load only shows the default image and
            // is not retried.
            if (isGif) {        // 处理gif
                RequestBuilder<GifDrawable> builder = Glide.with(ctx)
                        .asGif()
                        .load(new File(url))
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.mipmap.ic_wallpaper_default);
                builder.into(imageView);
            } else {
                RequestBuilder<Bitmap> builder = Glide.with(ctx)
                        .asBitmap()
                        .load(new File(url))
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.mipmap.ic_wallpaper_default);
                builder.into(imageView);
            }
        }
    }

    /**
     * gif加载失败再尝试
     *
     * @param ctx       上下文
     * @param url       路径
     * @param imageView 图片
     */
    private static void tryAgainLoadingAsGif(Context ctx, String url, ImageView imageView) {
        // Runs the GIF request once more without a listener, so a second failure ends at the error
        // image. A null or empty url, or a missing view or context, skips the retry.
        if (ctx == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        RequestBuilder<GifDrawable> builder = Glide.with(ctx)
                .asGif()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.mipmap.ic_wallpaper_default);
        builder.into(imageView);
    }

    /**
     * 图片加载失败再尝试
     *
     * @param ctx       上下文
     * @param url       路径
     * @param imageView 图片
     */
    private static void tryAgainLoadingAsBitmap(Context ctx, String url, ImageView imageView) {
        // Bitmap version of tryAgainLoadingAsGif, with the same guards and a single attempt.
        if (ctx == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        RequestBuilder<Bitmap> builder = Glide.with(ctx)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.mipmap.ic_wallpaper_default);
        builder.into(imageView);
    }
}
