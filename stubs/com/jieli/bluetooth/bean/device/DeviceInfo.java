// Stand-in for the earbuds SDK's device information (com.jieli.bluetooth): what the connected
// device reported about itself, read from the simulated device when asked.
package com.jieli.bluetooth.bean.device;

import com.jieli.bluetooth.bean.base.VoiceMode;

import java.util.List;

public class DeviceInfo {
    private String edrAddr;
    private int pid;
    private int uid;
    private int vid;
    private int sdkType;
    private String versionName;
    private int versionCode;
    private boolean mandatoryUpgrade;
    private int quantity;
    private int volume;
    private int maxVol;
    private boolean supportVolumeSync;
    private boolean supportAnc;
    private boolean banEq;
    private int phoneStatus;
    private VoiceMode currentVoiceMode;
    private List<VoiceMode> voiceModeList;

    public String getEdrAddr() {
        return edrAddr;
    }

    public void setEdrAddr(String edrAddr) {
        this.edrAddr = edrAddr;
    }

    public int getPid() {
        return pid;
    }

    public int getUid() {
        return uid;
    }

    public int getVid() {
        return vid;
    }

    public void setIds(int vid, int uid, int pid) {
        this.vid = vid;
        this.uid = uid;
        this.pid = pid;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersion(String versionName, int versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public boolean isMandatoryUpgrade() {
        return mandatoryUpgrade;
    }

    public void setMandatoryUpgrade(boolean mandatoryUpgrade) {
        this.mandatoryUpgrade = mandatoryUpgrade;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getVolume() {
        return volume;
    }

    public int getMaxVol() {
        return maxVol;
    }

    public void setVolume(int volume, int maxVol) {
        this.volume = volume;
        this.maxVol = maxVol;
    }

    public boolean isSupportVolumeSync() {
        return supportVolumeSync;
    }

    public void setSupportVolumeSync(boolean supportVolumeSync) {
        this.supportVolumeSync = supportVolumeSync;
    }

    public boolean isSupportAnc() {
        return supportAnc;
    }

    public void setSupportAnc(boolean supportAnc) {
        this.supportAnc = supportAnc;
    }

    public boolean isBanEq() {
        return banEq;
    }

    /** 0: no call, 1: in a call. */
    public int getPhoneStatus() {
        return phoneStatus;
    }

    public VoiceMode getCurrentVoiceMode() {
        return currentVoiceMode;
    }

    public void setCurrentVoiceMode(VoiceMode currentVoiceMode) {
        this.currentVoiceMode = currentVoiceMode;
    }

    public List<VoiceMode> getVoiceModeList() {
        return voiceModeList;
    }

    public void setVoiceModeList(List<VoiceMode> voiceModeList) {
        this.voiceModeList = voiceModeList;
    }
}
