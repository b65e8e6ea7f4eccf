/*
 * Home screen for connected earbuds: it watches the view model's active device, power and
 * noise-control LiveData, and shows the device name, the product image and the battery levels.
 * Taps on the mode icons and moves of the seek bar become device requests. When mode 1 or 2 is
 * reported, the mode observer asks for that mode's gain, and the gain observers then rebuild and
 * position the one shared seek bar only while the reported mode still matches. The product picture
 * lookup fills two URL fields that the key and find screens receive through bundles.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.baselibrary.utils.common.CommonUtils;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app_widget.DeviceBatteryInfo;
import com.ixnevo.earbuds.databinding.FragmentLxearbudsHomeBinding;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.custormview.seekbar.BubbleSeekBar;
import com.ixnevo.earbuds.ui.dialog.ConnectedEarbudsDialog;
import com.ixnevo.earbuds.ui.earphone.home.EarphoneHomeFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.cmd.SimpleRequestCallback2;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.device.LxEarbudsDeviceInfoFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.AncGainRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.AncModeRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.DeviceInfoRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.TransparencyGainRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.ABDevice;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.DeviceComponentPower;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.DevicePower;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.eq.LxEarbudsEqFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.eq.LxEarbudsRemoteEqFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.function.LxEarbudsKeyFunctionFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.function.LxEarbudsSearchDeviceFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.function.LxEarbudsSettingFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.models.ABEarbuds;
import com.ixnevo.earbuds.utils.ProductPicHelper;

import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 耳机的主界面
 *
 */
public class LxEarbudsHomeFragment extends MyBaseFragment<FragmentLxearbudsHomeBinding, LxEarbudsHomeViewModel> {

