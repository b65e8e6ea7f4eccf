/*
 * Turns parsed custom-command beans into actions on the connected earbuds or the charging case,
 * acting as one shared singleton callback. Most handlers first pass isControl, which requires the
 * 0xF0 event marker and a connected headset, then call the RCSP controller, change device settings
 * through BTRcspHelper, or forward a raw frame with D12Manager.sendDataToEarbuds. onEarbudsConnect
 * is gated on the case connection instead, and onTransmit forwards with no gate at all. The only
 * mutable state is volumeData with its single delayed Runnable, which collapse bursts of volume
 * frames into one send.
 */
package com.ixnevo.earbuds.utils.customcmd;

import com.ixnevo.baselibrary.utils.EqCacheUtil;
import com.ixnevo.baselibrary.utils.RcspEventHandleTask;
import com.ixnevo.earbuds.cmd.CustomCmdHelper;
import com.ixnevo.earbuds.ui.earphone.tool.BTRcspHelper;
import com.ixnevo.earbuds.ui.main.device.d12.AncBean;
import com.ixnevo.earbuds.ui.main.device.d12.ClearBindBean;
import com.ixnevo.earbuds.ui.main.device.d12.CommonBean;
import com.ixnevo.earbuds.ui.main.device.d12.D12Device;
import com.ixnevo.earbuds.ui.main.device.d12.EQBean;
import com.ixnevo.earbuds.ui.main.device.d12.EarBatteryBean;
import com.ixnevo.earbuds.ui.main.device.d12.FindEarBean;
import com.ixnevo.earbuds.ui.main.device.d12.MacAddressBean;
import com.ixnevo.earbuds.ui.main.device.d12.MusicBean;
import com.ixnevo.earbuds.ui.main.device.d12.PhoneCallerBean;
import com.ixnevo.earbuds.ui.main.device.d12.WorkModeBean;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.bluetooth.TimingRollbackManager;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import me.goldze.mvvmhabit.utils.KLog;

public class AutoControl implements CustomCmdParsesCallback {

    /**
     * volatile makes sure that a thread reading the instance outside the lock sees a fully built
     * object, which getInstance's double check depends on.
     */
    private static volatile AutoControl instance;
    private final RCSPController mRCSPController = RCSPController.getInstance();
    /**
     * The frame of the latest volume event; the device's one MusicBean is refilled by every music
     * frame, so the delayed send keeps its own frame here.
     */
    private byte[] volumeData;
    /**
     * Fetched once when the singleton is constructed, so every handler reads connection state and
     * the headset device from this same object.
     */
    private final D12Device mD12Device = D12Manager.getInstance().getD12Device();
    /**
     * One Runnable object is kept so that removeCallbacks can cancel the pending send; a fresh
     * lambda on each call would not match the posted one and would never be removed.
     */
    private final Runnable delayedControlRunnable = this::controlVolume;

    /**
     * Lazily creates the singleton. The outer null check skips the lock once the instance exists,
     * and the inner check stops two racing threads from each building one.
     */
    public static AutoControl getInstance() {
        if (instance == null) {
            synchronized (AutoControl.class) {
                if (instance == null) {
                    instance = new AutoControl();
                }
            }
        }
        return instance;
    }

    @Override
    public void onEarBattery(EarBatteryBean earBatteryBean) {
        //暂不处理
    }

    /**
     * Only frames with command type 0xF0 are forwarded to the earbuds, byte for byte; any other
     * command type is dropped silently.
     */
    @Override
    public void onCommon(CommonBean customCmdData) {
        if (isControl(customCmdData.getEventType())) {
            if (customCmdData.getCmdType() == (byte) 0xF0) {
                transitData(customCmdData.getCustomOriginalData());
                KLog.d("行为控制", "APP->耳机 - 发送语言 : " + customCmdData.getData3());
            }
        }
    }

