/*
 * Shows a popup anchored to the bottom of the screen for a connected pair of earbuds: a device
 * picture or wallpaper on top, and up to three battery rows for the left bud, the right bud and
 * the charging case. Callers pass the picture, wallpaper and battery state through a constructor.
 * onCreateView sizes the window, binds the layout and picks the picture with setWallPaper. It then
 * either hides every battery row or draws the rows through changeUiByDeviceStatus. The
 * refreshBattery overloads store new levels in the fields and redraw through that same path.
 * Dismissing the dialog stops any wallpaper video.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.DialogConnectedEarbudsBinding;
import com.ixnevo.earbuds.network.bean.PopupWindowBean;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import java.util.Locale;

import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.StringUtils;

public class ConnectedEarbudsDialog extends BaseDialogFragment {

    /**
     * Null until onCreateView binds the layout; changeUiByDeviceStatus returns without drawing
     * while it is null.
     */
    private DialogConnectedEarbudsBinding mBinding;

    /**
     * 设备图片
     */
    private String deviceUrl;

    /**
     * 左耳电量(%)
     */
    private int leftBattery;
    /**
     * 右耳电量(%)
     */
    private int rightBattery;
    /**
     * 充电仓电量(%)
     */
    private int chargingBattery;

    /**
     * 壁纸
     */
    private PopupWindowBean wallpaperInfo;
    /**
     * 是预览 还是设置
     */
    private boolean isPreview;

    /**
     * Chooses which battery rows are shown. The no-argument constructor leaves it null, and a null
     * status makes changeUiByDeviceStatus return before drawing anything.
     */
    private DeviceStatus status;

    /**
     * When true, onCreateView hides all six battery views instead of drawing levels; only the
     * constructor that takes hideBattery sets it.
     */
    private boolean isHideBattery;

    //电量满格
    private boolean isFullBattery;

    /**
     * Levels above 50 draw green, levels above 20 draw yellow, and 20 or below draw red; see
     * changeProgress.
     */
    public final static int PROGRESS_NORMAL = 50;
    public final static int PROGRESS_WARNING = 20;

    public enum DeviceStatus {
        STATUS_ONLY_EARBUDS(0),
        STATUS_ONLY_CHARGING(1),
        STATUS_CHARGING_EARBUDS(2);

        public final int id;

        DeviceStatus(int id) {
            this.id = id;
        }

        /**
         * Maps a stored id back to a status. Ids 1 and 2 match their statuses, and any other
         * value, such as 0 or 7, falls back to STATUS_ONLY_EARBUDS.
         */
        public static DeviceStatus getStatusById(int id) {
            if (id == STATUS_ONLY_CHARGING.id) {
                return STATUS_ONLY_CHARGING;
            } else if (id == STATUS_CHARGING_EARBUDS.id) {
                return STATUS_CHARGING_EARBUDS;
            }
            return STATUS_ONLY_EARBUDS;
        }
    }

    /**
     * Shows only the earbud rows and leaves the three levels at 0. When fullBattery is true,
     * changeUiByDeviceStatus replaces those levels with 100 before drawing.
     */
    public ConnectedEarbudsDialog(String deviceUrl, boolean isPreview, PopupWindowBean wallpaperInfo,boolean fullBattery) {
        this.deviceUrl = deviceUrl;
        this.isPreview = isPreview;
        this.wallpaperInfo = wallpaperInfo;
        status = DeviceStatus.STATUS_ONLY_EARBUDS;
        isFullBattery = fullBattery;
    }

    /**
     * Copies the three levels from the response; with a null response they stay at 0.
     */
    public ConnectedEarbudsDialog(String deviceUrl, boolean isPreview, PopupWindowBean wallpaperInfo,
                                  DeviceStatus status, ADVInfoResponse responseData) {
        this.deviceUrl = deviceUrl;
        this.isPreview = isPreview;
        this.wallpaperInfo = wallpaperInfo;
        this.status = status;
        if (responseData != null) {
            leftBattery = responseData.getLeftDeviceQuantity();
            rightBattery = responseData.getRightDeviceQuantity();
            chargingBattery = responseData.getChargingBinQuantity();
        }
    }

    public ConnectedEarbudsDialog(String deviceUrl, boolean isPreview, PopupWindowBean wallpaperInfo,
                                  DeviceStatus status, boolean hideBattery) {
        this.deviceUrl = deviceUrl;
        this.isPreview = isPreview;
        this.wallpaperInfo = wallpaperInfo;
        this.status = status;
        isHideBattery = hideBattery;
    }

    /**
     * Leaves status null, so no battery levels are drawn. isPreview is false, so the picture comes
     * from the in-use wallpaper or from the device image path.
     */
    public ConnectedEarbudsDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                // Width is 94% of the screen and height is nine tenths of that width, using
                // integer division. On a 1080 px screen the width is round(1015.2) = 1015 and the
                // height is 1015 / 10 * 9 = 909.
                params.width = Math.round(getScreenWidth() * 0.94f);
                params.height = params.width / 10 * 9;
                params.gravity = Gravity.BOTTOM;
                // Lifts the window 15 dp above the bottom edge it is anchored to.
                params.y = ConvertUtils.dp2px(15);
                params.dimAmount = 0.3f;
                params.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        setCancelable(true);
        View rootView = inflater.inflate(R.layout.dialog_connected_earbuds, container, false);
        // The bind must come before setWallPaper and the battery code, because they reach every
        // view through mBinding.
        mBinding = DataBindingUtil.bind(rootView);
        setWallPaper(isPreview, wallpaperInfo);
        if (isHideBattery) {
            hideBattery();
        } else {
            refreshBattery(status);
        }

        return rootView;
    }

    /**
     * 设置壁纸
     */
    public void setWallPaper(boolean isPreview, PopupWindowBean wallpaperInfo) {
        // In preview, the wallpaper passed in is used when it has a file URL; otherwise the device
        // picture is shown.
        if (isPreview) {
            if (wallpaperInfo == null || StringUtils.isEmpty(wallpaperInfo.getFileUrl())) {
                updateDeviceImg(deviceUrl);
            } else {
                updateWallpaper(wallpaperInfo);
            }
        } else {
            // Outside preview, the wallpaper argument is not used. A positive in-use wallpaper id
            // loads that wallpaper from the helper's cache; if the cache has no entry or no file
            // URL, neither picture is loaded.
            if (ProductPicHelper.getInstance().usingWallpaperId > 0) {
                PopupWindowBean cache = ProductPicHelper.getInstance().getCacheServerWallpaperMsg(ProductPicHelper.getInstance().usingWallpaperId);
                if (cache != null && !StringUtils.isEmpty(cache.getFileUrl())) {
                    updateWallpaper(cache);
                }
            } else {
                updateDeviceImg(deviceUrl);
            }
        }
    }

    /**
     * Loads url into the device image view. An empty URL shows the bundled earbuds image, a URL
     * ending in .gif loads as an animation, and any other URL loads as a still bitmap; a failed
     * load falls back to the bundled image. Loading with the application context ties the request
     * to the app's lifecycle rather than to this fragment's.
     */
    private void updateDeviceImg(String url) {
        if (StringUtils.isEmpty(url)) {
            mBinding.ivDeviceImg.setImageResource(R.mipmap.ic_earbuds_big);
        } else {
            if (url.endsWith(".gif")) {
                Glide.with(AppApplication.getInstance()).asGif().load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.mipmap.ic_earbuds_big)
                        .priority(Priority.IMMEDIATE)
                        .into(mBinding.ivDeviceImg);
            } else {
                Glide.with(AppApplication.getInstance()).asBitmap().load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.mipmap.ic_earbuds_big)
                        .priority(Priority.IMMEDIATE)
                        .into(mBinding.ivDeviceImg);
            }
        }
    }

    /**
     * Applies a wallpaper to the background view: the title color first, then the file chosen by
     * its type.
     */
    private void updateWallpaper(PopupWindowBean wallpaperInfo) {
        // Only colors starting with "#" are applied; one that is not a valid hex color keeps the
        // current title color.
        if (!StringUtils.isEmpty(wallpaperInfo.getTitleColor())
                && wallpaperInfo.getTitleColor().startsWith("#")) {
            try {
                mBinding.tvTitle.setTextColor(Color.parseColor(wallpaperInfo.getTitleColor()));
            } catch (IllegalArgumentException ignored) {
            }
        }
        String fileUrl = wallpaperInfo.getFileUrl();
        String fileType = wallpaperInfo.getFileType();
        // A gif loads animated. An mp4 shows a still from getLoadUrl while the video plays over
        // it. Any other type loads fileUrl as a bitmap.
        switch (fileType) {
            case "gif":
                Glide.with(AppApplication.getInstance()).asGif().load(fileUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.IMMEDIATE)
                        .into(mBinding.ivWallPaper);
                break;
            case "mp4":
                Glide.with(AppApplication.getInstance()).asBitmap().load(wallpaperInfo.getLoadUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.IMMEDIATE)
                        .into(mBinding.ivWallPaper);
                //加载本地视频或者网络视频
                mBinding.videoView.setVisibility(View.VISIBLE);
                // The still image stays visible underneath until the info listener sees
                // MEDIA_INFO_VIDEO_RENDERING_START and hides it.
                mBinding.videoView.setVideoURI(Uri.parse(fileUrl));
                mBinding.videoView.start();
                mBinding.videoView.setOnPreparedListener(player -> {
                    //循环播放
                    player.setLooping(true);
                    player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                mBinding.ivWallPaper.setVisibility(View.GONE);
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
                        .priority(Priority.IMMEDIATE)
                        .into(mBinding.ivWallPaper);
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // mBinding is null if the dialog is dismissed before its view was created. stopPlayback
        // ends the looping wallpaper video before the base class handles the dismissal.
        if (null != mBinding) {
            mBinding.videoView.stopPlayback();
        }

        super.onDismiss(dialog);
    }

    /**
     * Hides the icon and value views of all three rows. It uses mBinding without a null check, so
     * the view must already exist.
     */
    public void hideBattery() {
        mBinding.clLeftBattery.setVisibility(View.GONE);
        mBinding.clLeftBatteryValue.setVisibility(View.GONE);
        mBinding.clRightBattery.setVisibility(View.GONE);
        mBinding.clRightBatteryValue.setVisibility(View.GONE);
        mBinding.clChargingBattery.setVisibility(View.GONE);
        mBinding.clChargingBatteryValue.setVisibility(View.GONE);
    }

    /**
     * Redraws using the stored levels; only which rows are visible can change.
     */
    public void refreshBattery(DeviceStatus status) {
        changeUiByDeviceStatus(status);
    }

    /**
     * Stores the given levels before redrawing, so later calls to refreshBattery(status) reuse
     * them.
     */
    public void refreshBattery(DeviceStatus status, int leftBattery, int rightBattery, int chargingBattery) {
        this.leftBattery = leftBattery;
        this.rightBattery = rightBattery;
        this.chargingBattery = chargingBattery;
        changeUiByDeviceStatus(status);
    }

    /**
     * Reads the three levels from the response and redraws; the response is dereferenced, so it
     * must not be null.
     */
    public void refreshBattery(DeviceStatus status, ADVInfoResponse response) {
        this.leftBattery = response.getLeftDeviceQuantity();
        this.rightBattery = response.getRightDeviceQuantity();
        this.chargingBattery = response.getChargingBinQuantity();
        changeUiByDeviceStatus(status);
    }

    public void refreshBattery(DeviceStatus status, BleScanMessage response) {
        this.leftBattery = response.getLeftDeviceQuantity();
        this.rightBattery = response.getRightDeviceQuantity();
        this.chargingBattery = response.getChargingBinQuantity();
        changeUiByDeviceStatus(status);
    }

    /**
     * Sets row visibility from the status, then fills all three bars and labels with the stored
     * levels, including rows that are hidden.
     */
    private void changeUiByDeviceStatus(DeviceStatus status) {
        if (null == mBinding || null == status) return;
        switch (status) {
            case STATUS_ONLY_CHARGING://仅充电
                mBinding.clLeftBattery.setVisibility(View.GONE);
                mBinding.clLeftBatteryValue.setVisibility(View.GONE);
                mBinding.clRightBattery.setVisibility(View.GONE);
                mBinding.clRightBatteryValue.setVisibility(View.GONE);
                mBinding.clChargingBattery.setVisibility(View.VISIBLE);
                mBinding.clChargingBatteryValue.setVisibility(View.VISIBLE);
                break;
            case STATUS_CHARGING_EARBUDS://充电里有耳机
                mBinding.clLeftBattery.setVisibility(View.VISIBLE);
                mBinding.clLeftBatteryValue.setVisibility(View.VISIBLE);
                mBinding.clRightBattery.setVisibility(View.VISIBLE);
                mBinding.clRightBatteryValue.setVisibility(View.VISIBLE);
                mBinding.clChargingBattery.setVisibility(View.VISIBLE);
                mBinding.clChargingBatteryValue.setVisibility(View.VISIBLE);
                break;
            default:
                mBinding.clLeftBattery.setVisibility(View.VISIBLE);
                mBinding.clLeftBatteryValue.setVisibility(View.VISIBLE);
                mBinding.clRightBattery.setVisibility(View.VISIBLE);
                mBinding.clRightBatteryValue.setVisibility(View.VISIBLE);
                mBinding.clChargingBattery.setVisibility(View.GONE);
                mBinding.clChargingBatteryValue.setVisibility(View.GONE);
                break;
        }

        // Overwrites the stored fields, not just what is displayed. Every later redraw therefore
        // also shows 100, even after new levels are passed in.
        if (isFullBattery){
            leftBattery = 100;
            rightBattery = 100;
            chargingBattery = 100;
        }

        changeProgress(mBinding.pbLeftBattery, leftBattery);
        changeProgress(mBinding.pbRightBattery, rightBattery);
        changeProgress(mBinding.pbChargingBattery, chargingBattery);

        // Labels show the level with a percent sign, so 75 becomes "75%", with digits formatted
        // for the default locale.
        mBinding.tvLeftBattery.setText(String.format(Locale.getDefault(), "%d%%", leftBattery));
        mBinding.tvRightBattery.setText(String.format(Locale.getDefault(), "%d%%", rightBattery));
        mBinding.tvChargingBattery.setText(String.format(Locale.getDefault(), "%d%%", chargingBattery));
    }

    /**
     * Picks the bar's drawable from the thresholds, then sets the progress. For example, 51 is
     * green, 50 and 21 are yellow, and 20 and 0 are red.
     */
    private void changeProgress(ProgressBar pb, int battery) {
        if (battery > PROGRESS_NORMAL) {
            pb.setProgressDrawable(ContextCompat.getDrawable(pb.getContext(), R.drawable.bg_green_progress));
        } else if (battery > PROGRESS_WARNING) {
            pb.setProgressDrawable(ContextCompat.getDrawable(pb.getContext(), R.drawable.bg_yellow_progress));
        } else {
            pb.setProgressDrawable(ContextCompat.getDrawable(pb.getContext(), R.drawable.bg_red_progress));
        }
        pb.setProgress(battery);
    }

}