    /**
     * Large image URL from the picture lookup, handed to the find screen; it stays empty until a
     * lookup succeeds, and also when the response has no large image.
     */
    private String searchImgUrl = "";
    /**
     * Main image URL handed to the key function screen; it is empty until the lookup succeeds or
     * when the response has none.
     */
    private String mainImgUrl = "";

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_lxearbuds_home;
    }

    @Override
    public int initVariableId() {
        return 30;
    }

    @Override
    public void initData() {
        super.initData();
        // Listeners are attached here, once the binding used by every handler is in place.
        setListener();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getActiveDevice().observe(this, this::onActiveDeviceChanged);
        viewModel.getDevicePower().observe(this, this::onReceiveDevicePower);
        viewModel.getDeviceAncMode().observe(getViewLifecycleOwner(), ancMode -> {
            // A null mode hides the whole noise-control panel; any non-null value shows it, even
            // one outside 0 to 2.
            if (ancMode != null) {
                //主动降噪 0: anc关闭模式,，1：anc开启模式，2：通透模式
                viewModel.ancModeMLD.postValue(ancMode);
                // The boxed Byte is unboxed for the switch; a value other than 0, 1 or 2 leaves
                // the seek bar's enabled state and alpha as they were.
                switch (ancMode) {
                    case (byte) 0: //anc关闭模式
                        binding.seekbarAnc.setEnabled(false);
                        binding.seekbarAnc.setAlpha(0.3f);
                        break;
                    case (byte) 1://anc开启模式
                        binding.seekbarAnc.setEnabled(true);
                        binding.seekbarAnc.setAlpha(1f);
                        // The bar is enabled before the gain is known; its range and position come
                        // later from the gain observers below.
                        getAncInfo();
                        break;
                    case (byte) 2: //通透模式
                        binding.seekbarAnc.setEnabled(true);
                        binding.seekbarAnc.setAlpha(1f);
                        getTransInfo();
                        break;
                    default:
                        break;
                }
                binding.clAnc.setVisibility(View.VISIBLE);
            } else {
                binding.clAnc.setVisibility(View.GONE);
            }
        });

        viewModel.getDeviceAncGainNum().observe(this, ancGainNum -> {
            //anc模式下，降噪的档位
            if (ancGainNum != null && viewModel.getDeviceAncMode().getValue() == (byte) 1) {
                binding.seekbarAnc.getConfigBuilder()
                        .min(0.0f)
                        .max(ancGainNum)
                        .sectionCount(ancGainNum)
                        .build();
            } else {
                // A count that arrives while another mode is current, or a null count, disables
                // and dims the bar.
                binding.seekbarAnc.setEnabled(false);
                binding.seekbarAnc.setAlpha(0.3f);
            }
        });

        viewModel.getDeviceTransparencyGainNum().observe(this, transGainNum -> {
            //通透模式下，降噪的档位
            if (transGainNum != null && viewModel.getDeviceAncMode().getValue() == (byte) 2) {
                binding.seekbarAnc.getConfigBuilder()
                        .min(0.0f)
                        .max(transGainNum)
                        .sectionCount(transGainNum)
                        .build();
            } else {
                binding.seekbarAnc.setEnabled(false);
                binding.seekbarAnc.setAlpha(0.3f);
            }
        });

        viewModel.getDeviceAncGain().observe(this, ancGain -> {
            if (ancGain != null && viewModel.getDeviceAncMode().getValue() == (byte) 1) {
                // Because the bar is shared by both modes, a gain is applied only in its own mode,
                // so the other mode's value never moves the thumb.
                binding.seekbarAnc.setProgress(ancGain);
            }
        });
        viewModel.getDeviceTransparencyGain().observe(this, transGain -> {
            if (transGain != null && viewModel.getDeviceAncMode().getValue() == (byte) 2) {
                binding.seekbarAnc.setProgress(transGain);
            }
        });
    }


    private void setListener() {
        // A click only sends the mode request; the UI changes through the mode observer, not here.
        binding.ivAncOff.setOnClickListener(v -> setAncLevel((byte) 0));
        binding.ivAncOn.setOnClickListener(v -> setAncLevel((byte) 1));
        binding.ivAncTrans.setOnClickListener(v -> setAncLevel((byte) 2));

        binding.ivBigLogo.setOnClickListener(view -> ContentActivity.startContentActivity(requireActivity(), LxEarbudsDeviceInfoFragment.class.getCanonicalName()));

        binding.seekbarAnc.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Positions set in code by the gain observers are skipped here, so showing a
                // device value never sends it straight back to the device.
                if (!fromUser) {
                    return;
                }
                if (viewModel.getDeviceAncMode().getValue() == (byte) 1) {
                    // The int progress is narrowed to a byte; its range is the 0..count range set
                    // by the gain observers.
                    AncGainRequest request = new AncGainRequest((byte) progress);
                    sendRequestAndWaitSuccess(request, null);
                } else if (viewModel.getDeviceAncMode().getValue() == (byte) 2) {
                    TransparencyGainRequest request = new TransparencyGainRequest((byte) progress);
                    sendRequestAndWaitSuccess(request, null);
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

        });

        binding.clEq.setOnClickListener(v -> {
            // If remote EQ settings are present, the remote EQ screen opens; otherwise the local
            // EQ screen opens.
            if (viewModel.getDeviceRemoteEqSettings().getValue() != null) {
                ContentActivity.startContentActivity(requireActivity(), LxEarbudsRemoteEqFragment.class.getCanonicalName());
            } else {
                ContentActivity.startContentActivity(requireActivity(), LxEarbudsEqFragment.class.getCanonicalName());
            }
        });

        binding.clKeyset.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // If the picture lookup has not yet succeeded, the key screen receives an empty URL.
            bundle.putString("key_main_device_url", mainImgUrl);
            ContentActivity.startContentActivity(requireActivity(), LxEarbudsKeyFunctionFragment.class.getCanonicalName(), bundle);
        });
        binding.clSetting.setOnClickListener(v -> ContentActivity.startContentActivity(requireActivity(), LxEarbudsSettingFragment.class.getCanonicalName()));
        binding.clFind.setOnClickListener(v -> {
            //查找设备需要显示大图，所以传递url
            Bundle bundle = new Bundle();
            bundle.putString("key_search_device_url", searchImgUrl);
            ContentActivity.startContentActivity(requireActivity(), LxEarbudsSearchDeviceFragment.class.getCanonicalName(), bundle);
        });
    }

    private void onActiveDeviceChanged(ABDevice device) {
        // A null device is ignored, so the last shown info stays on screen.
        if (device != null) {
            showActiveDeviceInfo(device);
        }
    }

    /**
     * 显示设备相关信息
     *
     * @param device 返回的设备信息
     */
    private void showActiveDeviceInfo(final ABDevice device) {
        // Only earbuds are shown; any other device subtype leaves the screen unchanged.
        if (device instanceof ABEarbuds) {
            showActiveDeviceInfo((ABEarbuds) device);
        }
    }


    /**
     * 显示耳机设备信息
     *
     * @param earBuds 蓝牙耳机类
     */
    private void showActiveDeviceInfo(final ABEarbuds earBuds) {
        binding.tvDeviceName.setText(earBuds.getName());
        // The parent must be an EarphoneHomeFragment or null; a parent of any other type makes
        // this cast throw ClassCastException.
        EarphoneHomeFragment earphoneHomeFragment = (EarphoneHomeFragment) getParentFragment();
        if (earphoneHomeFragment != null) {
            earphoneHomeFragment.requestBanner(earBuds.getCustomPid(), earBuds.getCustomVid());
            // The firmware string comes from the view model and is empty while no version is
            // known.
            earphoneHomeFragment.bindDevice(earBuds.getCustomPid(), earBuds.getCustomVid(), earBuds.getBtAddress(), viewModel.getFirmwareVersion());
        }
        // The lookup answers asynchronously, so the URL fields and the big image are set only when
        // the callback runs.
        ProductPicHelper.getInstance().getProductPic(earBuds.getBtAddress(), earBuds.getCustomPid(), earBuds.getCustomVid(), new ProductPicHelper.HttpCallback<DevicePicBean>() {
            @Override
            public void onSuccess(DevicePicBean data) {
                // An empty main URL is turned into null, so updateImageView shows the built-in
                // earbuds picture.
                updateImageView(getContext(), binding.ivBigLogo, StringUtils.isEmpty(data.getMain()) ? null : data.getMain());
                //获取main为主设备连接图,large为耳机大图,induction配网大图,其中图片地址为空是主从设备为默认图
                searchImgUrl = StringUtils.isEmpty(data.getLarge()) ? "" : data.getLarge();
                mainImgUrl = StringUtils.isEmpty(data.getMain()) ? "" : data.getMain();
                if (earphoneHomeFragment != null) {
                    // The connected dialog gets the induction image URL, or an empty string when
                    // the response has none.
                    earphoneHomeFragment.showConnectedDialog(StringUtils.isEmpty(data.getInduction()) ? "" : data.getInduction()
                            , earBuds.getBtAddress(), ConnectedEarbudsDialog.DeviceStatus.STATUS_ONLY_EARBUDS, true);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                // On failure, all three images go back to their built-in defaults and the dialog
                // is shown with no image URL.
                updateImageView(getContext(), binding.ivBigLogo, null);
                updateImageView(getContext(), binding.ivBatteryLeft, null);
                updateImageView(getContext(), binding.ivBatteryRight, null);
                if (earphoneHomeFragment != null) {
                    earphoneHomeFragment.showConnectedDialog("", earBuds.getBtAddress(), ConnectedEarbudsDialog.DeviceStatus.STATUS_ONLY_EARBUDS, true);
                }
            }
        });
        // Battery levels are read from the device object only when its feature version is 1; in
        // all other cases they come only through onReceiveDevicePower.
        if (earBuds.getFeatureVersion() == 1) {
            final int leftBatteryLevel = earBuds.getLeftBatteryLevel();
            setBatteryLevelText(binding.tvBatteryLeftValue, leftBatteryLevel);
            final int rightBatteryLevel = earBuds.getRightBatteryLevel();
            setBatteryLevelText(binding.tvBatteryRightValue, rightBatteryLevel);
            DeviceBatteryInfo deviceBatteryInfo = new DeviceBatteryInfo();
            // Uses the same type value as onReceiveDevicePower, so both paths post records of the
            // same kind.
            deviceBatteryInfo.setType(2);
            deviceBatteryInfo.setLeftBattery(leftBatteryLevel);
            deviceBatteryInfo.setRightBattery(rightBatteryLevel);
            viewModel.getConnectEarbudsBatteryInfo().postValue(deviceBatteryInfo);
            // The app widget is refreshed after the battery record is posted to the shared
            // LiveData.
            CommonUtils.updateBatteryAppWidgetStatus(getActivity());
        }
    }

    /**
     * 通过Glide显示图片,如果url为空，则使用内置的默认图
     *
     * @param context   上下文
     * @param imageView 显示预览图的控件
     * @param url       预览图地址
     */
    private void updateImageView(Context context, ImageView imageView, String url) {
        if (imageView == null) return;
        // Picks the built-in fallback picture by view id; any other view keeps resId at 0.
        int resId = 0;
        switch (imageView.getId()) {
            case R.id.iv_big_logo:
                resId = R.mipmap.ic_earbuds_big;
                break;
            case R.id.iv_battery_left:
                resId = R.mipmap.ic_earbuds_left;
                break;
            case R.id.iv_battery_right:
                resId = R.mipmap.ic_earbuds_right;
                break;
            default:
                break;
        }
        // An empty or null URL shows the fallback at once, with no network load.
        if (StringUtils.isEmpty(url)) {
            imageView.setImageResource(resId);
            return;
        }
        // The suffix test is case-sensitive, so ".GIF" or a URL with a query string after ".gif"
        // is loaded through the bitmap path.
        if (url.endsWith(".gif")) {
            // DiskCacheStrategy.DATA keeps the downloaded source data on disk, and error(resId)
            // shows the fallback if the load fails.
            Glide.with(context).asGif().load(url).centerInside().diskCacheStrategy(DiskCacheStrategy.DATA).error(resId).into(imageView);
        } else {
            Glide.with(context).asBitmap().load(url).centerInside().diskCacheStrategy(DiskCacheStrategy.DATA).error(resId).into(imageView);
        }
    }


    private void onReceiveDevicePower(DevicePower devicePower) {
        // A fresh record is built on each update; a side with no power data leaves its field
        // unset, and its text shows "?".
        DeviceBatteryInfo deviceBatteryInfo = new DeviceBatteryInfo();
        deviceBatteryInfo.setType(2);
        // A null power object changes nothing: no text update, no post and no widget refresh.
        if (devicePower != null) {
            DeviceComponentPower lpwer = devicePower.getLeftSidePower();
            if (lpwer != null) {
                final int value = lpwer.getPowerLevel();
                setBatteryLevelText(binding.tvBatteryLeftValue, value);
                deviceBatteryInfo.setLeftBattery(value);
            } else {
                binding.tvBatteryLeftValue.setText("?");
            }
            DeviceComponentPower rpwer = devicePower.getRightSidePower();
            if (rpwer != null) {
                final int value = rpwer.getPowerLevel();
                setBatteryLevelText(binding.tvBatteryRightValue, value);
                deviceBatteryInfo.setRightBattery(value);
            } else {
                binding.tvBatteryRightValue.setText("?");
            }
            viewModel.getConnectEarbudsBatteryInfo().postValue(deviceBatteryInfo);
            CommonUtils.updateBatteryAppWidgetStatus(getActivity());
        }
    }


    private void setBatteryLevelText(TextView view, int level) {
        // "%%" is a literal percent sign, so a level of 85 is shown as "85%".
        view.setText(String.format("%s%%", level));
    }

    private void setAncLevel(byte level) {
        // The callback is null, so a failed result passes silently and only a timeout shows a
        // toast.
        AncModeRequest request = new AncModeRequest(level);
        sendRequestAndWaitSuccess(request, null);
    }

    /**
     * 获取anc信息
     */
    private void getAncInfo() {
        // Sent without a callback, so unlike sendRequestAndWaitSuccess no timeout toast is shown.
        DeviceInfoRequest request = new DeviceInfoRequest((byte) 0x13).requireAncGain();
        viewModel.sendRequest(request);
    }

    /**
     * 获取trans信息
     */
    private void getTransInfo() {
        DeviceInfoRequest request = new DeviceInfoRequest((byte) 0x14).requireTransparencyGain();
        viewModel.sendRequest(request);
    }

    /**
     * 发送一个请求并等待成功
     */
    private void sendRequestAndWaitSuccess(final Request request, SimpleRequestCallback2 callback) {
        // Wraps the caller's callback so that every timeout shows a toast even when no callback is
        // given; an unsuccessful completion is only forwarded.
        viewModel.sendRequest(request, new SimpleRequestCallback2() {
            @Override
            public void onComplete(boolean isSuccess) {
                if (callback != null) {
                    callback.onComplete(isSuccess);
                }
            }

            @Override
            public void onTimeout() {
                ToastUtils.showShort(getString(R.string.request_timeout));
                if (callback != null) {
                    callback.onTimeout();
                }
            }
        });
    }

}
