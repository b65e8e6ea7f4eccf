/*
 * Relays earbud reports to the storehouse and steers the app's own earbud connection. As a
 * CustomCmdParsesCallback singleton it receives parsed beans, and most handlers act only when
 * isReported passes. Each then either forwards the bean's raw bytes unchanged through transitData,
 * or rebuilds a fresh frame with CustomCmdHelper when the bean's data3 sub-type differs from the
 * expected one. The isAutoConnectEarbuds flag is shared by the connection-status handler, the
 * storehouse-connected dialog and tryToConnectAnotherDevice. Two runnables are involved: one
 * debounces music reports by 300 ms, and the other is a status-fetch fallback that a status-2
 * report cancels.
 */
package com.ixnevo.earbuds.utils.customcmd;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.RcspEventHandleTask;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.cmd.CustomCmdHelper;
import com.ixnevo.earbuds.ui.base.MyBaseActivity;
import com.ixnevo.earbuds.ui.dialog.OneClickDialog;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.HexUtils;
import com.ixnevo.earbuds.ui.main.device.d12.AncBean;
import com.ixnevo.earbuds.ui.main.device.d12.ClearBindBean;
import com.ixnevo.earbuds.ui.main.device.d12.CommonBean;
import com.ixnevo.earbuds.ui.main.device.d12.EQBean;
import com.ixnevo.earbuds.ui.main.device.d12.EarBatteryBean;
import com.ixnevo.earbuds.ui.main.device.d12.FindEarBean;
import com.ixnevo.earbuds.ui.main.device.d12.MacAddressBean;
import com.ixnevo.earbuds.ui.main.device.d12.MusicBean;
import com.ixnevo.earbuds.ui.main.device.d12.PhoneCallerBean;
import com.ixnevo.earbuds.ui.main.device.d12.WorkModeBean;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.synctask.GetEarbudsStatusTask;
import com.ixnevo.earbuds.utils.synctask.SyncTaskManager;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class AutoReported implements CustomCmdParsesCallback {
    private static volatile AutoReported instance = null;

    /**
     * Double-checked lazy singleton; the volatile field makes the fully built instance visible to
     * other threads before the unlocked null check can skip the lock.
     */
    public static AutoReported getInstance() {
        if (instance == null) {
            synchronized (AutoReported.class) {
                if (instance == null) {
                    instance = new AutoReported();
                }
            }
        }
        return instance;
    }
    /**
     * Starts true. It is cleared only by interceptAutoConnectEarbuds and set back only in
     * onEarbudsConnect when the storehouse reports the classic link free.
     * tryToConnectAnotherDevice does nothing while it is false.
     */
    private boolean isAutoConnectEarbuds = true;    // 默认主动连接耳机

    /**
     * Forwards only command type 0x12 frames unchanged; any other common frame is dropped here.
     */
    @Override
    public void onCommon(CommonBean commonBean) {
        if (isReported(commonBean.getEventType()) && commonBean.getCmdType() == (byte) 0x12) {
            transitData(commonBean.getCustomOriginalData());
            KLog.d("行为控制", "APP->仓 - 发送歌词 : " + commonBean.toString());
        }
    }

    /**
     * Acts only on command type 0xB0 and dispatches on data3: 6 forwards the raw frame, 9 decides
     * whether the app may connect, 2 sends two rebuilt status frames, and any other value sends
     * one rebuilt status frame carrying that value.
     */
    @Override
    public void onEarbudsConnect(CommonBean commonBean) {
        if (isReported(commonBean.getEventType()) && commonBean.getCmdType() == (byte) 0xB0) {
            KLog.d("行为控制", "APP->仓 - 上报转发 耳机连接状态 -");
            if (commonBean.getData3() == 6) {
                transitData(commonBean.getCustomOriginalData());
            } else if (commonBean.getData3() == 9) {
                if (commonBean.getData4() > 0) {    // 仓连着耳机的经典，此时APP不能连接耳机

                    KLog.w("行为控制", "仓->APP - 仓连着耳机的经典，仓连着耳机的经典，此时APP是连接不上耳机的，APP端提示用户");

                    // 拦截APP自动连接耳机
                    interceptAutoConnectEarbuds();
                } else {    // 仓未连接耳机的经典，APP可以去连接耳机

                    KLog.w("行为控制", "仓->APP - 仓未连接耳机的经典，APP可以去连接耳机");

                    // A connection attempt is scheduled only on the false-to-true transition, so
                    // repeated "free" reports while the flag is already true queue nothing.
                    if (!isAutoConnectEarbuds) {
                        isAutoConnectEarbuds = true;
                        tryToConnectAnotherDevice(300);
                    }
                }
            } else if (commonBean.getData3() == 2) {
                // 已收到耳机状态，取消重复获取
                HandlerHelper.removeCallbacks(waitingHeadsetStateRunnable);

                // Status 4 always goes out before status 2; a report with data3 = 2 yields
                // assembleEarbudsStatus(4) and then assembleEarbudsStatus(2), in that order.
                transitData(CustomCmdHelper.assembleEarbudsStatus(4));
                transitData(CustomCmdHelper.assembleEarbudsStatus(commonBean.getData3()));
            } else {
                transitData(CustomCmdHelper.assembleEarbudsStatus(commonBean.getData3()));
            }
        }
    }

    /**
     * Branches on byte 3 of the raw frame: 0x07 and 0x09 are debounced, 0x08 (volume) is
     * forwarded, and every other value is dropped.
     */
    @Override
    public void onMusic(MusicBean musicBean) {
        if (isReported(musicBean.getEventType())) {
            KLog.d("行为控制", "APP->仓 - 上报转发 音乐状态 -" + HexUtils.bytesToHex(musicBean.getCustomOriginalData()));
            if (musicBean.getCustomOriginalData()[3] == 0x07 || musicBean.getCustomOriginalData()[3] == 0x09) {
                // Removing before posting restarts the 300 ms window. A burst of 0x07/0x09 reports
                // therefore sends one frame 300 ms after the last one, built by waitingVolume from
                // the device's cached MusicBean rather than from this bean.
                HandlerHelper.removeCallbacks(delayedControlRunnable);
                HandlerHelper.postDelayed(delayedControlRunnable, 300);
            } else if (musicBean.getCustomOriginalData()[3] == 0x08) {  // 音量
                if (musicBean.getData3() == 8) {
                    transitData(musicBean.getCustomOriginalData());
                } else {
                    // A volume report whose data3 is not 8 is rebuilt as a type 8 music command
                    // carrying byte 4 of the raw frame.
                    transitData(CustomCmdHelper.assembleMusicCmd(false, 8, musicBean.getCustomOriginalData()[4]));
                }
            }
        }
    }

    /**
     * The mode is posted to commAncModeMLD before anything is sent, so its observers get the
     * earbud's mode. Frames whose data3 is not 0x04 are rebuilt with byte 3 of the raw frame as
     * the value.
     */
    @Override
    public void onANC(AncBean ancBean) {
        if (isReported(ancBean.getEventType())) {
            KLog.d("行为控制", "APP->仓 - 上报转发 ANC降噪模式 -" + ancBean.toString());
            // 同步耳机上报的ANC模式
            RcspEventHandleTask.commAncModeMLD.postValue(ancBean.getMode());
            if (ancBean.getData3() == 0x04) {
                transitData(ancBean.getCustomOriginalData());
            } else {
                transitData(CustomCmdHelper.assembleAncCmd(false, 0x04, ancBean.getCustomOriginalData()[3]));
            }
        }
    }

    /**
     * Same pattern as onANC, using commEqModeMLD and sub-type 0x08.
     */
    @Override
    public void onEQ(EQBean eqBean) {
        if (isReported(eqBean.getEventType())) {
            KLog.d("行为控制", "APP->仓 - 上报转发 EQ音效模式 -" + eqBean.toString());
            // 同步耳机上报的EQ模式
            RcspEventHandleTask.commEqModeMLD.postValue(eqBean.getMode());
            if (eqBean.getData3() == 0x08) {
                transitData(eqBean.getCustomOriginalData());
            } else {
                transitData(CustomCmdHelper.assembleEQCmd(false, 0x08, eqBean.getCustomOriginalData()[3]));
            }
        }
    }

    /**
     * Frames whose data3 is 0x05 are forwarded; others are rebuilt as work-mode commands with
     * sub-type 0x05 and byte 3 of the raw frame, the same shape ManualReported sends.
     */
    @Override
    public void onWorkMode(WorkModeBean workModeBean) {
        if (isReported(workModeBean.getEventType())) {
            KLog.d("行为控制", "APP->仓 - 上报转发 工作模式 -" + workModeBean.toString());
            if (workModeBean.getData3() == 0x05) {
                transitData(workModeBean.getCustomOriginalData());
            } else {
                transitData(CustomCmdHelper.assembleWorkModeCmd(false, 0x05, workModeBean.getCustomOriginalData()[3]));
            }
        }
    }

    /**
     * Same forward-or-rebuild rule with sub-type 0x05, using the find-earbud builder.
     */
    @Override
    public void onFindEar(FindEarBean findEarBean) {
        if (isReported(findEarBean.getEventType())) {
            KLog.d("行为控制", "APP->仓 - 上报转发 寻找耳机 -" + findEarBean.toString());
            if (findEarBean.getData3() == 0x05) {
                transitData(findEarBean.getCustomOriginalData());
            } else {
                transitData(CustomCmdHelper.assembleFindEarCmd(false, 0x05, findEarBean.getCustomOriginalData()[3]));
            }
        }
    }

    /**
     * Unlike most handlers it skips isReported, so any address report can start a delayed
     * connection attempt, subject only to the checks in tryToConnectAnotherDevice.
     */
    @Override
    public void onMacAddress(MacAddressBean macAddressBean) {
        tryToConnectAnotherDevice(300);
    }

    @Override
    public void onEarBattery(EarBatteryBean earBatteryBean) {
        if (isReported(earBatteryBean.getEventType())) {
            KLog.d("行为控制", "APP->仓 - 上报转发 耳机电量 -" + earBatteryBean.toString());
            transitData(earBatteryBean.getCustomOriginalData());
        }
    }

    @Override
    public void onClearBind(ClearBindBean clearBind) {
        if (isReported(clearBind.getEventType())) {
            KLog.d("行为控制", "APP->仓 上报转发 - 清除配对");
            transitData(clearBind.getCustomOriginalData());
        }
    }

    @Override
    public void onPhoneCaller(PhoneCallerBean phoneCallerBean) {
        if (isReported(phoneCallerBean.getEventType())) {
            KLog.d("行为控制", "APP->仓 上报转发 - 来电");
            transitData(phoneCallerBean.getCustomOriginalData());
        }
    }

    /**
     * Also skips isReported and forwards the raw frame whatever the event type or storehouse
     * state.
     */
    @Override
    public void onTransmit(CommonBean commonBean) {
        KLog.d("行为控制", "APP->仓 上报转发 - 直接转发");
        transitData(commonBean.getCustomOriginalData());
    }

    /**
     * 耳机端没有给出耳机状态回复，可保护性获取耳机状态
     */
    public final static Runnable waitingHeadsetStateRunnable = () -> {
        // Acts as a fallback status fetch; onEarbudsConnect with status 2 removes it from the
        // handler queue. The task is added only while D12Manager reports all connections up.
        KLog.d("数据同步任务", "耳机端回复不及时，重复获取耳机状态");
        if (D12Manager.getInstance().allConnected()) {
            GetEarbudsStatusTask getEarbudsStatusTask = new GetEarbudsStatusTask(
                    D12Manager.getInstance().getD12Device(), SyncTaskManager.getInstance());
            SyncTaskManager.getInstance().addTask(getEarbudsStatusTask);
        }
    };

    /**
     * True only for frames whose event type byte is 0xF1 while the storehouse link is up. Every
     * handler except onMacAddress and onTransmit gates on it.
     */
    private boolean isReported(byte sourceOfType) {
        return (sourceOfType == (byte) 0xF1) && D12Manager.getInstance().getD12Device().isStorehouseConnected();
    }

    /**
     * Single exit point for frames sent to the storehouse by the handlers.
     */
    private void transitData(byte[] originalData) {
        D12Manager.getInstance().sendDataToStorehouse(originalData);
    }

    /**
     * 尝试主动连接另一个设备
     */
    private synchronized void tryToConnectAnotherDevice(long delayMillis) {
        // Both conditions are checked when scheduling, not when the delayed runnable runs. A
        // connection completing or the flag clearing within the delay does not cancel the attempt.
        if (!D12Manager.getInstance().getD12Device().allConnected() && isAutoConnectEarbuds) {
            HandlerHelper.postDelayed(() -> {
                KLog.w("行为控制", "-- 收到指令，尝试主动连接另一个设备 --");
                D12Manager.getInstance().connectAnotherDevice();
            }, delayMillis);
        }
    }

    /**
     * Built once on first use and reused afterwards; its texts come from the activity that was
     * current at that first build.
     */
    private OneClickDialog mOneClickDialog;

    /**
     * 拦截APP自动连接耳机
     */
    private void interceptAutoConnectEarbuds() {
        // The flag is cleared before the dialog is posted, so connection attempts stop even when
        // no activity is available to show it.
        isAutoConnectEarbuds = false;
        showOneClickDialog(); // 显示断开耳机的提示弹窗
    }

    /**
     * Runs through HandlerHelper.post and shows nothing when AppManager reports no activity. If
     * the current activity is not a MyBaseActivity, the cast fails and a toast is shown instead.
     */
    private void showOneClickDialog() {
        HandlerHelper.post(() -> {
            if (AppManager.getAppManager().isActivity()) {
                try {
                    MyBaseActivity mActivity = (MyBaseActivity) AppManager.getAppManager().currentActivity();
                    if (mOneClickDialog == null) {
                        mOneClickDialog = new OneClickDialog.Builder()
                                .isCancelable(false)
                                .isCancelable(false)
                                .isTwoButton(true)
                                .setTitle(mActivity.getString(R.string.tips))
                                .setTips(mActivity.getString(R.string.d12_storehouse_connected_earbuds))
                                .setCancelText(mActivity.getString(R.string.cancel))
                                .setCompletionText(mActivity.getString(R.string.connect_device))
                                .setItemClickListener(new OneClickDialog.OnClickListenerImpl() {
                                    @Override
                                    public void onCompletion() {
                                        super.onCompletion();
                                        if (D12Manager.getInstance().getD12Device().isStorehouseConnected()) {  // 耳仓是连接状态，APP可以下发耳仓去断开耳机经典连接
                                            D12Manager.getInstance().sendDataToStorehouse(CustomCmdHelper.assembleStorehouseDisconnectEar());
                                        }
                                        mOneClickDialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel() {
                                        super.onCancel();
                                        mOneClickDialog.dismiss();
                                    }
                                })
                                .builder();
                    }

                    // The isShow check keeps several status-9 reports from showing the same dialog
                    // fragment twice.
                    if (!mOneClickDialog.isShow()) {
                        mOneClickDialog.show(mActivity.getSupportFragmentManager(), "OneClickDialog");
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                    ToastUtils.showLong(AppApplication.getInstance().getText(R.string.device_bt_can_connect));
                }

            }
        });
    }

    /**
     * Held as one instance so that removeCallbacks in onMusic can find and cancel the pending
     * post.
     */
    private final Runnable delayedControlRunnable = this::waitingVolume;

    /**
     * Reads the device's cached MusicBean when the delay expires. If its data3 is 8 it is
     * forwarded unchanged; otherwise a type 7 music command is built from byte 4 of its raw frame.
     */
    private void waitingVolume() {
        // 发送缓存的音量值
        if (D12Manager.getInstance().getD12Device().getMusicBean().getData3() == 8) {
            transitData(D12Manager.getInstance().getD12Device().getMusicBean().getCustomOriginalData());
        } else {
            transitData(CustomCmdHelper.assembleMusicCmd(false, 7, D12Manager.getInstance().getD12Device().getMusicBean().getCustomOriginalData()[4]));
        }
    }
}