    /**
     * Gated on the case being connected, not the headset. Data3 0x07 answers the case with an
     * app-online frame, and 0x0B drops both links to the headset. Other data3 values do nothing.
     */
    @Override
    public void onEarbudsConnect(CommonBean customCmdData) {
        if (isStorehouseControl(customCmdData.getEventType())) {
            if (customCmdData.getCmdType() == (byte) 0xB0) {
                if (customCmdData.getData3() == 0x07) {
                    KLog.w("行为控制", "APP->仓 - APP在线");
                    D12Manager.getInstance().sendDataToStorehouse(CustomCmdHelper.assembleAppOnline());
                } else if (customCmdData.getData3() == 0x0B) {
                    KLog.w("行为控制", "仓->APP - APP需要断开与耳机的连接");
                    if (mD12Device.isHeadsetConnected() && mD12Device.getHeadsetEdrDevice() != null) {
                        D12Manager.getInstance().disconnect(mD12Device.getHeadsetEdrDevice());
                        D12Manager.getInstance().disconnectEdr(mD12Device.getHeadsetEdrDevice());
                    }
                    // The acknowledgment is posted outside the connection check. The case
                    // therefore gets it 500 ms later even when no headset was connected to
                    // disconnect.
                    HandlerHelper.postDelayed(() -> {
                        KLog.w("行为控制", "APP->仓 - APP端已断开与耳机的连接");
                        D12Manager.getInstance().sendDataToStorehouse(CustomCmdHelper.assembleAppDisconnectEar());
                    }, 500L);
                }
            }
        }
    }

    /**
     * States 1 and 2 both toggle play or pause, 3 skips back, 4 skips forward and 8 is ignored.
     * Every other state is treated as a volume frame and goes to the debounce below.
     */
    @Override
    public void onMusic(MusicBean musicControl) {
        if (isControl(musicControl.getEventType())) {
            switch (musicControl.getMusicCurrState()) {
                case 3:
                    KLog.d("行为控制", "APP->耳机 - 执行播放上一曲功能");
                    mRCSPController.iD3MusicPlayPrev(mD12Device.getHeadsetEdrDevice(), null);
                    break;
                case 4:
                    KLog.d("行为控制", "APP->耳机 - 执行播放下一曲功能");
                    mRCSPController.iD3MusicPlayNext(mD12Device.getHeadsetEdrDevice(), null);
                    break;
                case 1:
                case 2:
                    KLog.d("行为控制", "APP->耳机 - 执行音乐播放或暂停功能");
                    mRCSPController.iD3MusicPlayOrPause(mD12Device.getHeadsetEdrDevice(), null);
                    break;
                case 8:
                    break;
                default:
                    // 连发时的逻辑
                    volumeData = musicControl.getCustomOriginalData();
                    HandlerHelper.removeCallbacks(delayedControlRunnable);
                    HandlerHelper.postDelayed(delayedControlRunnable, 300L);
                    break;
            }
        }
    }

    /**
     * Runs only after onMusic has set volumeData, so it is never null here. The data must be at
     * least 2 bytes long.
     */
    private void controlVolume() {
        KLog.d("行为控制", "APP->耳机 - 控制音量");
        byte[] data = volumeData;
        // Byte 1 is overwritten with 0xF1 before sending. This writes into the stored array
        // itself, since no copy is made here.
        data[1] = (byte) 0xF1;
        D12Manager.getInstance().sendDataToEarbuds(data);
    }

    /**
     * Maps the command to a voice mode value that is not the same number: cmd 1 gives mode 1
     * (noise cancelling), 2 gives 0 (normal) and 3 gives 2 (transparency). The same value is
     * posted to commAncModeMLD. Any other command does nothing.
     */
    @Override
    public void onANC(AncBean ancControl) {
        if (isControl(ancControl.getEventType())) {
            VoiceMode voiceMode;
            switch (ancControl.getCmd()) {
                case 1:
                    KLog.d("行为控制", "APP->耳机 - ANC-降噪");
                    voiceMode = BTRcspHelper.getCacheVoiceModeByMode(mD12Device.getHeadsetEdrDevice(), 1);
                    BTRcspHelper.setCurrentVoiceMode(mD12Device.getHeadsetEdrDevice(), voiceMode, null);
                    RcspEventHandleTask.commAncModeMLD.postValue(1);
                    break;
                case 2:
                    voiceMode = BTRcspHelper.getCacheVoiceModeByMode(mD12Device.getHeadsetEdrDevice(), 0);
                    BTRcspHelper.setCurrentVoiceMode(mD12Device.getHeadsetEdrDevice(), voiceMode, null);
                    RcspEventHandleTask.commAncModeMLD.postValue(0);
                    KLog.d("行为控制", "APP->耳机 - ANC-普通");
                    break;
                case 3:
                    voiceMode = BTRcspHelper.getCacheVoiceModeByMode(mD12Device.getHeadsetEdrDevice(), 2);
                    BTRcspHelper.setCurrentVoiceMode(mD12Device.getHeadsetEdrDevice(), voiceMode, null);
                    RcspEventHandleTask.commAncModeMLD.postValue(2);
                    KLog.d("行为控制", "APP->耳机 - ANC-通透");
                    break;
            }
        }

    }

