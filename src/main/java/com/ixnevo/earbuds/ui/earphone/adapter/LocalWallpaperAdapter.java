/*
 * Binds PopupWindowBean items into local wallpaper cards and supports an edit mode. convert
 * applies an optional title color, loads the image from getFileUrl through updateWallpaperImg,
 * shows the app-language name or a fallback string, and styles the action button through
 * updateWallpaperStatus. In edit mode the action button is disabled and a delete icon appears on
 * items that are downloaded or in use. setEditMode redraws all rows only when the mode actually
 * changes.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.network.bean.PopupWindowBean;

import java.io.File;

import me.goldze.mvvmhabit.utils.StringUtils;

public class LocalWallpaperAdapter extends BaseQuickAdapter<PopupWindowBean, BaseViewHolder> {
    /**
     * 是否编辑了
     */
    private boolean isEditMode;

    public LocalWallpaperAdapter() {
        super(R.layout.item_local_wallpaper);
    }

    @Override
    protected void convert(BaseViewHolder holder, PopupWindowBean wallpaper) {
        if (wallpaper == null) return;

        // A value that does not start with # is ignored. One that Color.parseColor rejects is
        // logged, and the title color stays unchanged.
        if (!StringUtils.isEmpty(wallpaper.getTitleColor()) && wallpaper.getTitleColor().startsWith("#")) {
            try {
                holder.setTextColor(R.id.tv_item_wallpaper_title, Color.parseColor(wallpaper.getTitleColor()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        ImageView watchImg = holder.getView(R.id.iv_item_wallpaper_img);
        // updateWallpaperImg reads this value as a res: resource id, an http(s) URL or a local
        // file path.
        String watchUrl = wallpaper.getFileUrl();
        updateWallpaperImg(getContext(), watchImg, watchUrl);
        TextView statusTv = holder.getView(R.id.tv_item_wallpaper_btn);
        TextView nameView = holder.getView(R.id.tv_item_wallpaper_name);
        String nameByAppLanguage = wallpaper.getNameByAppLanguage();
        // A null or empty localized name falls back to the text_example_pop string.
        if (TextUtils.isEmpty(nameByAppLanguage)) {
            nameView.setText(nameView.getContext().getString(R.string.text_example_pop));
        } else {
            nameView.setText(nameByAppLanguage);
        }
        updateWallpaperStatus(statusTv, wallpaper.getStatus(), wallpaper);

        // In edit mode the action button is disabled, so only the delete icon and the image still
        // respond to taps.
        statusTv.setEnabled(!isEditMode);

        // 编辑状态时，才显示删除
        boolean isDelete = isEditMode && wallpaper.getStatus() != PopupWindowBean.WALLPAPER_STATUS_NONE_DOWNLOAD;
        holder.getView(R.id.iv_item_wallpaper_delete).setVisibility(isDelete ? View.VISIBLE : View.INVISIBLE);

        // All three ids are registered on every bind, so taps on them reach the adapter's
        // child-click listener.
        addChildClickViewIds(R.id.iv_item_wallpaper_delete, R.id.tv_item_wallpaper_btn, R.id.iv_item_wallpaper_img);
        bindViewClickListener(holder, R.id.iv_item_wallpaper_delete);
        bindViewClickListener(holder, R.id.tv_item_wallpaper_btn);
        bindViewClickListener(holder, R.id.iv_item_wallpaper_img);
    }

    /**
     * 是否编辑了
     *
     * @return true:编辑，false：不是
     */
    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * 设置是否编辑
     *
     * @param editMode true:编辑，false:不是
     */
    public void setEditMode(boolean editMode) {
        // Skips the full redraw when the new value equals the current one, so repeated calls with
        // the same mode do not rebind the list.
        if (isEditMode != editMode) {
            this.isEditMode = editMode;
            notifyDataSetChanged();
        }
    }

    /**
     * 更新 wallBkg 图片
     *
     * @param context   context
     * @param imageView ImageView，加载的目标控件
     * @param wallBkg   加载地址，默认字符串(res:xxx)
     */
    public static void updateWallpaperImg(Context context, ImageView imageView, String wallBkg) {
        // Returns without touching the view when the view or the context is null.
        if (imageView == null || context == null) return;
        if (wallBkg != null) {
            // Computed once from the suffix and used by both the remote branch and the local-file
            // branch.
            final boolean isGif = wallBkg.endsWith(".gif");
            // 默认图(res:)
            if (wallBkg.startsWith("res:")) {
                // The text after the four-character res: prefix must be digits only to be used as
                // a resource id. Anything else shows the default wallpaper.
                String resIds = wallBkg.substring(4);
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
                if (!isValidResId) {
                    imageView.setImageResource(R.mipmap.ic_wallpaper_default);
                }
            } // 网络图片
            else if (wallBkg.startsWith("http://") || wallBkg.startsWith("https://")) {
                // Only an error image is set here, with no placeholder, so the default wallpaper
                // appears for remote images only when the load fails. Source data is cached on
                // disk.
                if (isGif) {
                    Glide.with(context).asGif().load(wallBkg)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .error(R.mipmap.ic_wallpaper_default)
                            .into(imageView);
                } else {
                    Glide.with(context).asBitmap().load(wallBkg)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .error(R.mipmap.ic_wallpaper_default)
                            .into(imageView);
                }
            } // 本地图片
            else {
                // Strings that are neither res: nor http(s) are read as local file paths.
                if (isGif) {
                    Glide.with(context).asGif().load(new File(wallBkg))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .error(R.mipmap.ic_wallpaper_default)
                            .into(imageView);
                } else {
                    Glide.with(context).asBitmap().load(new File(wallBkg))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .error(R.mipmap.ic_wallpaper_default)
                            .into(imageView);
                }
            }
        } else {
            // A null value sets the default wallpaper directly, without going through Glide.
            imageView.setImageResource(R.mipmap.ic_wallpaper_default);
        }
    }

    /**
     * Maps status to the button: downloaded shows use, in use shows using in white on the using
     * shape, and any other value shows download.
     */
    private void updateWallpaperStatus(final TextView watchStatusTv, int status, PopupWindowBean item) {
        if (watchStatusTv == null) return;

        int textId;
        // These defaults serve both the downloaded and the not-downloaded cases; only the in-use
        // case overrides the color and the background.
        int textColorId = R.color.app_base_color;
        int bacgroundId = R.drawable.shape_dial_use_download;
        switch (status) {
            case PopupWindowBean.WALLPAPER_STATUS_DOWNLOADED:
                textId = R.string.text_use;
                break;
            case PopupWindowBean.WALLPAPER_STATUS_USING:
                textId = R.string.text_using;
                textColorId = R.color.white;
                bacgroundId = R.drawable.shape_dial_using_downloaded;
                break;
            default:
                textId = R.string.text_download;
                break;
        }
        watchStatusTv.setText(textId);
        watchStatusTv.setTextColor(getContext().getResources().getColorStateList(textColorId));
        watchStatusTv.setBackgroundResource(bacgroundId);
    }
}
