/*
 * Shows a popup view with either a cached server wallpaper (still image, GIF or looping video) or
 * a device picture, plus left, right and charging battery rows. The constructor inflates the
 * layout and picks wallpaper or device picture, and onAttachedToWindow reloads the device picture
 * when no wallpaper id is in use. refreshBattery stores the three levels, then chooses which rows
 * show and what colour each bar takes from the given status. dismiss uses the activated flag as
 * its "shown" marker and removes the view through the WindowManager kept in the view tag;
 * onDetachedFromWindow also clears that flag.
 */
package com.ixnevo.earbuds.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.common.CommonUtils;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.network.bean.PopupWindowBean;
import com.ixnevo.earbuds.ui.dialog.ConnectedEarbudsDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.utils.ProductPicHelper;

import java.util.Locale;

import me.goldze.mvvmhabit.utils.StringUtils;

public class DevicePopDialogView extends ConstraintLayout {
    /**
     * Device image address read by onAttachedToWindow; the constructor runs before a caller can
     * assign it, so it only takes effect on attach.
     */
    public String url;
    private ImageView ivWallpaper;
    private TextView tvTitle;
    private VideoView videoView;
    private ImageView ivDeviceImg;
    private LinearLayout clLeftBattery;
    private LinearLayout clLeftBatteryValue;
    private ProgressBar pbLeftBattery;
    private TextView tvLeftBattery;
    private LinearLayout clRightBattery;
    private LinearLayout clRightBatteryValue;
    private ProgressBar pbRightBattery;
    private TextView tvRightBattery;
    private LinearLayout clChargingBattery;
    private LinearLayout clChargingBatteryValue;
    private ProgressBar pbChargingBattery;
    private TextView tvChargingBattery;

    /**
     * Starts as STATUS_ONLY_EARBUDS and is changed by setDeviceStatus; the layout is driven by the
     * status passed to refreshBattery, not by this field.
     */
    private ConnectedEarbudsDialog.DeviceStatus status;

    /**
     * Last levels given to refreshBattery, kept because changeUiByDeviceStatus reads these fields;
     * all start at 0.
     */
    private int leftBattery, rightBattery, chargingBattery;

    public DevicePopDialogView(Context context) {
        super(context);
        // Inflating into this view must come before initView, which finds every child by id.
        LayoutInflater.from(context).inflate(R.layout.view_connected_device_pop, this);
        status = ConnectedEarbudsDialog.DeviceStatus.STATUS_ONLY_EARBUDS;
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // url may be set after construction, so the device image is loaded again once shown.
        if (ProductPicHelper.getInstance().usingWallpaperId <= 0) {
            updateDeviceImg(url);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        //确保窗口被dettach前，设置为false。避免本Dialog不显示时，没有setActioned(false)
        setActivated(false);
        super.onDetachedFromWindow();
    }

    /**
     * Calls dismiss only when the view is marked shown; dismiss repeats the same check.
     */
    public void dismissWithIgnore() {
        if (isActivated()) {
            dismiss();
        }
    }

    /**
     * Expects whoever showed the view to have stored its WindowManager with setTag and set
     * activated to true. Without the flag nothing happens, so a second call does nothing.
     * removeViewImmediate detaches at once, which also runs onDetachedFromWindow, and the tag is
     * cleared so the manager is no longer referenced.
     */
    public void dismiss() {
        if (isActivated()) {
            WindowManager manager = (WindowManager) getTag();
            manager.removeViewImmediate(this);
            setTag(null);
            setActivated(false);

            // Stops the video that updateWallpaper starts for an mp4 wallpaper.
            if (videoView != null && videoView.isPlaying())
                videoView.stopPlayback();
        }
    }

    private void initView() {
        ConstraintLayout clRoot = findViewById(R.id.cl_root);
        ivWallpaper = findViewById(R.id.iv_wall_paper);
        tvTitle = findViewById(R.id.tv_title);
        videoView = findViewById(R.id.videoView);
        ivDeviceImg = findViewById(R.id.iv_device_img);
        clLeftBattery = findViewById(R.id.cl_left_battery);
        clLeftBatteryValue = findViewById(R.id.cl_left_battery_value);
        pbLeftBattery = findViewById(R.id.pb_left_battery);
        tvLeftBattery = findViewById(R.id.tv_left_battery);
        clRightBattery = findViewById(R.id.cl_right_battery);
        clRightBatteryValue = findViewById(R.id.cl_right_battery_value);
        pbRightBattery = findViewById(R.id.pb_right_battery);
        tvRightBattery = findViewById(R.id.tv_right_battery);
        clChargingBattery = findViewById(R.id.cl_charging_battery);
        clChargingBatteryValue = findViewById(R.id.cl_charging_battery_value);
        pbChargingBattery = findViewById(R.id.pb_charging_battery);
        tvChargingBattery = findViewById(R.id.tv_charging_battery);

        // A tap dismisses first. Then, only when CommonUtils.isBackground reports true for this
        // context, it opens EarphoneMainActivity and posts 1 to the repository's
        // connectEarbudsChip. FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is
        // not an Activity.
        clRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithIgnore();

                if (CommonUtils.isBackground(getContext())) {
                    Intent intent = new Intent(getContext(), EarphoneMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    Injection.provideMyRepository().connectEarbudsChip.postValue(1);

                }
            }
        });

