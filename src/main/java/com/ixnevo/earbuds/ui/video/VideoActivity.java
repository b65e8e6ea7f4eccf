/*
 * Shows a fixed animated GIF from the app's own resources in an image view and closes when the
 * top-bar left label is tapped. initData runs the base setup, then finds the views and starts the
 * Glide load. An overload of updateDeviceImg loads a remote picture instead: it chooses GIF or
 * bitmap decoding by the URL's ending and uses a built-in earbuds image when the URL is empty or
 * loading fails. getUrlByPhone returns one fixed URL, and the user-service dialog callbacks have
 * empty bodies.
 */
package com.ixnevo.earbuds.ui.video;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.ActivityVideoBinding;
import com.ixnevo.earbuds.ui.base.MyBaseActivity;
import com.ixnevo.earbuds.ui.dialog.UserServiceDialog;

import me.goldze.mvvmhabit.utils.StringUtils;

public class VideoActivity extends MyBaseActivity<ActivityVideoBinding, VideoViewModel> implements UserServiceDialog.OnUserServiceListener{


    @Override
    public void initData() {
        super.initData();
        initVidw();
    }

    private void initVidw() {
        // Must be found before updateDeviceImg runs, because Glide's into needs a non-null target
        // view.
        ivGifImg = findViewById(R.id.iv_gif_img);

        updateDeviceImg();
        tvTopbarLeft= findViewById(R.id.tv_topbar_left);
        tvTopbarLeft.setOnClickListener(v -> finish());
    }
    private void updateDeviceImg() {
        // DATA keeps the original resource bytes in the disk cache; if the load fails, the same
        // resource is set as the error drawable.
        Glide.with(this)
                .asGif()
                .load(R.mipmap.lock_boult)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.mipmap.lock_boult)
                .into(ivGifImg);
    }
    private void updateDeviceImg(String imgUrl) {
        // Null or empty URL skips Glide and shows the built-in image directly.
        if (StringUtils.isEmpty(imgUrl)) {
            ivGifImg.setImageResource(R.mipmap.ic_earbuds_big);
            return;
        }
        // The check is case-sensitive: ".../device.gif" decodes as an animated GIF, while
        // ".../device.GIF" or a ".png" URL goes to the bitmap branch.
        if (imgUrl.endsWith(".gif")) {
            // The application context ties the request to the app's lifetime rather than this
            // activity's.
            Glide.with(AppApplication.getInstance())
                    .asGif()
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.mipmap.ic_earbuds_big)
                    .into(ivGifImg);
        } else {
            Glide.with(AppApplication.getInstance())
                    .asBitmap()
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.mipmap.ic_earbuds_big)
                    .into(ivGifImg);
        }
    }
    private String getUrlByPhone() {


        String url="https://cdn.example/video/device.gif";

        return url;
    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_video;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void onUserService() {

    }

    @Override
    public void onPrivacyPolicy() {

    }

    @Override
    public void onExit(DialogFragment dialog) {

    }

    @Override
    public void onAgree(DialogFragment dialog) {

    }

    private ImageView ivGifImg;
    VideoView videoView;
    TextView tvTopbarLeft;
}
