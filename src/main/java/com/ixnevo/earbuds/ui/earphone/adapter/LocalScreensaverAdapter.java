/*
 * Binds WatchInfo items into screensaver thumbnails laid out itemShowSum per row, defaulting to
 * three. convert loads the thumbnail with Glide, overlays the progress bar when isShowProgress is
 * on, and hides the delete icon for items that ScreenProtectionPresenter.restrictWatch flags. The
 * progress flag and value are shared by every row, and each of their setters calls
 * notifyDataSetChanged so all visible rows are rebound.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.bean.WatchInfo;
import com.ixnevo.earbuds.ui.earphone.d12.screen.ScreenProtectionPresenter;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * 屏保功能-本地屏保适配器
 */
public class LocalScreensaverAdapter extends BaseQuickAdapter<WatchInfo, BaseViewHolder> {

    private static final String TAG = "屏保功能-本地屏保适配器";

    private boolean isShowProgress; // 是否显示进度条
    private long progress;          // 进度值

    // 一行显示item数目
    private int itemShowSum;

    public LocalScreensaverAdapter() {
        super(R.layout.item_screen_protection);
    }

    public void isShowProgress(boolean isShow) {
        this.isShowProgress = isShow;
        notifyDataSetChanged();
    }

    /**
     * Stores one progress value for all rows; convert casts it to int before passing it to
     * ProgressBar.setProgress.
     */
    public void setProgress(long itemProgress) {
        this.progress = itemProgress;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, WatchInfo item) {
        if (item == null) {
            return;
        }
        KLog.d(TAG, item.toString());
        // A zero count is replaced with three before the width division below, so an unset count
        // never divides by zero.
        if (itemShowSum == 0) {
            itemShowSum = 3;
        }
        // 获取屏幕宽高
        WindowManager windowManager = (WindowManager) AppApplication.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        ConstraintLayout rootLayout = helper.findView(R.id.cl_screen_protection);
        // item 一行显示 itemShowSum 个，默认3个
        int maxWidth = displayMetrics.widthPixels / itemShowSum;
        rootLayout.setMaxWidth(maxWidth);

        ImageView itemImage = helper.findView(R.id.iv_img);
        ConstraintLayout clImage = helper.findView(R.id.cl_img);
        clImage.setMaxWidth(maxWidth);

        ImageView addImage = helper.findView(R.id.iv_add);
        RelativeLayout clickLayout = helper.findView(R.id.rl_click);
        ProgressBar progressBar = helper.findView(R.id.pb_progress);

        String bitmapUri = item.getBitmapUri();

        // The add icon is hidden on every bind, so a recycled view does not keep it visible.
        addImage.setVisibility(View.GONE);
        if (bitmapUri != null && !TextUtils.isEmpty(bitmapUri)) {
            if (ScreenProtectionPresenter.isWatch1(item)) {
                // For items that isWatch1 accepts, the current time becomes Glide's cache
                // signature. Each bind therefore misses the cache and reloads the image from
                // bitmapUri.
                RequestOptions signature = new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()));
                Glide.with(itemImage.getContext())
                        .applyDefaultRequestOptions(signature)
                        .asBitmap()
                        .load(bitmapUri)
                        .error(0)
                        .into(itemImage);
            } else {
                // Other items load as drawables, with their source data cached on disk.
                Glide.with(itemImage.getContext()).asDrawable().load(bitmapUri).diskCacheStrategy(DiskCacheStrategy.DATA).into(itemImage);
            }
        } else {
            // A null or empty URI shows the bundled default watch image.
            Glide.with(itemImage.getContext()).asBitmap().load(R.mipmap.ic_local_watch_default).into(itemImage);
        }

        // When hidden, the bar is reset to 0, so it starts empty the next time it is shown.
        if (isShowProgress) {
            clickLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress((int) progress);
        } else {
            clickLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(0);
        }

        ImageView deleteImage = helper.findView(R.id.iv_delete);
        if (ScreenProtectionPresenter.restrictWatch(item)) {
            // 受限项不显示删除
            deleteImage.setVisibility(View.GONE);
        } else {
            deleteImage.setVisibility(View.VISIBLE);
        }
        // Delete taps reach the owning screen through the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_delete);
        bindViewClickListener(helper, R.id.iv_delete);
    }

    /**
     * Takes effect only on the next bind, because it does not notify the adapter. Passing 0 falls
     * back to three per row.
     */
    public void setItemShowSum(int itemShowSum) {
        this.itemShowSum = itemShowSum;
    }
}
