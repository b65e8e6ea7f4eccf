/*
 * Binds PopupWindowBean items into wallpaper cards, each capped at a third of the screen width.
 * For each card, convert loads the image through updateWatchImg, picks the Chinese or English name
 * from the cached app language, applies an optional title color and styles the action button
 * through updateWatchStatus. Taps on the button and on the image are registered as child clicks,
 * so the owning screen receives them through the adapter's child-click listener.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.network.bean.PopupWindowBean;

import java.io.File;

import me.goldze.mvvmhabit.utils.StringUtils;

class InsideWatchDialAdapter extends BaseQuickAdapter<PopupWindowBean, BaseViewHolder> {


    public InsideWatchDialAdapter() {
        super(R.layout.item_inside_wallpaper);
    }

    @Override
    protected void convert(BaseViewHolder holder, PopupWindowBean wallpaper) {
        if (wallpaper == null) return;
        // 获取屏幕宽高
        WindowManager wm =
                (WindowManager) AppApplication.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The display width is read again on every bind. On a 1080-pixel-wide screen, each card's
        // max width becomes 360.
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // item 一行显示3个
        int maxWidth = displayMetrics.widthPixels / 3;

        ConstraintLayout rootLayout = holder.findView(R.id.cl_item_wallpaper);
        rootLayout.setMaxWidth(maxWidth);

        ImageView watchImg = holder.getView(R.id.iv_item_wallpaper_img);
        String watchUrl = wallpaper.getLoadUrl();
        updateWatchImg(getContext(), watchImg, watchUrl);
        TextView statusTv = holder.getView(R.id.tv_item_wallpaper_btn);
        String languageType = CacheUtil.getCurrentLanguage();
        // 中 英
        if (languageType.equals("zh") || languageType.equals("")) {
            holder.setText(R.id.tv_item_wallpaper_name, wallpaper.getName());
        } else {
            holder.setText(R.id.tv_item_wallpaper_name, wallpaper.getEnglishName());
        }

        // Only strings beginning with # reach Color.parseColor. A malformed one such as #12 throws
        // IllegalArgumentException, which is logged, and the title color stays as it was.
        if (!StringUtils.isEmpty(wallpaper.getTitleColor()) && wallpaper.getTitleColor().startsWith("#")) {
            try {
                holder.setTextColor(R.id.tv_item_wallpaper_title, Color.parseColor(wallpaper.getTitleColor()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        updateWatchStatus(statusTv, wallpaper.getStatus(), wallpaper);
        // Both ids are registered for child clicks, and the listener is bound on this holder each
        // time a row is bound.
        addChildClickViewIds(R.id.tv_item_wallpaper_btn, R.id.iv_item_wallpaper_img);
        bindViewClickListener(holder, R.id.tv_item_wallpaper_btn);
        bindViewClickListener(holder, R.id.iv_item_wallpaper_img);
    }

    /**
     * 更新 watch 图片
     *
     * @param context   context
     * @param imageView ImageView，加载的目标控件
     * @param watchUrl  加载地址，默认字符串(res:xxx)
     */
    public static void updateWatchImg(Context context, ImageView imageView, String watchUrl) {
        // Returns without touching the view when the view or the context is null.
        if (imageView == null || context == null) return;
        if (watchUrl != null) {
            // The .gif suffix selects Glide's animated GIF decoding instead of a static bitmap,
            // for both remote and local sources.
            boolean isGif = watchUrl.endsWith(".gif");
            // 默认图
            if (watchUrl.startsWith("res:")) {
                // Strips the four-character res: prefix. The remainder must be all digits to be
                // used as a resource id, so res:12345 loads resource 12345.
                String resIds = watchUrl.substring(4);
                boolean isValidResId = false;
                if (TextUtils.isDigitsOnly(resIds)) {
                    int resId = 0;
                    try {
                        resId = Integer.parseInt(resIds);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    imageView.setImageResource(resId);
                    isValidResId = true;
                }
                // Reached only when the text after res: contains a non-digit; that case shows the
                // default wallpaper.
                if (!isValidResId) {
                    imageView.setImageResource(R.mipmap.ic_wallpaper_default);
                }
            } // 网络图片
            else if (watchUrl.startsWith("http://") || watchUrl.startsWith("https://")) {
                if (isGif) {
                    Glide.with(context).asGif().load(watchUrl)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.mipmap.ic_wallpaper_default)
                            .error(R.mipmap.ic_wallpaper_default)
                            .into(imageView);
                } else {
                    Glide.with(context).asBitmap().load(watchUrl)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.mipmap.ic_wallpaper_default)
                            .error(R.mipmap.ic_wallpaper_default)
                            .into(imageView);
                }
            } // 本地图片
            else {
                if (isGif) {
                    Glide.with(context).asGif().load(new File(watchUrl))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.mipmap.ic_wallpaper_default)
                            .error(R.mipmap.ic_wallpaper_default)
                            .into(imageView);
                } else {
                    Glide.with(context).asBitmap().load(new File(watchUrl))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.mipmap.ic_wallpaper_default)
                            .error(R.mipmap.ic_wallpaper_default)
                            .into(imageView);
                }
            }
        } else {
            // A null URL sets the default wallpaper directly, without going through Glide.
            imageView.setImageResource(R.mipmap.ic_wallpaper_default);
        }
    }

    /**
     * Maps status to the button's label, text color and background. Status 1 shows downloaded and
     * 2 shows in use, both in white on the using/downloaded shape. Any other value shows download
     * in the app base color on the download shape.
     */
    private void updateWatchStatus(final TextView watchStatusTv, int status, PopupWindowBean item) {
        if (watchStatusTv == null) return;
        int textId;
        int textColorId = R.color.white;
        int bacgroundId;
        switch (status) {
            case 1:
                textId = R.string.text_downloaded;
                bacgroundId = R.drawable.shape_dial_using_downloaded;
                break;
            case 2:
                textId = R.string.text_using;
                bacgroundId = R.drawable.shape_dial_using_downloaded;
                break;
            default:
                textId = R.string.text_download;
                bacgroundId = R.drawable.shape_dial_use_download;
                textColorId = R.color.app_base_color;
                break;
        }
        watchStatusTv.setText(textId);
        // The color resource is resolved as a ColorStateList, so the text follows any state colors
        // the resource defines.
        watchStatusTv.setTextColor(getContext().getResources().getColorStateList(textColorId));
        watchStatusTv.setBackgroundResource(bacgroundId);
    }

}
