/*
 * Shows locally stored wallpapers as cards with an image, a title, a use button and, in edit mode,
 * a delete icon. Each bind colors and names the title, loads the image through updateWallpaperImg
 * and styles the button through updateWallpaperStatus from the item's status, where 2 means in
 * use. Edit mode, switched by setEditMode, disables the use button and shows the delete icon for
 * items whose status is not 0. Clicks on the delete icon, button and image go through the base
 * adapter's child-click listener.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import android.annotation.SuppressLint;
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

/**
 * 本地壁纸数据适配器
 */
public class OldLocalWallpaperAdapter extends BaseQuickAdapter<PopupWindowBean, BaseViewHolder> {
    /**
     * Changed only through setEditMode, which rebinds every row so buttons and delete icons pick
     * up the new mode.
     */
    private boolean isEditMode = false;

    public OldLocalWallpaperAdapter() {
        super(R.layout.item_local_wallpaper);
    }

    @Override
    protected void convert(BaseViewHolder holder, PopupWindowBean item) {
        if (item == null) {
            return;
        }

        // 设置标题颜色
        if (!StringUtils.isEmpty(item.getTitleColor()) && item.getTitleColor().startsWith("#")) {
            // Only values starting with "#" are parsed; a malformed one such as "#12" makes
            // parseColor throw, and the title keeps the color it had.
            try {
                holder.setTextColor(R.id.tv_item_wallpaper_title, Color.parseColor(item.getTitleColor()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // 设置壁纸图片
        ImageView imageView = holder.getView(R.id.iv_item_wallpaper_img);
        String fileUrl = item.getFileUrl();
        updateWallpaperImg(getContext(), imageView, fileUrl);

        // 设置按钮
        TextView wallpaperBtn = holder.getView(R.id.tv_item_wallpaper_btn);
        String name = item.getNameByAppLanguage();
        // An empty localized name leaves the title text the view already had.
        if (!TextUtils.isEmpty(name)) {
            holder.setText(R.id.tv_item_wallpaper_title, name);
        }
        updateWallpaperStatus(wallpaperBtn, item.getStatus(), item);
        wallpaperBtn.setEnabled(!isEditMode);
        // Status 0 rows never show the delete icon; INVISIBLE rather than GONE keeps the card
        // layout the same in both modes.
        boolean canDelete = isEditMode && item.getStatus() != 0;
        ImageView deleteIv = holder.getView(R.id.iv_item_wallpaper_delete);
        deleteIv.setVisibility(canDelete ? View.VISIBLE : View.INVISIBLE);

        // Registering these ids and binding them here sends clicks on the three views to the base
        // adapter's child-click listener.
        addChildClickViewIds(R.id.iv_item_wallpaper_delete, R.id.tv_item_wallpaper_btn, R.id.iv_item_wallpaper_img);
        bindViewClickListener(holder, R.id.iv_item_wallpaper_delete);
        bindViewClickListener(holder, R.id.tv_item_wallpaper_btn);
        bindViewClickListener(holder, R.id.iv_item_wallpaper_img);
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setEditMode(boolean editMode) {
        if (isEditMode != editMode) {
            isEditMode = editMode;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置背景壁纸
     */
    public static void updateWallpaperImg(Context context, ImageView imageView, String imgUrl) {
        // Picks a loader by prefix. "res:" plus digits is a drawable resource id, http or https is
        // a URL for Glide, and anything else is a file path; a ".gif" ending selects animated
        // decoding for the last two. A null URL or a non-numeric "res:" value shows the default
        // wallpaper.
        if (imageView == null || context == null) return;
        if (imgUrl != null) {
            boolean isGif = imgUrl.endsWith(".gif");
            if (imgUrl.startsWith("res:")) {
                String tempRes = imgUrl.substring(4);
                boolean isResId = TextUtils.isDigitsOnly(tempRes);
                if (isResId) {
                    // An empty remainder counts as digits-only, so "res:" alone reaches the parse;
                    // a failed parse, including a number too large for an int, leaves resId at 0,
                    // and that value is still applied.
                    int resId = 0;
                    try {
                        resId = Integer.parseInt(tempRes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    imageView.setImageResource(resId);
                }
                if (!isResId) {
                    imageView.setImageResource(R.mipmap.ic_wallpaper_default);// 显示默认壁纸图
                }
            } else if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
                if (isGif) {
                    // Placeholder and error both use the default wallpaper, so a slow or failed
                    // load still shows an image.
                    Glide.with(context).asGif().load(imgUrl).diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.mipmap.ic_wallpaper_default)
                            .error(R.mipmap.ic_wallpaper_default)
                            .into(imageView);
                } else {
                    Glide.with(context).asBitmap().load(imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.mipmap.ic_wallpaper_default)
                            .error(R.mipmap.ic_wallpaper_default)
                            .into(imageView);
                }
            } else {
                File imgFile = new File(imgUrl);
                if (isGif) {
                    Glide.with(context).asGif().load(imgFile).diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.mipmap.ic_wallpaper_default)
                            .error(R.mipmap.ic_wallpaper_default)
                            .into(imageView);
                } else {
                    Glide.with(context).asBitmap().load(imgFile)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.mipmap.ic_wallpaper_default)
                            .error(R.mipmap.ic_wallpaper_default)
                            .into(imageView);
                }
            }
        } else {
            imageView.setImageResource(R.mipmap.ic_wallpaper_default);
        }
    }


    /**
     * 设置壁纸状态
     */
    private void updateWallpaperStatus(final TextView tv, int status, PopupWindowBean watchInfo) {
        if (tv == null) return;
        int text;
        int textColor;
        int bgRes;

        // Only status 2 gets the filled "using" style; every other status, 0 included, gets the
        // outlined "use" style.
        if (status == 2) {
            text = R.string.text_using;
            textColor = R.color.white;
            bgRes = R.drawable.shape_dial_using_downloaded;
        } else {
            text = R.string.text_use;
            textColor = R.color.app_base_color;
            bgRes = R.drawable.shape_dial_use_download;
        }

        tv.setText(text);
        tv.setTextColor(getContext().getResources().getColorStateList(textColor));
        tv.setBackgroundResource(bgRes);
    }

}