    /**
     * Preset index is mode minus one for modes 2 to 7, for example mode 5 selects index 4, while
     * mode 9 selects index 0. The preset list must hold at least seven entries for mode 7 to reach
     * index 6. Other modes are only logged.
     */
    @Override
    public void onEQ(EQBean eqMode) {
        if (isControl(eqMode.getEventType())) {
            EqInfo eqInfo;
            switch (eqMode.getMode()) {
                case 3:
                    eqInfo = EqCacheUtil.getPresetEqInfo().getEqInfos().get(2);
                    RCSPController.getInstance().configEqInfo(mD12Device.getHeadsetEdrDevice(), eqInfo, null);
                    KLog.d("行为控制", "APP->耳机 - EQ音效模式-摇滚");
                    break;
                case 4:
                    eqInfo = EqCacheUtil.getPresetEqInfo().getEqInfos().get(3);
                    RCSPController.getInstance().configEqInfo(mD12Device.getHeadsetEdrDevice(), eqInfo, null);
                    KLog.d("行为控制", "APP->耳机 - EQ音效模式-流行");
                    break;
                case 5:
                    eqInfo = EqCacheUtil.getPresetEqInfo().getEqInfos().get(4);
                    RCSPController.getInstance().configEqInfo(mD12Device.getHeadsetEdrDevice(), eqInfo, null);
                    KLog.d("行为控制", "APP->耳机 - EQ音效模式-古典");
                    break;
                case 6:
                    eqInfo = EqCacheUtil.getPresetEqInfo().getEqInfos().get(5);
                    RCSPController.getInstance().configEqInfo(mD12Device.getHeadsetEdrDevice(), eqInfo, null);
                    KLog.d("行为控制", "APP->耳机 - EQ音效模式-爵士");
                    break;
                case 7:
                    eqInfo = EqCacheUtil.getPresetEqInfo().getEqInfos().get(6);
                    RCSPController.getInstance().configEqInfo(mD12Device.getHeadsetEdrDevice(), eqInfo, null);
                    KLog.d("行为控制", "APP->耳机 - EQ音效模式-乡村");
                    break;
                case 2:
                    eqInfo = EqCacheUtil.getPresetEqInfo().getEqInfos().get(1);
                    RCSPController.getInstance().configEqInfo(mD12Device.getHeadsetEdrDevice(), eqInfo, null);
                    KLog.d("行为控制", "APP->耳机 - EQ音效模式-自然");
                    break;
                case 9:
                    eqInfo = EqCacheUtil.getPresetEqInfo().getEqInfos().get(0);
                    RCSPController.getInstance().configEqInfo(mD12Device.getHeadsetEdrDevice(), eqInfo, null);
                    KLog.d("行为控制", "APP->耳机 - EQ音效模式-自定义");
                    break;
                default:
                    KLog.d("行为控制", "APP->耳机 - EQ音效模式-UNKNOWN-" + eqMode.getMode());
                    break;
            }
        }
    }

    /**
     * Music and game modes write setting 0x05 with 1 or 2. Movie mode instead sends a custom frame
     * built from the raw mode value. Any other mode writes 0x00, which the log treats as a query
     * for the current mode.
     */
    @Override
    public void onWorkMode(WorkModeBean workModeBean) {
        if (isControl(workModeBean.getEventType())) {
            switch (workModeBean.getMode()) {
                case WorkModeBean.MODEL_MUSIC:
                    BTRcspHelper.modifyDeviceSettingsInfo(mD12Device.getHeadsetEdrDevice(), 0x05, new byte[]{0x01});
                    KLog.d("行为控制", "APP->耳机 - 音乐模式");
                    break;
                case WorkModeBean.MODEL_MOVIE:
                    D12Manager.getInstance().sendDataToEarbuds(CustomCmdHelper.assembleWorkModeCmd(true,0xF0, workModeBean.getMode()));
                    KLog.d("行为控制", "APP->耳机 - 电影模式");
                    break;
                case WorkModeBean.MODEL_GAME:
                    BTRcspHelper.modifyDeviceSettingsInfo(mD12Device.getHeadsetEdrDevice(), 0x05, new byte[]{0x02});
                    KLog.d("行为控制", "APP->耳机 - 游戏模式");
                    break;
                default:
                    BTRcspHelper.modifyDeviceSettingsInfo(mD12Device.getHeadsetEdrDevice(), 0x05, new byte[]{0x00});
                    KLog.d("行为控制", "APP->耳机 - 获取当前模式");
                    break;
            }
        }
    }

