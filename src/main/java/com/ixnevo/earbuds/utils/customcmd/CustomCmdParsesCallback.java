/*
 * Declares the callbacks through which parsed custom-command beans are delivered, one per report
 * kind, plus onTransmit for frames to be passed on unchanged. AutoReported implements every method
 * to relay reports to the storehouse and manage auto-connection. The nested
 * CustomCmdParsesCallbackImpl supplies empty defaults.
 */
package com.ixnevo.earbuds.utils.customcmd;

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

public interface CustomCmdParsesCallback {
    /**
     * 常规状态
     */
    void onCommon(CommonBean commonBean);

    /**
     * 耳机与耳仓的连接状态
     */
    void onEarbudsConnect(CommonBean commonBean);

    /**
     * 耳机音乐状态
     */
    void onMusic(MusicBean musicControl);

    /**
     * 耳机ANC降噪模式
     */
    void onANC(AncBean ancBean);

    /**
     * 耳机EQ音效模式
     */
    void onEQ(EQBean eqBean);

    /**
     * 耳机工作模式
     */
    void onWorkMode(WorkModeBean workModeBean);

    /**
     * 寻找耳机
     */
    void onFindEar(FindEarBean findEarBean);

    /**
     * 蓝牙地址
     */
    void onMacAddress(MacAddressBean macAddressBean);

    /**
     * 耳机电量
     */
    void onEarBattery(EarBatteryBean earBatteryBean);

    /**
     * 清除配对
     */
    void onClearBind(ClearBindBean clearBind);

    /**
     * 来电
     */
    void onPhoneCaller(PhoneCallerBean phoneCallerBean);

    /**
     * 原封不动的直接转发
     */
    void onTransmit(CommonBean commonBean);

    /**
     * Every method has an empty body and the class keeps no state, so a subclass overrides only
     * the callbacks it needs.
     */
    class CustomCmdParsesCallbackImpl implements CustomCmdParsesCallback {

        @Override
        public void onCommon(CommonBean commonBean) {

        }

        /**
         * Receives a CommonBean just like onCommon; AutoReported tells the two apart by command
         * type, 0x12 for onCommon and 0xB0 here.
         */
        @Override
        public void onEarbudsConnect(CommonBean commonBean) {

        }

        @Override
        public void onMusic(MusicBean musicControl) {

        }

        @Override
        public void onANC(AncBean ancBean) {

        }

        @Override
        public void onEQ(EQBean eqBean) {

        }

        @Override
        public void onWorkMode(WorkModeBean workModeBean) {

        }

        @Override
        public void onFindEar(FindEarBean findEarBean) {

        }

        /**
         * The empty default means address reports trigger nothing here, whereas AutoReported uses
         * them to start a connection attempt.
         */
        @Override
        public void onMacAddress(MacAddressBean macAddressBean) {

        }

        @Override
        public void onEarBattery(EarBatteryBean earBatteryBean) {

        }

        @Override
        public void onClearBind(ClearBindBean clearBind) {

        }

        @Override
        public void onPhoneCaller(PhoneCallerBean phoneCallerBean) {

        }

        /**
         * In AutoReported this is, with onMacAddress, one of the two handlers that skip the
         * isReported gate.
         */
        @Override
        public void onTransmit(CommonBean commonBean) {

        }
    }
}