        //如果已经应用了服务器壁纸，则使用服务器壁纸，否则使用url图片
        if (ProductPicHelper.getInstance().usingWallpaperId > 0) {
            // If the cached entry for the id in use is missing or has no file URL, neither image
            // is set here and the layout defaults remain.
            PopupWindowBean wallpaperInfo = ProductPicHelper.getInstance().getCacheServerWallpaperMsg(ProductPicHelper.getInstance().usingWallpaperId);
            if (wallpaperInfo != null && !StringUtils.isEmpty(wallpaperInfo.getFileUrl())) {
                updateWallpaper(wallpaperInfo);
                // Clears the device picture so only the wallpaper shows.
                ivDeviceImg.setImageResource(0);
            }
        } else {
            // url is still null while the constructor runs, so this shows the bundled
            // ic_earbuds_big image; the real url is loaded later in onAttachedToWindow.
            updateDeviceImg(url);
            ivWallpaper.setImageResource(0);
        }
    }

    //更新页壁纸
    private void updateWallpaper(PopupWindowBean wallpaperInfo) {
        // Only "#"-prefixed values reach Color.parseColor; one it cannot parse keeps the current
        // title colour.
        if (!StringUtils.isEmpty(wallpaperInfo.getTitleColor()) && wallpaperInfo.getTitleColor().startsWith("#")) {
            try {
                tvTitle.setTextColor(Color.parseColor(wallpaperInfo.getTitleColor()));
            } catch (IllegalArgumentException ignored) {
            }
        }

        String fileUrl = wallpaperInfo.getFileUrl();
        // Picks by the server's file type string: "gif" animates in ivWallpaper, "mp4" plays in
        // videoView over a still image, and any other value loads as a static bitmap.
        switch (wallpaperInfo.getFileType()) {
            case "gif":
                // Glide is bound to the application instance, so these loads are not tied to any
                // activity's lifecycle.
                Glide.with(AppApplication.getInstance()).asGif().load(fileUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.IMMEDIATE).into(ivWallpaper);
                break;
            case "mp4":
                // The still from getLoadUrl stays in ivWallpaper until the video renders its first
                // frame, so no blank area shows while the video prepares.
                Glide.with(AppApplication.getInstance()).asBitmap()
                        .load(wallpaperInfo.getLoadUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.IMMEDIATE).into(ivWallpaper);

                videoView.setVisibility(VISIBLE);
                videoView.setVideoURI(Uri.parse(fileUrl));
                videoView.start();

                // Looping and the info listener can only be set on the MediaPlayer, which
                // VideoView hands over once it is prepared.
                videoView.setOnPreparedListener(mediaPlayer -> {
                    mediaPlayer.setLooping(true);//循环播放
                    mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                //开始播放了才隐藏ivWallPaper
                                ivWallpaper.setVisibility(GONE);
                            }
                            // Returning true marks every info event as handled.
                            return true;
                        }
                    });
                });
                break;
            default:
                Glide.with(AppApplication.getInstance()).asBitmap().load(fileUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.IMMEDIATE).into(ivWallpaper);
                break;
        }
    }

    /**
     * A null or empty url gives the bundled image at once; otherwise Glide loads the url and falls
     * back to that same image on error. The ".gif" test is case-sensitive, so "buds.GIF" is loaded
     * as a still bitmap.
     */
    private void updateDeviceImg(String url) {
        if (StringUtils.isEmpty(url)) {
            ivDeviceImg.setImageResource(R.mipmap.ic_earbuds_big);
        } else {
            if (url.endsWith(".gif")) {
                Glide.with(AppApplication.getInstance())
                        .asGif()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.mipmap.ic_earbuds_big)
                        .priority(Priority.IMMEDIATE)
                        .into(ivDeviceImg);
            } else {
                Glide.with(AppApplication.getInstance())
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.mipmap.ic_earbuds_big)
                        .priority(Priority.IMMEDIATE)
                        .into(ivDeviceImg);
            }
        }
    }

    /**
     * Only stores the status; nothing is redrawn until refreshBattery runs.
     */
    public void setDeviceStatus(ConnectedEarbudsDialog.DeviceStatus status) {
        this.status = status;
    }

    /**
     * Levels are stored before the redraw because changeUiByDeviceStatus reads the fields. With a
     * null status the levels are still stored, but the views stay as they were.
     */
    public void refreshBattery(ConnectedEarbudsDialog.DeviceStatus status, int left, int right, int charging) {
        this.leftBattery = left;
        this.rightBattery = right;
        this.chargingBattery = charging;
        changeUiByDeviceStatus(status);
    }

    //根据设备状态、电池刷新界面
    private void changeUiByDeviceStatus(ConnectedEarbudsDialog.DeviceStatus status) {
        if (status == null)
            return;
        // Any status other than the two below gets the earbuds-only layout: left and right rows
        // shown, charging row hidden.
        switch (status) {
            case STATUS_ONLY_EARBUDS:
            default:
                clLeftBattery.setVisibility(VISIBLE);
                clLeftBatteryValue.setVisibility(VISIBLE);
                clRightBattery.setVisibility(VISIBLE);
                clRightBatteryValue.setVisibility(VISIBLE);
                clChargingBattery.setVisibility(GONE);
                clChargingBatteryValue.setVisibility(GONE);
                break;
            case STATUS_ONLY_CHARGING:
                clLeftBattery.setVisibility(GONE);
                clLeftBatteryValue.setVisibility(GONE);
                clRightBattery.setVisibility(GONE);
                clRightBatteryValue.setVisibility(GONE);
                clChargingBattery.setVisibility(VISIBLE);
                clChargingBatteryValue.setVisibility(VISIBLE);
                break;
            case STATUS_CHARGING_EARBUDS:
                clLeftBattery.setVisibility(VISIBLE);
                clLeftBatteryValue.setVisibility(VISIBLE);
                clRightBattery.setVisibility(VISIBLE);
                clRightBatteryValue.setVisibility(VISIBLE);
                clChargingBattery.setVisibility(VISIBLE);
                clChargingBatteryValue.setVisibility(VISIBLE);
                break;
        }
        // All three bars and labels are updated even when their rows are hidden, so they are
        // current if a later status shows them.
        changeProgress(pbLeftBattery, leftBattery);
        changeProgress(pbRightBattery, rightBattery);
        changeProgress(pbChargingBattery, chargingBattery);
        // Formats the level with a percent sign, for example 75 becomes "75%", using the default
        // locale's digits.
        tvLeftBattery.setText(String.format(Locale.getDefault(), "%d%%", leftBattery));
        tvRightBattery.setText(String.format(Locale.getDefault(), "%d%%", rightBattery));
        tvChargingBattery.setText(String.format(Locale.getDefault(), "%d%%", chargingBattery));
    }

    //根据百分比设置电池百分比颜色
    private void changeProgress(ProgressBar progressBar, int value) {
        // Colour bands are: above 50 green, 21 to 50 yellow, 20 or less red, so 50 is yellow and
        // 20 is red. No clamping is done here; ProgressBar limits the drawn progress to its own
        // range.
        if (value > 50)
            progressBar.setProgressDrawable(ContextCompat.getDrawable(progressBar.getContext(), R.drawable.bg_green_progress));
        else if (value > 20)
            progressBar.setProgressDrawable(ContextCompat.getDrawable(progressBar.getContext(), R.drawable.bg_yellow_progress));
        else progressBar.setProgressDrawable(ContextCompat.getDrawable(progressBar.getContext(), R.drawable.bg_red_progress));
        progressBar.setProgress(value);
    }
}
