/*
 * Static helpers around the RCSP controller singleton that connect, disconnect, pair-check and
 * configure Bluetooth earbuds. A connection starts in connectDeviceByMessage, which uses the scan
 * message to choose the BLE or EDR address, sets up the two-part D12 device and records the
 * connect way before connecting. Shared static state holds the last scanned address and device and
 * two cached settings responses, and failures go to the earbudsOperationFailed LiveData. A
 * settings change must succeed before the cache is refreshed: modifyDeviceSettingsInfo reports
 * through mUpdateADVInfoResponseCallback, and on code 0 that callback re-reads the settings into
 * the right cache.
 */
package com.ixnevo.earbuds.ui.earphone.tool;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.network.bean.AllDeviceConfigBean;
import com.ixnevo.earbuds.network.bean.DeviceConfigBean;
import com.ixnevo.earbuds.network.bean.DeviceConfigBean3;
import com.ixnevo.earbuds.network.bean.DeviceConfigBeanNew;
import com.ixnevo.earbuds.presenter.UnBundlePresenter;
import com.ixnevo.earbuds.ui.dialog.ConnectedEarbudsDialog;
import com.ixnevo.earbuds.ui.dialog.OneClickDialog;
import com.ixnevo.earbuds.ui.dialog.SingleDialogManager;
import com.ixnevo.earbuds.ui.earphone.bean.HistoryDevice;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.util.BluetoothUtil;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;

public class BTRcspHelper {
    /**
     * Three seconds in milliseconds (3 * 1000 = 3000).
     */
    public static final long SCAN_DAYLE = 3 * 1000;
    /**
     * Holds "00" until connectDeviceByMessage runs with a non-null scan message. It is public and
     * mutable, so every caller sees the last scanned address.
     */
    public static String bleMacAddress = "00";
    /**
     * Set together with bleMacAddress and stays null until the first connection that has a scan
     * message.
     */
    public static BluetoothDevice bledevice = null;

    /**
     * Cached settings response for any device except a D12 storehouse. The setter writes it, and
     * so does a successful getDeviceSettingsInfo(device).
     */
    private static ADVInfoResponse mADVInfoResponse;

    public static void setmADVInfoResponse(ADVInfoResponse mADVInfoResponse) {
        BTRcspHelper.mADVInfoResponse = mADVInfoResponse;
    }

    /**
     * Written only when a settings read succeeds for a D12 device equal to its storehouse device.
     * Otherwise the response goes to mADVInfoResponse.
     */
    private static ADVInfoResponse mD12StorehouseADVInfoResponse;

    /**
     * Fed with postValue, so callback threads can publish errors safely. Observers receive them on
     * the main thread, and rapid posts may merge into one.
     */
    public static final MutableLiveData<BaseError> earbudsOperationFailed = new MutableLiveData<>();

    /**
     * Starts an RCSP connection and then a BR/EDR profile connection to the same address. The
     * profile call's result is only logged. device.getDevice() must not be null.
     */
    public static void reconnectJLHistory(HistoryDevice device) {
        if (device == null) {
            return;
        }
        RCSPController.getInstance().connectDevice(BluetoothUtil.getRemoteDevice(device.getDevice().getAddress()));
        Log.d("reconnectHistory", "ret:,start:" + RCSPController.getInstance().getBtOperation().startConnectByBreProfiles(BluetoothUtil.getRemoteDevice(device.getDevice().getAddress())));
    }

