/*
 * Binds screensaver entries into a list layout and loads each image with Glide, either from an
 * https URL or from a local file path. It can also overlay a progress bar on at most one row. The
 * progress state lives in the adapter's fields and is driven from outside: showProgress picks the
 * row, setProgress and resetProgress change its value, and hideProgress ends it. Each of these
 * calls refreshes only the tracked row through notifyItemChanged, so convert reads the new field
 * values when that row rebinds.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.bean.ScreensaverBean;

import java.io.File;
import java.util.List;

public class OnLineScreensaverAdapter extends BaseQuickAdapter<ScreensaverBean, BaseViewHolder> {
    /**
     * Adapter position of the row that shows progress. A value of -1 means no row is tracked, and
     * setProgress and resetProgress then do nothing.
     */
    private int progressPosition = -1;
    /**
     * Last value passed to setProgress. convert casts it to int before giving it to the bar.
     */
    private long progress;
    private boolean isShowProgress;

    public OnLineScreensaverAdapter(List<ScreensaverBean> data) {
        super(R.layout.item_screen_protection, data);
    }

    public void showProgress(int position) {
        // A negative position is ignored, so any row already tracked stays as it is.
        if (position < 0) return;
        isShowProgress = true;
        progressPosition = position;
        notifyItemChanged(position);
    }

    public void hideProgress(){
        isShowProgress = false;
        // The old row is refreshed before its position is cleared, so its overlay gets hidden.
        // Clearing first would send the notice for position -1.
        notifyItemChanged(progressPosition);
        progressPosition = -1;
    }

    public void setProgress(long progress) {
        if (progressPosition < 0) return;
        this.progress = progress;
        notifyItemChanged(progressPosition);
    }

    public void resetProgress() {
        if (progressPosition < 0) return;
        this.progress = 0L;
        notifyItemChanged(progressPosition);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ScreensaverBean screenProtectionBean) {
        ImageView imageView = baseViewHolder.findView(R.id.iv_img);
        ImageView addIv = baseViewHolder.findView(R.id.iv_add);
        RelativeLayout clickRl = baseViewHolder.findView(R.id.rl_click);
        ProgressBar progressBar = baseViewHolder.findView(R.id.pb_progress);
        String imgUrl = screenProtectionBean.getImgUrl();
        // An empty image URL falls back to the file URL. If both are empty or null, only the add
        // icon is shown and no load starts.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = screenProtectionBean.getFileUrl();
        }
        if (imgUrl == null || TextUtils.isEmpty(imgUrl)) {
            addIv.setVisibility(View.VISIBLE);
        } else {
            addIv.setVisibility(View.GONE);
            // Only https URLs are loaded over the network. Any other string, including an http
            // URL, is opened as a local file path. DiskCacheStrategy.DATA caches the fetched
            // source data rather than the resized result.
            if (URLUtil.isHttpsUrl(imgUrl)) {
                RequestBuilder<Drawable> builder = Glide.with(imageView.getContext())
                        .asDrawable()
                        .load(imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                builder.into(imageView);
            } else {
                File file = new File(imgUrl);
                RequestBuilder<Drawable> builder = Glide.with(imageView.getContext())
                        .asDrawable()
                        .load(file)
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                builder.into(imageView);
            }
        }
        // The overlay is shown only on the tracked row while the flag is set. The bar is set back
        // to 0 when hidden so a reused view starts clean.
        if (isShowProgress && baseViewHolder.getLayoutPosition() == progressPosition) {
            clickRl.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress((int) progress);
        } else {
            clickRl.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(0);
        }
    }
}
