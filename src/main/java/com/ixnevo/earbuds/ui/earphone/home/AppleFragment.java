/*
 * Shows a connected earbud's picture, name, battery levels and key assignments, and passes battery
 * data on to the app widget. initData reads the pid, vid and address arguments, inflates the three
 * battery layouts and asks the RCSP controller for the device's settings; that reply loads product
 * images, builds the key list and stores the device in the database. The view model's LiveData
 * then drives the display: updateDeviceConfig picks a battery layout and sets currentDeviceType,
 * and then asks for fresh ADV info. updateDeviceSettings reads currentDeviceType to decide which
 * inflated layout gets the battery numbers. The three battery views, currentDeviceType and
 * devicePicBean are shared by these paths.
 */
package com.ixnevo.earbuds.ui.earphone.home;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.common.CommonUtils;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app_widget.DeviceBatteryInfo;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.databinding.FragmentAppleBinding;
import com.ixnevo.earbuds.network.bean.AllDeviceConfigBean;
import com.ixnevo.earbuds.network.bean.DeviceConfigBean;
import com.ixnevo.earbuds.network.bean.DeviceConfigBeanNew;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.custormview.batteryview.BatteryView;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.earphone.adapter.AppleHeadsetKeyAdapter;
import com.ixnevo.earbuds.ui.earphone.bean.HistoryDevice;
import com.ixnevo.earbuds.ui.earphone.bean.KeyBean;
import com.ixnevo.earbuds.ui.earphone.bean.VoiceModeItem;
import com.ixnevo.earbuds.ui.earphone.history.EarphoneHistoryRecordFragment;
import com.ixnevo.earbuds.ui.earphone.setting.DevSettingsDetailsFragment;
import com.ixnevo.earbuds.ui.earphone.tool.MyProductUtil;
import com.ixnevo.earbuds.ui.earphone.tool.ProductUtil;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.component.utils.ValueUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.utils.StringUtils;

/**
 * Binds fragment_apple to AppleViewModel through MyBaseFragment; initContentView and
 * initVariableId below supply the layout and binding variable.
 */
public class AppleFragment extends MyBaseFragment<FragmentAppleBinding, AppleViewModel> {
    /**
     * Shared controller instance, used here to look up the device's history entry (and with it the
     * ADV protocol version).
     */
    private final RCSPController mRCSPController = RCSPController.getInstance();
    /**
     * Created lazily by either initKeySettingList or updateKeySettingsList, whichever runs first,
     * so both share one adapter.
     */
    private AppleHeadsetKeyAdapter mKeyAdapter;
    /**
     * Battery layout for a single headset (type 1), inflated once and swapped into flBattery as
     * needed.
     */
    private View view_battery_headset;
    /**
     * Battery layout for left and right earbuds (type 2); also the default when no device config
     * is known.
     */
    private View view_battery_tws;
    /**
     * Battery layout for left, right and charging case (type 3), with text values and BatteryView
     * gauges.
     */
    private View view_battery_tws_charging_bin;
    /**
     * 1 = headset, 2 = TWS, 3 = TWS with charging case; stays 0 until updateDeviceConfig runs, and
     * in that state updateDeviceSettings writes no battery values.
     */
    private int currentDeviceType;
    /**
     * pid, vid and address are read from the arguments in initData; the device callback uses its
     * own local int pid and vid, which hide these fields.
     */
    String pid;
    String vid;
    String address;
    private List<VoiceModeItem> mModeItemList;

    /**
     * Set from the database row for the connected address once the settings reply arrives; stays
     * null if no row exists.
     */
    private HistoryDevice record;

    private String searchImgUrl = "";//搜索图
    private String mainImgUrl = "";//主界面图
    private String searchMainImgUrl = "";//搜索主界面图
    private String infoImgUrl = "";//搜索详情图
    /**
     * 产品图
     */
    private DevicePicBean devicePicBean;

    /**
     * Entry point: the arguments must carry key_pid, key_vid and key_address, because toString is
     * called on each value without a null check.
     */
    @Override
    public void initData() {
        super.initData();
        Bundle arguments = getArguments();
        pid = arguments.get("key_pid").toString();
        vid = arguments.get("key_vid").toString();
        address = arguments.get("key_address").toString();
        // The battery layouts must exist before the device config arrives, because
        // updateDeviceConfig adds them straight into flBattery.
        initBatteryView();
        initDeviceInfo();
        setListener();
    }