    /**
     * Commands 1, 2 and 3 differ only in the fourth searchDev argument: 1 for left, 2 for right, 0
     * for both. Command 4 stops the search, and other values are ignored.
     */
    @Override
    public void onFindEar(FindEarBean findEarBean) {
        if (isControl(findEarBean.getEventType())) {
            switch (findEarBean.getCmd()) {
                case 1:
                    RCSPController.getInstance().searchDev(mD12Device.getHeadsetEdrDevice(), 1, 0, 1, 1, null);
                    KLog.d("行为控制", "APP->耳机 - 寻找左耳");
                    break;
                case 2:
                    RCSPController.getInstance().searchDev(mD12Device.getHeadsetEdrDevice(), 1, 0, 2, 1, null);
                    KLog.d("行为控制", "APP->耳机 - 寻找右耳");
                    break;
                case 3:
                    RCSPController.getInstance().searchDev(mD12Device.getHeadsetEdrDevice(), 1, 0, 0, 1, null);
                    KLog.d("行为控制", "APP->耳机 - 寻找全部");
                    break;
                case 4:
                    RCSPController.getInstance().stopSearchDevice(mD12Device.getHeadsetEdrDevice(), null);
                    KLog.d("行为控制", "APP->耳机 - 取消寻找");
                    break;
            }
        }
    }

    /**
     * The bean content is not read. Passing the gate is enough to send a fixed MAC-address
     * request.
     */
    @Override
    public void onMacAddress(MacAddressBean macAddressBean) {
        if (isControl(macAddressBean.getEventType())) {
            D12Manager.getInstance().sendDataToEarbuds(CustomCmdHelper.assembleMacAddressCmd(0xF0, 1));
            KLog.d("行为控制", "APP->耳机 - 获取仓MAC地址");
        }
    }

    @Override
    public void onClearBind(ClearBindBean clearBind) {
        if (isControl(clearBind.getEventType())) {
            D12Manager.getInstance().sendDataToEarbuds(CustomCmdHelper.assembleClearBindCmd());
            KLog.d("行为控制", "APP->耳机 - 清除配对");
        }
    }

    /**
     * The caller frame is forwarded to the earbuds unchanged.
     */
    @Override
    public void onPhoneCaller(PhoneCallerBean phoneCallerBean) {
        if (isControl(phoneCallerBean.getEventType())) {
            transitData(phoneCallerBean.getCustomOriginalData());
            KLog.d("行为控制", "APP->耳机 - 来电");
        }
    }

    /**
     * Forwards every frame regardless of event type or headset connection. When the command is
     * 0xB0 with data3 0x0D, it first tells TimingRollbackManager to refuse earbud connections,
     * before the frame goes out.
     */
    @Override
    public void onTransmit(CommonBean customCmdData) {
        if (customCmdData.getCmdType() == Byte.valueOf((byte) 0xB0)
                && customCmdData.getData3() == Byte.valueOf((byte) 0x0D)) {
            TimingRollbackManager.getInstance().refuseToConnectEarbuds(true);
        }
        transitData(customCmdData.getCustomOriginalData());
        KLog.d("行为控制", "APP->耳机 - 直接转发");
    }

    /**
     * The cast matters because byte is signed: (byte) 0xF0 is -16, so comparing the byte with the
     * int 0xF0 (240) would never match.
     */
    private boolean isControl(byte eventType) {
        return eventType == (byte) 0xF0 && mD12Device.isHeadsetConnected();
    }

    /**
     * Same 0xF0 marker as isControl, but it requires the charging case link instead of the headset
     * link.
     */
    private boolean isStorehouseControl(byte eventType) {
        return eventType == (byte) 0xF0 && mD12Device.isStorehouseConnected();
    }

    /**
     * Shared path for frames that pass through untouched.
     */
    private void transitData(byte[] data) {
        D12Manager.getInstance().sendDataToEarbuds(data);
    }

    /**
     * Does nothing. The singleton keeps its state, and a volume send still pending on
     * HandlerHelper is not cancelled.
     */
    public void release() {
        //暂不处理
    }

}