    /**
     * Shared callback that only logs. Callers that pass it get no other reaction to success or
     * failure.
     */
    public static final OnRcspActionCallback<Boolean> sendDataToEarbudsOnRcspActionCallback = new OnRcspActionCallback<Boolean>() {
        @Override
        public void onSuccess(BluetoothDevice bluetoothDevice, Boolean o) {
            KLog.d("行为控制", "App->耳机 - 发送成功");
        }

        @Override
        public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
            KLog.e("行为控制", "App->耳机 - 发送失败-" + baseError.toString());
        }
    };

    /**
     * When the controller reports no connected device, the phone's music stream volume is set
     * instead and the system volume UI is shown. The same value goes to both paths, so the caller
     * must keep it within the range of whichever path runs. A null context makes the fallback do
     * nothing.
     */
    public static void adjustVolume(RCSPController mBluetoothController, Context mContext, int volume, OnRcspActionCallback<Boolean> onRcspActionCallback) {
        if (!mBluetoothController.isDeviceConnected()) {
            if (mContext == null) return;
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (null != audioManager) {
                //调节音量
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
            }
            return;
        }
        // The controller's current using device receives the change, whichever device the caller
        // has in mind.
        BluetoothDevice device = mBluetoothController.getUsingDevice();
        mBluetoothController.adjustVolume(device, volume, onRcspActionCallback);
    }

    /**
     * Returns the name stored in the local database for the controller's using device. It returns
     * null when there is no using device or no row for its address.
     */
    public static String getUsingDeviceNameByDb() {
        String name = null;
        // 优先从连接设备中获取名字
        BluetoothDevice bluetoothDevice = RCSPController.getInstance().getUsingDevice();
        if (bluetoothDevice != null) {
            CommonDevice device1 = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(bluetoothDevice.getAddress());
            if (device1 != null) {
                name = device1.getName();
            }
        }
        return name;
    }

    /**
     * Same lookup for a given device, which must be non-null because its address is read directly.
     */
    public static String getDeviceNameByDb(BluetoothDevice device) {
        String name = null;
        CommonDevice device1 = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(device.getAddress());
        if (device1 != null) {
            name = device1.getName();
        }
        return name;
    }

    /**
     * The device's own address is stored in bleMacAddress before any substitution below, so later
     * reads see the scanned address even when the connection goes to the EDR address. When message
     * is null, the device passed in is connected unchanged and no pid-vid is logged or posted.
     */
    public static String connectDeviceByMessage(RCSPController mBluetoothController, Context context, BluetoothDevice device, BleScanMessage message) {
        if (null != message) {
            Log.e("connectDeviceByMessage: ", message.getOtaBleAddress() + "");
            bleMacAddress = device.getAddress();
            bledevice = device;
            String edrAddr = message.getEdrAddr();
            // For a D12 device, device type 5 sets up the storehouse, turns low-power mode on and
            // connects over the BLE address. Any other type sets up the headset, turns low-power
            // mode off and connects over the EDR address.
            if (D12Manager.getInstance().isD12Device(device)) {
                int mSimpleRemoteDevice = message.getDeviceType();
                if (mSimpleRemoteDevice == 5) {
                    RCSPController.getInstance().getBtOperation().getBluetoothOption().setEnterLowPowerMode(true);
                    D12Manager.getInstance().getD12Device().initStorehouse(bleMacAddress, RCSPController.getInstance().getBtOperation().getRemoteDevice(bleMacAddress), edrAddr, RCSPController.getInstance().getBtOperation().getRemoteDevice(edrAddr));
                    device = com.jieli.bluetooth.utils.BluetoothUtil.getRemoteDevice(bleMacAddress);
                } else {
                    RCSPController.getInstance().getBtOperation().getBluetoothOption().setEnterLowPowerMode(false);
                    D12Manager.getInstance().getD12Device().initHeadset(bleMacAddress, RCSPController.getInstance().getBtOperation().getRemoteDevice(bleMacAddress), edrAddr, RCSPController.getInstance().getBtOperation().getRemoteDevice(edrAddr));
                    device = com.jieli.bluetooth.utils.BluetoothUtil.getRemoteDevice(edrAddr);
                }
            } else if (D12Manager.getInstance().isHNSSEDevice(device) && message.getDeviceType() == 5) {
                RCSPController.getInstance().getBtOperation().getBluetoothOption().setEnterLowPowerMode(true);
                D12Manager.getInstance().getD12Device().initStorehouse(bleMacAddress, RCSPController.getInstance().getBtOperation().getRemoteDevice(bleMacAddress), edrAddr, RCSPController.getInstance().getBtOperation().getRemoteDevice(edrAddr));
                device = com.jieli.bluetooth.utils.BluetoothUtil.getRemoteDevice(bleMacAddress);
            }
            // Connect way 1 overrides any address chosen above with the EDR address, even in the
            // storehouse branch. The way is then saved against the final device.
            int connectWay = message.getConnectWay();
            if (connectWay == 1) {
                device = com.jieli.bluetooth.utils.BluetoothUtil.getRemoteDevice(message.getEdrAddr());
            }
            DeviceAddrManager.getInstance().saveDeviceConnectWay(device, connectWay);
        }
        KLog.d("连接设备", "名字- " + device.getName() + ":" + device.getAddress());
        // Low-power mode is set only in the D12 and HNSSE branches, so for any other device this
        // logs whatever value the previous call left.
        KLog.d("连接设备", "已进入低功耗模式 - " + RCSPController.getInstance().getBtOperation().getBluetoothOption().isEnterLowPowerMode());
        if (null != message) {
            KLog.d("连接设备", "PID-VID : " + message.getPid() + "-" + message.getUid() + "-" + message.getVid());
        }
        // Connects to the device chosen above, which may not be the one passed in.
        mBluetoothController.connectDevice(device);
        // Only pid and uid are posted, not vid; for example pid 12 and uid 3 post "12-3". Without
        // a message nothing is posted.
        if (null != message) {
            String pidVid = message.getPid() + "-" + message.getUid();
            LiveDataBus.get("connectDeviceByMessage").post(pidVid);
        }
        // Returns the address actually connected. The caller can compare it with the input to see
        // whether it was swapped for the EDR or BLE address.
        return device.getAddress();
    }

    /**
     * Profile disconnection is requested only when the device is connected through a profile. A
     * null device is ignored.
     */
    public static void disconnectByProfiles(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        if (RCSPController.getInstance().getBluetoothManager().isConnectedByProfile(device)) {
            RCSPController.getInstance().getBluetoothManager().disconnectByProfiles(device);
        }
    }

    /**
     * Acts only while a connection is in progress and this device is not yet connected, so it
     * cancels a pending connection and leaves a fully connected device alone.
     */
    public static void disconnectDevice(RCSPController mBluetoothController, BluetoothDevice usingDevice) {
        //应用层断开
        if (mBluetoothController.isConnecting() && !mBluetoothController.isDeviceConnected(usingDevice)) {
            KLog.d("连接设备", "断开 - " + usingDevice.getAddress());
            mBluetoothController.disconnectDevice(usingDevice);
        }
    }


    /**
     * Both devices must be unconnected while a connection is in progress. Only the first device is
     * disconnected and logged.
     */
    public static void disconnectDevice(RCSPController mBluetoothController, BluetoothDevice usingDevice1, BluetoothDevice usingDevice2) {
        //应用层断开
        if (mBluetoothController.isConnecting() && !mBluetoothController.isDeviceConnected(usingDevice1) && !mBluetoothController.isDeviceConnected(usingDevice2)) {
            KLog.d("连接设备", "断开 - " + usingDevice1.getAddress());
            mBluetoothController.disconnectDevice(usingDevice1);
        }
    }

    /**
     * Returns the cached response as it stands, which is null until a read or the setter fills it.
     */
    public static ADVInfoResponse getADVInfoResponse() {
        return mADVInfoResponse;
    }

    public static ADVInfoResponse getD12StorehouseADVInfoResponse() {
        return mD12StorehouseADVInfoResponse;
    }


    /**
     * 设置短连接超时时间
     */
    public static void setShortConnectTimeout() {
        // Writes a library-wide constant, so every later BLE or SPP connection uses 10100 ms until
        // setLongConnectTimeout changes it.
        BluetoothConstant.CONNECT_BLE_OR_SPP_TIMEOUT = 10100;
    }


    public static void setLongConnectTimeout() {
        // Restores the library-wide timeout to 30 * 1000 = 30000 ms.
        BluetoothConstant.CONNECT_BLE_OR_SPP_TIMEOUT = 30 * 1000;
    }

    //匹配状态检测
    public static boolean earPairing(BluetoothDevice mUsingDevice, BleScanMessage bleScanMessage) {
        // Paired only when both left and right quantities are above zero. For example, left 80 and
        // right 0 gives false and a warning. A null message returns false without logging.
        boolean isPaired = false;
        if (null == bleScanMessage) return isPaired;
        int leftRssi = bleScanMessage.getLeftDeviceQuantity();
        int rightRssi = bleScanMessage.getRightDeviceQuantity();
        isPaired = (leftRssi > 0 && rightRssi > 0);
        if (!isPaired) {
            String deviceName = null;
            if (null != mUsingDevice) {
                deviceName = TextUtils.isEmpty(mUsingDevice.getName()) ? "未知设备" : mUsingDevice.getName();
                KLog.w("配对检测", "耳机对耳配对检测失败设备 : " + deviceName + ", " + bleScanMessage.toString());
            } else {
                KLog.w("配对检测", "耳机对耳配对检测失败设备 : " + bleScanMessage.toString());
            }
        }
        return isPaired;
    }


    //匹配状态检测(带弹框)
    public static boolean earPairing(int rssi1, int rssi2, BluetoothDevice mUsingDevice) {
        boolean isPaired = false;
        // Same test on two values, for example 50 and 60 gives true. On failure the not-paired
        // dialog is shown, but only when the device is non-null. A null device returns false
        // silently.
        isPaired = (rssi1 > 0 && rssi2 > 0);
        if (!isPaired && mUsingDevice != null) {
            String deviceName = TextUtils.isEmpty(mUsingDevice.getName()) ? "未知设备" : mUsingDevice.getName();
            KLog.e("配对检测", "耳机对耳配对检测失败设备 : " + deviceName);
            KLog.e("配对检测", "耳机对耳配对检测失败，开始指定设备");
            SingleDialogManager.getInstance().showDialog(R.string.ear_not_pairing);
        }
        return isPaired;
    }

    //匹配状态检测(带弹框)
    public static boolean earPairing(Fragment mFragment, int rssi1, int rssi2, BluetoothDevice mUsingDevice, OneClickDialog.OnClickListenerImpl listener) {
        boolean isPaired = false;
        // A failure shows the dialog only when the connected device's config enables single-earbud
        // detection.
        isPaired = (rssi1 > 0 && rssi2 > 0);
        if (!isPaired && mUsingDevice != null) {
            String deviceName = TextUtils.isEmpty(mUsingDevice.getName()) ? "未知设备" : mUsingDevice.getName();
            KLog.e("配对检测", "耳机对耳配对检测失败设备 : " + deviceName);
            KLog.e("配对检测", "耳机对耳配对检测失败，开始指定设备");
            AllDeviceConfigBean bean = Injection.provideMyRepository().connectedDeviceConfigMLD.getValue();
            boolean singleEarbuds = false;
            if (bean != null) {
                // The flag is read from whichever config variant is present: variant 3 needs the
                // value 1, the new variant needs a non-null nested entry whose show value is 1,
                // and the legacy variant needs the value 1. A missing config leaves it false, so
                // no dialog appears.
                if (bean.isConfigBean3()) {
                    DeviceConfigBean3 bean3 = bean.getDeviceConfigBean3();
                    if (bean3 != null) {
                        singleEarbuds = bean3.getSingleEarbuds() == 1;
                    }
                } else if (bean.isNewConfigBean()) {
                    DeviceConfigBeanNew newBean = bean.getDeviceConfigBeanNew();
                    if (newBean != null) {
                        singleEarbuds = newBean.getSingleEarbuds() != null && newBean.getSingleEarbuds().getShow() == 1;
                    }
                } else {
                    DeviceConfigBean configBean = bean.getDeviceConfigBean();
                    if (configBean != null) {
                        singleEarbuds = configBean.getSingleEarbuds() == 1;
                    }
                }
            }
            KLog.e("配对检测", "耳机对耳配对检测失败，线上开启了单耳检测 : " + singleEarbuds);
            if (singleEarbuds) {
                SingleDialogManager.getInstance().showDialog(mFragment, mFragment.getString(R.string.ear_not_pairing), listener);
            }
        }
        return isPaired;
    }

    //断开连接
    public static void disconnte() {
        // Collects the addresses to unbundle, posts them to UnBundlePresenter and then
        // disconnects.
        List<String> macList = new ArrayList<>();
        if (D12Manager.getInstance().isD12Device(RCSPController.getInstance().getUsingDevice())) {
            // With both D12 parts connected, the work runs on a new thread so the 500 ms pause
            // does not block the caller.
            if (D12Manager.getInstance().allConnected()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The headset EDR device is disconnected over RCSP and its profiles first.
                        macList.add(D12Manager.getInstance().getD12Device().getHeadsetEdrDevice().getAddress());
                        // 断开设备
                        RCSPController.getInstance().disconnectDevice(D12Manager.getInstance().getD12Device().getHeadsetEdrDevice());
                        RCSPController.getInstance().getBtOperation().disconnectByProfiles(D12Manager.getInstance().getD12Device().getHeadsetEdrDevice());
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            KLog.e("mUnBundleDeviceMLD", "InterruptedException:" + e);
                        } finally {
                            // Runs in finally, so the storehouse address is still added, the list
                            // of both addresses posted and the storehouse disconnected even if the
                            // sleep is interrupted.
                            macList.add(D12Manager.getInstance().getD12Device().getStorehouseDevice().getAddress());
                            UnBundlePresenter.getInstance().postUnBundleDevice(macList);
                            RCSPController.getInstance().disconnectDevice(D12Manager.getInstance().getD12Device().getStorehouseDevice());
                        }

                    }
                }).start();

            } else {
                // A D12 device without both parts connected is handled like a single device.
                // Nothing happens when there is no using device.
                if (RCSPController.getInstance().getUsingDevice() == null)
                    return;
                // The unbundle post comes before the profile, SPP and RCSP disconnects, which run
                // in that order on the using device.
                macList.add(RCSPController.getInstance().getUsingDevice().getAddress());
                UnBundlePresenter.getInstance().postUnBundleDevice(macList);
                RCSPController.getInstance().getBtOperation().disconnectByProfiles(RCSPController.getInstance().getUsingDevice());
                RCSPController.getInstance().getBtOperation().disconnectSPPDevice(RCSPController.getInstance().getUsingDevice());
                RCSPController.getInstance().disconnectDevice(RCSPController.getInstance().getUsingDevice());

            }

        } else {
            // Any device other than D12 follows the same single-device order: post the address,
            // then disconnect profiles, SPP and RCSP.
            if (RCSPController.getInstance().getUsingDevice() == null)
                return;
            macList.add(RCSPController.getInstance().getUsingDevice().getAddress());
            UnBundlePresenter.getInstance().postUnBundleDevice(macList);
            RCSPController.getInstance().getBtOperation().disconnectByProfiles(RCSPController.getInstance().getUsingDevice());
            RCSPController.getInstance().getBtOperation().disconnectSPPDevice(RCSPController.getInstance().getUsingDevice());
            RCSPController.getInstance().disconnectDevice(RCSPController.getInstance().getUsingDevice());

        }
    }

    //对耳配对失败的话 需要清除设备记录(包含历史连接记录 和数据库记录)
    public static void clearDeviceRecords(BluetoothDevice bluetoothDevice, boolean isEdr) {
        // Removes the device from both the controller's connection history and the local database
        // table. A null device returns early.
        if (bluetoothDevice == null) return;
        KLog.e("清除设备", "配对检测失败，开始清除历史连接记录与数据库记录");

        // The history entry is matched by address and type: 1 when isEdr is true, otherwise 0. The
        // removal callback is null, so its result is not reported.
        HistoryBluetoothDevice device = new HistoryBluetoothDevice();
        device.setAddress(bluetoothDevice.getAddress());
        if (isEdr)
            device.setType(1);
        else
            device.setType(0);
        RCSPController.getInstance().removeHistoryBtDevice(device, null);
        DbHelper.getInstance().getCommonDeviceDao().deleteDevice(bluetoothDevice.getAddress());
    }

    private static Context getApplication() {
        // Used by the settings callback to resolve error strings without a caller-supplied
        // context.
        return AppApplication.getInstance().getApplicationContext();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 设备控制
    ///////////////////////////////////////////////////////////////////////////

    public static boolean isHNSSE(BleScanMessage bleScanMessage) {
        // Returns false for a null message, null raw data, or raw data of 18 bytes or fewer.
        // Otherwise it compares the byte at index 17 with 6.
        if (null == bleScanMessage || null == bleScanMessage.getRawData() || bleScanMessage.getRawData().length <= 18) {
            return false;
        }
        return bleScanMessage.getRawData()[17] == 6;
    }

    /**
     * Result handler for modifyDeviceSettingsInfo. Code 0 triggers a fresh settings read, so the
     * cached response picks up the change.
     */
    private static final OnRcspActionCallback<Integer> mUpdateADVInfoResponseCallback = new OnRcspActionCallback<Integer>() {
        @Override
        public void onSuccess(BluetoothDevice device, Integer connectCode) {
            if (connectCode != null && connectCode == 0) {
                getDeviceSettingsInfo(device);
            } else {
                // A null code becomes -1, which falls to the default case and the generic failure
                // message.
                if (connectCode == null) {
                    connectCode = -1;
                }
                String errMsg = "";
                switch (connectCode) {
                    case 1:  // 游戏模式下不允许修改耳机的信息
                        errMsg = getApplication().getString(R.string.settings_failed_by_game_mode);
                        break;
                    case 2:  //要修改的蓝牙名称的长度超过限制
                        errMsg = getApplication().getString(R.string.settings_failed_dev_name_len_over_limit);
                        break;
                    case 3:// 耳机LED指示灯设置失败
                        errMsg = getApplication().getString(R.string.settings_failed_led_settings);
                        break;
                    default:
                        errMsg = getApplication().getString(R.string.settings_failed);
                        break;
                }
                // Each non-zero code becomes a BaseError with opcode 192 and goes through this
                // callback's onError to earbudsOperationFailed. For example, code 2 posts error 2
                // with the name-length message.
                BaseError baseError = new BaseError(connectCode, errMsg);
                baseError.setOpCode(192);
                onError(device, baseError);
            }
        }

        @Override
        public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
            earbudsOperationFailed.postValue(baseError);
        }
    };

    /**
     * Passes the response or error straight through with no caching, and passes -1 as the second
     * argument, as the other overload does. An empty error message becomes a single space. The
     * callback must be non-null.
     */
    public static void getDeviceSettingsInfo(BluetoothDevice device, BTRcspCallback<ADVInfoResponse> callback) {
        RCSPController.getInstance().getDeviceSettingsInfo(device, -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice device, ADVInfoResponse response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                callback.onFailed(baseError.getCode(), TextUtils.isEmpty(baseError.getMessage()) ? " " : baseError.getMessage());
            }
        });
    }

    /**
     * Has no callback of its own: success fills one of the two cached responses, and failure is
     * posted to earbudsOperationFailed.
     */
    public static void getDeviceSettingsInfo(BluetoothDevice device) {
        RCSPController.getInstance().getDeviceSettingsInfo(device, -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice device1, ADVInfoResponse response) {
                if (D12Manager.getInstance().isD12Device(device1) && com.jieli.bluetooth.utils.BluetoothUtil.deviceEquals(device1, D12Manager.getInstance().getD12Device().getStorehouseDevice())) {
                    mD12StorehouseADVInfoResponse = response;
                } else {
                    mADVInfoResponse = response;
                }
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                earbudsOperationFailed.postValue(baseError);
            }
        });
    }

    /**
     * The outcome goes to mUpdateADVInfoResponseCallback, so a successful change refreshes the
     * cache and a failure reaches earbudsOperationFailed.
     */
    public static void modifyDeviceSettingsInfo(BluetoothDevice device, int key, byte[] data) {
        RCSPController.getInstance().modifyDeviceSettingsInfo(device, key, data, mUpdateADVInfoResponseCallback);

    }

    ///////////////////////////////////////////////////////////////////////////
    // 获取降噪模式
    ///////////////////////////////////////////////////////////////////////////

    public static void getAllVoiceModes(BluetoothDevice connectedDevice, OnRcspActionCallback<Boolean> callback) {
        // Passes straight through to the controller. The Boolean callback reports only the
        // request's success, and the modes themselves land in the device info that
        // getCacheVoiceModeByMode reads.
        RCSPController.getInstance().getAllVoiceModes(connectedDevice, callback);
    }

    public static void getCurrentVoiceMode(BluetoothDevice connectedDevice, OnRcspActionCallback<Boolean> callback) {
        RCSPController.getInstance().getCurrentVoiceMode(connectedDevice, callback);
    }

    /**
     * A null mode sends nothing, and the callback is never invoked.
     */
    public static void setCurrentVoiceMode(BluetoothDevice connectedDevice, VoiceMode mode, OnRcspActionCallback<Boolean> callback) {
        if (mode != null) {
            RCSPController.getInstance().setCurrentVoiceMode(connectedDevice, mode, callback);
        }
    }

    //获取ID3音乐信息
    public static void getID3MusicInfo(BluetoothDevice connectedDevice, OnRcspActionCallback<Boolean> callback) {
        RCSPController.getInstance().getID3MusicInfo(connectedDevice, callback);
    }

    /**
     * 根据模式ID获取对应的语音模式
     *
     * @param connectedDevice 连接成功的设备
     * @param modeID          指定的模式ID
     * @return 对应的语音模式
     */
    public static VoiceMode getCacheVoiceModeByMode(BluetoothDevice connectedDevice, int modeID) {
        // Returns the first cached mode whose ID matches. It returns null when there is no device
        // info, no mode list, or no match.
        VoiceMode result = null;
        DeviceInfo deviceInfo = RCSPController.getInstance().getDeviceInfo(connectedDevice);
        if (deviceInfo == null) return null;
        List<VoiceMode> list = deviceInfo.getVoiceModeList();
        if (list != null) {
            for (VoiceMode voiceMode : list) {
                if (voiceMode.getMode() == modeID) {
                    result = voiceMode;
                    break;
                }
            }
        }
        return result;
    }

    public static ConnectedEarbudsDialog.DeviceStatus findDeviceStatusByUsingDevice(BluetoothDevice device) {
        // STATUS_ONLY_EARBUDS is the default for a null device and for devices that are neither
        // D12 nor HNSSE.
        ConnectedEarbudsDialog.DeviceStatus deviceStatus = ConnectedEarbudsDialog.DeviceStatus.STATUS_ONLY_EARBUDS;
        if (device == null) {
            return deviceStatus;
        }
        // A D12 device gives STATUS_ONLY_CHARGING with only the storehouse, STATUS_ONLY_EARBUDS
        // with only the headset, and STATUS_CHARGING_EARBUDS otherwise. An HNSSE device always
        // gives STATUS_ONLY_CHARGING.
        if (D12Manager.getInstance().isD12Device(device)) {
            if (D12Manager.getInstance().getD12Device().onlyStorehouse()) {
                deviceStatus = ConnectedEarbudsDialog.DeviceStatus.STATUS_ONLY_CHARGING;
            } else {
                if (D12Manager.getInstance().getD12Device().onlyHeadset()) {
                    deviceStatus = ConnectedEarbudsDialog.DeviceStatus.STATUS_ONLY_EARBUDS;
                } else {
                    deviceStatus = ConnectedEarbudsDialog.DeviceStatus.STATUS_CHARGING_EARBUDS;
                }
            }
        } else if (D12Manager.getInstance().isHNSSEDevice(device)) {
            deviceStatus = ConnectedEarbudsDialog.DeviceStatus.STATUS_ONLY_CHARGING;
        } else {
            deviceStatus = ConnectedEarbudsDialog.DeviceStatus.STATUS_ONLY_EARBUDS;
        }
        return deviceStatus;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 设备控制回调接口
    ///////////////////////////////////////////////////////////////////////////
    public interface BTRcspCallback<T> {
        void onSuccess(T response);

        void onFailed(int code, String msg);
    }

    /**
     * Instance helpers that skip a null callback. Both are private and non-static, so static code
     * cannot call them without an instance.
     */
    private <T> void callbackSuccess(BTRcspCallback<T> callback, T response) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    private <T> void callbackFailed(BTRcspCallback<T> callback, int code, String msg) {
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }

    /**
     * Both IDs must be strictly positive. For example, pid 0 with vid 5 gives false.
     */
    public static boolean infoCompliance(int pid, int vid) {
        return pid > 0 && vid > 0;
    }

}
