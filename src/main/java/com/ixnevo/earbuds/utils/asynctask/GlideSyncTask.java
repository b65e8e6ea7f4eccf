/*
 * Preloads an image URL into Glide's disk cache and reports success or failure to the finish
 * listener. start checks the URL on the calling thread, then posts the Glide request through
 * HandlerHelper. A URL ending in .gif is loaded as a GIF and any other as a bitmap; both use the
 * application context, keep the source data on disk and run at immediate priority.
 */
package com.ixnevo.earbuds.utils.asynctask;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.earbuds.utils.HandlerHelper;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * 通过Glide预加载图片资源的异步任务
 */
public class GlideSyncTask extends AbstractSyncTask {
    private final String tag = "资源加载-Glide";
    private String url;

    public GlideSyncTask(String url, AsyncTaskFinishListener finishListener) {
        super(finishListener);
        this.url = url;
    }

    @Override
    public void start() {
        // An empty or null URL fails at once and no request is made; the listener receives the URL
        // as it was given.
        if (TextUtils.isEmpty(url)) {
            KLog.e(tag, "Glide加载任务失败，url无效");
            finishListener.onFinish(getUuidStr(), url, false);
            return;
        }
        // The check is case-sensitive: "a.GIF", or a URL with a query after ".gif", takes the
        // bitmap path.
        boolean isGIF = url.endsWith(".gif");
        KLog.d(tag, "正在执行Glide加载任务 " + this.toString() + ", url - " + url);
        HandlerHelper.post(() -> {
            if(isGIF) {
                // DiskCacheStrategy.DATA keeps the downloaded bytes rather than the decoded
                // result, so a later load of the same URL can skip the network.
                Glide.with(AppApplication.getInstance())
                        .asGif()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.IMMEDIATE)
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                KLog.e(tag, "执行Glide加载任务失败 GIF " + this.toString() + ", url - " + url);
                                finishListener.onFinish(getUuidStr(), url, false);
                                // Returning true tells Glide the failure is handled, so it is not
                                // passed on to the target.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                KLog.d(tag, "执行Glide加载任务成功 GIF " + this.toString());
                                finishListener.onFinish(getUuidStr(), url, true);
                                // Returning false lets Glide still deliver the resource to the
                                // preload target, which completes the preload.
                                return false;
                            }
                        })
                        .preload();
            } else {
                // Same request as the GIF branch, decoded as a Bitmap.
                Glide.with(AppApplication.getInstance())
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.IMMEDIATE)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, Target<Bitmap> target, boolean isFirstResource) {
                                KLog.d(tag, "执行Glide加载任务失败 " + this.toString() + ", url - " + url);
                                finishListener.onFinish(getUuidStr(), url, false);
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                KLog.d(tag, "执行Glide加载任务成功 " + this.toString());
                                finishListener.onFinish(getUuidStr(), url, true);
                                return false;
                            }
                        })
                        .preload();
            }
        });
    }

    @Override
    public String toString() {
        return "GlideSyncTask [" + getUuidStr() + "]";
    }
}