    /**
     * Each layout is inflated with no parent, so it can be detached and attached to flBattery
     * repeatedly without being re-inflated.
     */
    private void initBatteryView() {
        view_battery_headset = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_battery_apple, null);
        view_battery_tws = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_battery_tws_apple, null);
        view_battery_tws_charging_bin = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_battery_tws_charging_bin_modify, null);
    }

    /**
     * Asks the connected device for its settings through RCSP; the reply starts image loading, the
     * key list and the database write. Everything here depends on viewModel.getConnectedDevice()
     * returning the device.
     */
    private void initDeviceInfo() {
        RCSPController.getInstance().getDeviceSettingsInfo(viewModel.getConnectedDevice(), -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, ADVInfoResponse advInfoResponse) {
                // pid and vid from the device reply; the vid passed on is the reply's uid value.
                int pid = advInfoResponse.getPid();
                int vid = advInfoResponse.getUid();
                // Fetches the per-product setting file; its result reaches this fragment through
                // the view model's config LiveData.
                viewModel.getDeviceSettingFile(pid, vid);
                if (!bluetoothDevice.getAddress().isEmpty()) {
                    CacheUtil.setDeviceAddress(bluetoothDevice.getAddress());
                }
                // The database lookup uses the view model's connected device address, not the
                // address in the callback; an empty address stops the whole chain, so no images,
                // key list or database insert happen.
                String address = viewModel.getConnectedDevice().getAddress();
                if (StringUtils.isEmpty(address)) {
                    return;
                }
                CommonDevice commonDevice;
                commonDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(address);
                HistoryDevice historyDevice = new HistoryDevice(commonDevice);
                // If the device is already stored, the stored pid and vid replace the ones just
                // reported, and they are used for the image lookup and the insert below.
                if (commonDevice != null) {
                    record = new HistoryDevice(commonDevice);
                    pid = record.getDevice().getPid();
                    vid = record.getDevice().getVid();
                }

                // First image request: shows the product's info image on the big logo, or the
                // default artwork if it has none or the request fails. It returns early if the
                // view is gone, because the callback can arrive after the fragment's view is
                // destroyed.
                ProductPicHelper.getInstance().getProductPic(bluetoothDevice.getAddress(), pid, vid, new ProductPicHelper.HttpCallback<DevicePicBean>() {
                    @Override
                    public void onSuccess(DevicePicBean devicePicBean) {
                        if (getContext() == null || binding == null) {
                            return;
                        }
                        updateImageView(getContext(), binding.ivBigLogo, StringUtils.isEmpty(devicePicBean.getInfo()) ? null : devicePicBean.getInfo());
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        if (getContext() == null || binding == null) {
                            return;
                        }
                        updateImageView(getContext(), binding.ivBigLogo, null);
                    }
                });
                initKeySettingList();
                // Saves or updates the device row with category 2, the advertised name and the pid
                // and vid chosen above.
                DbHelper.getInstance().getCommonDeviceDao().insertDevice(new CommonDevice(bluetoothDevice.getAddress(), 2, advInfoResponse.getDeviceName(), pid, vid));

                // Second image request for the same product: it keeps the result, shows the main
                // image on the big logo and the headset battery view, and caches the URLs. Both
                // requests write to ivBigLogo, so the image left showing is from whichever reply
                // arrives last.
                ProductPicHelper.getInstance().getProductPic(bluetoothDevice.getAddress(), pid, vid, new ProductPicHelper.HttpCallback<DevicePicBean>() {
                    @Override
                    public void onSuccess(DevicePicBean devicePicBean) {
                        // Kept so that updateBatteryImageView, which runs again after every config
                        // update, can reuse the main image.
                        AppleFragment.this.devicePicBean = devicePicBean;
                        if (getContext() != null) {
                            updateImageView(getContext(), binding.ivBigLogo, StringUtils.isEmpty(devicePicBean.getMain()) ? null : devicePicBean.getMain());
                            updateBatteryImageView();
                        }
                        // Missing URLs are stored as empty strings, so the cache never receives
                        // null; both searchMainImgUrl and infoImgUrl come from the info image.
                        searchImgUrl = StringUtils.isEmpty(devicePicBean.getLarge()) ? "" : devicePicBean.getLarge();//大图
                        mainImgUrl = StringUtils.isEmpty(devicePicBean.getMain()) ? "" : devicePicBean.getMain();
                        searchMainImgUrl = StringUtils.isEmpty(devicePicBean.getInfo()) ? "" : devicePicBean.getInfo();
                        infoImgUrl = StringUtils.isEmpty(devicePicBean.getInfo()) ? "" : devicePicBean.getInfo();

                        CacheUtil.setSearchMainImgUrl(searchMainImgUrl);
                        CacheUtil.setSearchImgUrl(searchImgUrl);
                        // Runs on a background thread, away from the main thread, where this
                        // callback's UI updates are made.
                        new Thread(() -> {
                            CacheUtil.setDeviceImg(searchImgUrl);
                        }).start();
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        // Even on failure the headset battery image is refreshed; with
                        // devicePicBean still null it falls back to the default artwork.
                        updateBatteryImageView();
                    }
                });
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                // A failed settings query clears any earlier picture data, so both the big logo
                // and the headset battery image show the default artwork.
                devicePicBean = null;
                updateImageView(getContext(), binding.ivBigLogo, null);
                updateBatteryImageView();
            }
        });
    }

    /**
     * Tapping the big logo opens the history record screen for the connected device, using the row
     * stored under its address.
     */
    private void setListener() {
        binding.ivBigLogo.setOnClickListener(v -> {
            if (viewModel.getConnectedDevice() == null) {
                return;
            }
            String address = viewModel.getConnectedDevice().getAddress();
            if (StringUtils.isEmpty(address)) {
                return;
            }
            CommonDevice commonDevice;
            commonDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(address);
            HistoryDevice historyDevice = new HistoryDevice(commonDevice);
            Bundle bundle = new Bundle();
            // Passed under KEY_EARPHONE_HISTORY_RECORD, the key under which the opened screen
            // receives the record.
            bundle.putSerializable(KEY_EARPHONE_HISTORY_RECORD, historyDevice);


            ContentActivity.startContentActivity(requireActivity(), EarphoneHistoryRecordFragment.class.getCanonicalName(), bundle);
        });
        binding.rlModifyName.setOnClickListener(v -> {
        });
    }


    public static final String KEY_EARPHONE_HISTORY_RECORD = "key_earphone_history_record";


    /**
     * Asks whether a new device name should apply now or later: the left button passes false and
     * the right button passes true to viewModel.changeDeviceName.
     */
    private void showRebootDialog(String newName) {
        String title = getString(R.string.device_name_change_tips);
        String content = getString(R.string.modify_dev_name_tips);

        // Joins title and content into one string and colours each part. Example: a 10-character
        // title and a 20-character content give a dark span over 0–10 and a grey span over 10–30;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from growing into text inserted at their edges.
        SpannableString spanContent = new SpannableString(title + content);
        int contentStart = 0;
        int contentEnd = contentStart + title.length();
        int tipsEnd = contentEnd + content.length();
        spanContent.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_242424)), contentStart, contentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanContent.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_999999)), contentEnd, tipsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TitleContentTwoButtonDialog titleContentTwoButtonDialog = new TitleContentTwoButtonDialog();
        titleContentTwoButtonDialog.setTitleText(getString(R.string.tips))
                .setContentText(spanContent.toString())
                .setLeftText(getString(R.string.not_immediately_effective))
                .setRightText(getString(R.string.immediately_effective))
                .setOnLeftButtonClickListener(() -> {
                    viewModel.changeDeviceName(newName, false);
                })
                .setOnRightButtonClickListener(() -> {
                    viewModel.changeDeviceName(newName, true);
                });
        // Not cancellable, so the dialog closes only through one of its two choices.
        titleContentTwoButtonDialog.setCancelable(false);
        titleContentTwoButtonDialog.show(getChildFragmentManager(), TitleContentTwoButtonDialog.class.getCanonicalName());
    }


    /**
     * All three observers are bound to the view lifecycle, so updates stop while the view is
     * destroyed and resume after it is recreated.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.deviceADVInfoMLD.observe(getViewLifecycleOwner(), this::updateDeviceSettings);
        viewModel.connectedDeviceConfigMLD.observe(getViewLifecycleOwner(), this::updateDeviceConfig);
        // The activity closes only when the view model reports true; false is ignored.
        viewModel.deviceRebootMLD.observe(getViewLifecycleOwner(), reboot -> {
            if (reboot) {
                requireActivity().finish();
            }
        });
    }

    /**
     * Chooses the battery layout from the device config, then asks for fresh ADV info so
     * updateDeviceSettings fills the layout just chosen. A null config asks for device info and
     * falls back to the TWS layout.
     */
    private void updateDeviceConfig(AllDeviceConfigBean allDeviceConfigBean) {
        if (allDeviceConfigBean == null) {
            viewModel.getDeviceInfo();
            currentDeviceType = 2;
            binding.flBattery.removeAllViews();
            binding.flBattery.addView(view_battery_tws);
        } else {
            // -1 matches none of the layout branches below; if the config gives no battery type,
            // flBattery keeps its current child and currentDeviceType keeps its value.
            int batteryType = -1;
            boolean isShowBattery = true;
            // New-style configs give both a show flag and a type for the battery; a show value
            // other than 1 hides the battery area.
            if (allDeviceConfigBean.isNewConfigBean()) {
                if (allDeviceConfigBean.getDeviceConfigBeanNew() != null) {
                    DeviceConfigBeanNew deviceConfigBeanNew = allDeviceConfigBean.getDeviceConfigBeanNew();
                    if (deviceConfigBeanNew.getElectric() != null) {
                        isShowBattery = deviceConfigBeanNew.getElectric().getShow() == 1;
                        batteryType = deviceConfigBeanNew.getElectric().getValue();
                    }
                    if (deviceConfigBeanNew.getEq() != null) {
                        boolean showEq = deviceConfigBeanNew.getEq().getShow() == 1;
                    }
                    if (deviceConfigBeanNew.getKeyCustom() != null) {
                        boolean showKey = deviceConfigBeanNew.getKeyCustom().getShow() == 1;
                    }
                    if (deviceConfigBeanNew.getLocation() != null) {
                        boolean showFindDevice = deviceConfigBeanNew.getLocation().getShow() == 1;
                    }
                }
            } else {
                // Old-style configs give only a battery type, so isShowBattery stays true and the
                // area is always shown.
                if (allDeviceConfigBean.getDeviceConfigBean() != null) {
                    DeviceConfigBean deviceConfigBean = allDeviceConfigBean.getDeviceConfigBean();
                    batteryType = deviceConfigBean.getElectric();
                    if (deviceConfigBean.getEq() != null) {
                        boolean showEq = deviceConfigBean.getEq().getShow() == 1;
                    }
                    if (deviceConfigBean.getKeyCustom() != null) {
                        boolean showKey = deviceConfigBean.getKeyCustom().getShow() == 1;
                    }
                    deviceConfigBean.getLocation();
                }
            }
            if (isShowBattery) {
                binding.flBattery.setVisibility(View.VISIBLE);
                // Each branch first removes the current child; otherwise the earlier layout would
                // stay in flBattery beside the new one.
                if (batteryType == 1) {//耳机
                    currentDeviceType = 1;
                    binding.flBattery.removeAllViews();
                    binding.flBattery.addView(view_battery_headset);

                } else if (batteryType == 2) {//原始tws
                    currentDeviceType = 2;
                    binding.flBattery.removeAllViews();
                    binding.flBattery.addView(view_battery_tws);
                } else if (batteryType == 3) {//newtws+tws_charging_bin
                    currentDeviceType = 3;
                    binding.flBattery.removeAllViews();
                    binding.flBattery.addView(view_battery_tws_charging_bin);
                }
            } else {
                binding.flBattery.setVisibility(View.GONE);
            }
        }
        // Called after currentDeviceType is set, so the ADV info that comes back is written into
        // the right layout; the image refresh covers a change to the headset layout.
        viewModel.updateDeviceADVInfo();
        updateBatteryImageView();
    }

    /**
     * Asks for fresh ADV info each time the fragment returns to the foreground, so battery levels
     * and key settings are current.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.updateDeviceADVInfo();
    }


    /**
     * Attaches the shared adapter, its click listener and a vertical layout to the key list. The
     * decoration adds 3 dp below each row, converted to pixels for the current screen density.
     */
    private void initKeySettingList() {
        if (mKeyAdapter == null) {
            mKeyAdapter = new AppleHeadsetKeyAdapter();
        }
        mKeyAdapter.setOnItemClickListener(mOnItemClickListener);
        binding.rvDeviceSettingsKeyList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvDeviceSettingsKeyList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = ValueUtil.dp2px(getContext(), 3);
            }
        });
        binding.rvDeviceSettingsKeyList.setAdapter(mKeyAdapter);

    }

    /**
     * Only the headset layout has a product image; TWS layouts are left unchanged. Without a
     * picture or a main URL, updateImageView shows the default artwork.
     */
    private void updateBatteryImageView() {
        if (currentDeviceType == 1) {
            updateImageView(getContext(), view_battery_headset.findViewById(R.id.iv_battery_headset), devicePicBean == null || StringUtils.isEmpty(devicePicBean.getMain()) ? null : devicePicBean.getMain());
        }
    }

    /**
     * Header rows, which group the list, do not respond to taps; other rows open the details
     * screen with their KeyBean and request code 6537, so the result comes back to this fragment.
     */
    private final OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            KeyBean item = mKeyAdapter.getItem(position);
            if (item != null && !item.isHeader()) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_bean", item);
                ContentActivity.startContentActivityForResult(AppleFragment.this, DevSettingsDetailsFragment.class.getCanonicalName(), bundle, 6537);
            }
        }
    };

    /**
     * Applies one ADV info reply: rebuilds the key list, sets title and name, and writes battery
     * levels into the layout chosen by currentDeviceType. A null reply hides the key list.
     */
    private void updateDeviceSettings(ADVInfoResponse advInfoResponse) {
        if (advInfoResponse != null) {
            HistoryBluetoothDevice historyBluetoothDevice = mRCSPController.getAddrManager().findHistoryBluetoothDevice(viewModel.getConnectedDevice());
            // -1 stands for a device with no history entry; only the value 3 changes how keys are
            // grouped in getKeyListFromADVInfo.
            int advVersion = historyBluetoothDevice == null ? -1 : historyBluetoothDevice.getAdvVersion();
            List<KeyBean> keyList = getKeyListFromADVInfo(advInfoResponse, advVersion);
            updateKeySettingsList(keyList);
            binding.tvTitle.setText(R.string.text_device);
            String name = advInfoResponse.getDeviceName();
            binding.tvName.setText(name == null ? "" : name);
            DeviceBatteryInfo batteryInfo = new DeviceBatteryInfo();
            if (currentDeviceType == 1) {//耳机
                TextView tvValue = view_battery_headset.findViewById(R.id.tv_battery_value);
                String powerValue = advInfoResponse.getLeftDeviceQuantity() + "%";
                tvValue.setText(powerValue);
                batteryInfo.setType(1);
                batteryInfo.setHeadsetBattery(advInfoResponse.getLeftDeviceQuantity());
            } else if (currentDeviceType == 2) {//原始tws
                TextView tvLeftValue = view_battery_tws.findViewById(R.id.tv_battery_left_value);
                String powerValue = advInfoResponse.getLeftDeviceQuantity() + "%";
                tvLeftValue.setText(powerValue);
                TextView tvRightValue = view_battery_tws.findViewById(R.id.tv_battery_right_value);
                String powerRightVal = advInfoResponse.getRightDeviceQuantity() + "%";
                tvRightValue.setText(powerRightVal);
                batteryInfo.setType(2);
                batteryInfo.setLeftBattery(advInfoResponse.getLeftDeviceQuantity());
                batteryInfo.setRightBattery(advInfoResponse.getRightDeviceQuantity());
            } else if (currentDeviceType == 3) {//newtws+tws_charging_bin
                LinearLayoutCompat llBoxView = view_battery_tws_charging_bin.findViewById(R.id.ll_box);
                TextView tvLeftValue = view_battery_tws_charging_bin.findViewById(R.id.tv_battery_left_value);
                String powerValue = advInfoResponse.getLeftDeviceQuantity() + "%";
                tvLeftValue.setText(powerValue);
                TextView tvRightValue = view_battery_tws_charging_bin.findViewById(R.id.tv_battery_right_value);
                String powerRightVal = advInfoResponse.getRightDeviceQuantity() + "%";
                tvRightValue.setText(powerRightVal);
                TextView tvBoxValue = view_battery_tws_charging_bin.findViewById(R.id.tv_battery_box_value);

                // The case level is cached only when the device reports a positive value. A report
                // of 0 or below shows the last cached value instead, so a case that read 80 and
                // then reports 0 still shows "80%".
                if (advInfoResponse.getChargingBinQuantity() > 0) {
                    //缓存充电仓电量
                    CacheUtil.setBoxValue(advInfoResponse.getChargingBinQuantity() + "");
                }
                if (advInfoResponse.getChargingBinQuantity() <= 0) {
                    //取保留值
                    tvBoxValue.setText(CacheUtil.getBoxValue() + "%");
                } else {
                    tvBoxValue.setText(advInfoResponse.getChargingBinQuantity() + "%");
                }
                BatteryView bvLeftView = view_battery_tws_charging_bin.findViewById(R.id.bv_left);
                bvLeftView.setPower(advInfoResponse.getLeftDeviceQuantity());
                BatteryView bvRightView = view_battery_tws_charging_bin.findViewById(R.id.bv_right);
                bvRightView.setPower(advInfoResponse.getRightDeviceQuantity());
                BatteryView bvBoxView = view_battery_tws_charging_bin.findViewById(R.id.bv_box);
                // The gauge and the widget data take the raw case level, so they can show 0 while
                // the text shows the cached value.
                bvBoxView.setPower(advInfoResponse.getChargingBinQuantity());
                batteryInfo.setType(3);
                batteryInfo.setLeftBattery(advInfoResponse.getLeftDeviceQuantity());
                batteryInfo.setRightBattery(advInfoResponse.getRightDeviceQuantity());
                batteryInfo.setBoxBattery(advInfoResponse.getChargingBinQuantity());
            }
            // The branches above set type 1, 2 or 3; only a positive type is posted and then
            // pushed to the home-screen battery widget.
            if (batteryInfo.getType() > 0) {
                // postValue hands the value to the main thread asynchronously, so observers see it
                // after this method returns.
                viewModel.getConnectEarbudsBatteryInfo().postValue(batteryInfo);
                CommonUtils.updateBatteryAppWidgetStatus(getActivity());
            }
        } else {
            updateKeySettingsList(null);
        }
    }

    /**
     * Exposes the view model's battery LiveData to code outside this fragment.
     */
    public MutableLiveData<DeviceBatteryInfo> getConnectEarbudsBatteryInfo() {
        return viewModel.connectEarbudsBatteryInfo;
    }

    /**
     * A null or empty list only hides the RecyclerView; the adapter keeps its old rows until a
     * non-empty list replaces them.
     */
    private void updateKeySettingsList(List<KeyBean> list) {
        if (mKeyAdapter == null) {
            mKeyAdapter = new AppleHeadsetKeyAdapter();
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() == 0) {//不显示
            binding.rvDeviceSettingsKeyList.setVisibility(View.GONE);
        } else {
            binding.rvDeviceSettingsKeyList.setVisibility(View.VISIBLE);
            mKeyAdapter.setList(list);
        }

    }

    /**
     * Turns the device's key settings into adapter rows: a header row for each group, followed by
     * that group's entries. It returns null when the reply or its settings list is missing, or
     * when the fragment is not attached, since the name lookups need a Context.
     */
    private List<KeyBean> getKeyListFromADVInfo(ADVInfoResponse advInfoResponse, int advVersion) {

        if (advInfoResponse == null || !isAdded() || isDetached())
            return null;
        List<ADVInfoResponse.KeySettings> keySettings = advInfoResponse.getKeySettingsList();
        if (keySettings == null)
            return null;
        List<KeyBean> list = new ArrayList<>();
        // Groups rows by an int id, either the key number or the action, depending on the branch
        // below.
        Map<Integer, ArrayList<KeyBean>> keyMap = new HashMap<>();
        DeviceConfigBean.KeyCustomDTO keyCustomDTO = null;
        // A key-naming config from the product settings takes priority over the built-in names. An
        // old-style config counts only if its key_num list is non-empty.
        AllDeviceConfigBean deviceConfigBean = viewModel.getConnectedDeviceConfig();
        if (deviceConfigBean != null) {
            if (deviceConfigBean.isNewConfigBean()) {
                if (deviceConfigBean.getDeviceConfigBeanNew() != null && deviceConfigBean.getDeviceConfigBeanNew().getKeyCustom() != null) {
                    keyCustomDTO = deviceConfigBean.getDeviceConfigBeanNew().getKeyCustom();
                }
            } else {
                if (deviceConfigBean.getDeviceConfigBean() != null && deviceConfigBean.getDeviceConfigBean().getKeyCustom() != null && deviceConfigBean.getDeviceConfigBean().getKeyCustom().getKey_num().size() > 0) {
                    keyCustomDTO = deviceConfigBean.getDeviceConfigBean().getKeyCustom();
                }
            }
        }

        // Built-in names: the naming calls pass 1 for key names, 2 for action names and 3 for
        // function names. Settings with key number 0 are skipped.
        if (keyCustomDTO == null) {
            for (ADVInfoResponse.KeySettings keyInfo : keySettings) {
                if (keyInfo.getKeyNum() == 0) {
                    continue;
                }

                // ADV version 3 groups rows by key number, and any other version groups them by
                // action. Example: with a version other than 3, settings (key 1, action 1), (key
                // 2, action 1) and (key 1, action 2) make two groups, one holding two rows and one
                // holding one.
                int keyActionId = advVersion == 3 ? keyInfo.getKeyNum() : keyInfo.getAction();
                // For version 3 the row's key label is the action's name, because the group header
                // already shows the key's name; otherwise the label is the key's name.
                String keyValue = advVersion == 3 ? ProductUtil.getKeySettingsName(getContext(), advInfoResponse.getVid(), advInfoResponse.getUid(), advInfoResponse.getPid(), 2, keyInfo.getAction()) : ProductUtil.getKeySettingsName(getContext(), advInfoResponse.getVid(), advInfoResponse.getUid(), advInfoResponse.getPid(), 1, keyInfo.getKeyNum());
                ArrayList<KeyBean> keyBeans = keyMap.get(keyActionId);
                if (keyBeans == null) {
                    keyBeans = new ArrayList<>();
                }
                KeyBean keyBean = new KeyBean();
                String keyAction = ProductUtil.getKeySettingsName(getContext(), advInfoResponse.getVid(), advInfoResponse.getUid(), advInfoResponse.getPid(), 2, keyInfo.getAction());
                // A missing action name skips only this setting; the later settings are still
                // added.
                if (keyAction == null)
                    continue;

                String functionValue = ProductUtil.getKeySettingsName(getContext(), advInfoResponse.getVid(), advInfoResponse.getUid(), advInfoResponse.getPid(), 3, keyInfo.getFunction());
                keyBean.setAction(keyAction).setActionId(keyInfo.getAction()).setKey(keyValue).setKeyName(ProductUtil.getKeySettingsName(getContext(), advInfoResponse.getVid(), advInfoResponse.getUid(), advInfoResponse.getPid(), 1, keyInfo.getKeyNum())).setKeyId(keyInfo.getKeyNum()).setFuncId(keyInfo.getFunction()).setFunction(functionValue);
                keyBean.setShowIcon(true);
                keyBeans.add(keyBean);
                keyMap.put(keyActionId, keyBeans);
            }
        } else {// key_num为1时为左耳
            // Config-driven names always group by action, whatever the ADV version. Key number 1
            // gets the left-earbud icon, and any other number gets the right one.
            for (ADVInfoResponse.KeySettings keyInfo : keySettings) {
                if (keyInfo.getKeyNum() == 0) {
                    continue;
                }
                int keyActionId = keyInfo.getAction();
                ArrayList<KeyBean> keyBeans = keyMap.get(keyActionId);
                String keyValue = MyProductUtil.getKeySettingsName(getContext(), advInfoResponse.getVid(), advInfoResponse.getUid(), advInfoResponse.getPid(), 1, keyInfo.getKeyNum(), keyCustomDTO);
                // A setting is dropped when the config gives no name for its key or its action, so
                // only keys the config names appear.
                if (StringUtils.isEmpty(keyValue)) {
                    continue;
                }
                int keyIcon = keyInfo.getKeyNum() == 1 ? R.mipmap.ic_earbuds_click_left : R.mipmap.ic_earbuds_click_right;
                if (keyBeans == null) {
                    keyBeans = new ArrayList<>();
                }
                KeyBean keyBean = new KeyBean();
                String keyAction = MyProductUtil.getKeySettingsName(getContext(), advInfoResponse.getVid(), advInfoResponse.getUid(), advInfoResponse.getPid(), 2, keyInfo.getAction(), keyCustomDTO);
                if (StringUtils.isEmpty(keyAction)) {
                    continue;
                }
                keyBean.setResId(keyIcon);
                keyBean.setAction(keyAction).setActionId(keyInfo.getAction()).setKey(keyValue).setKeyName(MyProductUtil.getKeySettingsName(getContext(), advInfoResponse.getVid(), advInfoResponse.getUid(), advInfoResponse.getPid(), 1, keyInfo.getKeyNum(), keyCustomDTO)).setKeyId(keyInfo.getKeyNum()).setFuncId(keyInfo.getFunction()).setFunction(MyProductUtil.getKeySettingsName(getContext(), advInfoResponse.getVid(), advInfoResponse.getUid(), advInfoResponse.getPid(), 3, keyInfo.getFunction(), keyCustomDTO));
                keyBean.setShowIcon(true);
                keyBeans.add(keyBean);
                keyMap.put(keyActionId, keyBeans);
            }
        }

        // Groups come out in HashMap iteration order, which need not match the order the device
        // reported them in.
        ArrayList<KeyBean>[] beans = keyMap.values().toArray(new ArrayList[0]);
        for (ArrayList<KeyBean> beanList : beans) {
            KeyBean keyBean = new KeyBean();
            keyBean.setHeader(true);
            // Each non-empty group adds one header row, followed by all of its rows. In the
            // example above, that gives header, two rows, header, one row.
            if (!beanList.isEmpty()) {
                KeyBean oldKeyBean = beanList.get(0);
                String val;
                // The header names the grouping id from its first row: the key name for version 3,
                // and the action name otherwise. It uses the config's names only when the config's
                // key_num or key_action list has entries.
                if (advVersion == 3) {
                    if (keyCustomDTO != null && keyCustomDTO.getKey_num().size() > 0) {
                        val = MyProductUtil.getKeySettingsName(getContext(), advInfoResponse.getVid(), advInfoResponse.getUid(), advInfoResponse.getPid(), 1, oldKeyBean.getKeyId(), keyCustomDTO);
                    } else {
                        val = ProductUtil.getKeySettingsName(getContext(), advInfoResponse.getVid(), advInfoResponse.getUid(), advInfoResponse.getPid(), 1, oldKeyBean.getKeyId());
                    }
                } else {
                    if (keyCustomDTO != null && keyCustomDTO.getKey_action().size() > 0) {
                        val = MyProductUtil.getKeySettingsName(getContext(), advInfoResponse.getVid(), advInfoResponse.getUid(), advInfoResponse.getPid(), 2, oldKeyBean.getActionId(), keyCustomDTO);
                    } else {
                        val = ProductUtil.getKeySettingsName(getContext(), advInfoResponse.getVid(), advInfoResponse.getUid(), advInfoResponse.getPid(), 2, oldKeyBean.getActionId());
                    }
                }
                keyBean.setAction(val);
                list.add(keyBean);
                list.addAll(beanList);
            }
        }
        return list;
    }

    /**
     * Loads an image URL into ivImage, or shows the default earbud artwork if the URL is empty. A
     * URL ending in .gif plays as an animated GIF; any other URL loads as a still bitmap.
     */
    private void updateImageView(Context context, ImageView ivImage, String imgUrl) {
        if (ivImage == null) {
            return;
        }
        if (StringUtils.isEmpty(imgUrl)) {
            ivImage.setImageResource(R.mipmap.ic_earbuds_big);
        } else {
            boolean isGif = imgUrl.endsWith(".gif");
            if (isGif) {
                Glide.with(context)
                        .asGif()
                        .load(imgUrl)
                        .centerInside()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.mipmap.ic_earbuds_big)
                        .into(ivImage);
            } else {
                Glide.with(context)
                        .asBitmap()
                        .load(imgUrl)
                        .centerInside()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.mipmap.ic_earbuds_big)
                        .into(ivImage);
            }
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout whose generated binding class is FragmentAppleBinding.
        return R.layout.fragment_apple;
    }

    @Override
    public int initVariableId() {
        // Binding variable through which the layout receives the view model.
        return com.ixnevo.earbuds.BR.appleViewModel;
    }
}
