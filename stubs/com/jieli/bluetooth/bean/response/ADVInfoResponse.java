// Stand-in for the earbuds SDK's device settings reply (com.jieli.bluetooth): name, ids, battery,
// key and LED settings, mic channel, work mode and the noise-control modes the key cycles through.
package com.jieli.bluetooth.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ADVInfoResponse implements Parcelable {
    private String deviceName;
    private int vid;
    private int uid;
    private int pid;
    private int leftDeviceQuantity;
    private int rightDeviceQuantity;
    private int chargingBinQuantity;
    private List<KeySettings> keySettingsList;
    private List<LedSettings> ledSettingsList;
    private int micChannel;
    private int workModel;
    private byte[] modes;

    public ADVInfoResponse() {
    }

    protected ADVInfoResponse(Parcel in) {
        deviceName = in.readString();
        vid = in.readInt();
        uid = in.readInt();
        pid = in.readInt();
        leftDeviceQuantity = in.readInt();
        rightDeviceQuantity = in.readInt();
        chargingBinQuantity = in.readInt();
        int keyCount = in.readInt();
        if (keyCount >= 0) {
            keySettingsList = new ArrayList<>();
            for (int i = 0; i < keyCount; i++) {
                keySettingsList.add(new KeySettings(in.readInt(), in.readInt(), in.readInt()));
            }
        }
        int ledCount = in.readInt();
        if (ledCount >= 0) {
            ledSettingsList = new ArrayList<>();
            for (int i = 0; i < ledCount; i++) {
                ledSettingsList.add(new LedSettings(in.readInt(), in.readInt()));
            }
        }
        micChannel = in.readInt();
        workModel = in.readInt();
        modes = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeInt(vid);
        dest.writeInt(uid);
        dest.writeInt(pid);
        dest.writeInt(leftDeviceQuantity);
        dest.writeInt(rightDeviceQuantity);
        dest.writeInt(chargingBinQuantity);
        dest.writeInt(keySettingsList == null ? -1 : keySettingsList.size());
        if (keySettingsList != null) {
            for (KeySettings k : keySettingsList) {
                dest.writeInt(k.keyNum);
                dest.writeInt(k.action);
                dest.writeInt(k.function);
            }
        }
        dest.writeInt(ledSettingsList == null ? -1 : ledSettingsList.size());
        if (ledSettingsList != null) {
            for (LedSettings l : ledSettingsList) {
                dest.writeInt(l.scene);
                dest.writeInt(l.effect);
            }
        }
        dest.writeInt(micChannel);
        dest.writeInt(workModel);
        dest.writeByteArray(modes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ADVInfoResponse> CREATOR = new Creator<ADVInfoResponse>() {
        @Override
        public ADVInfoResponse createFromParcel(Parcel in) {
            return new ADVInfoResponse(in);
        }

        @Override
        public ADVInfoResponse[] newArray(int size) {
            return new ADVInfoResponse[size];
        }
    };

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getVid() {
        return vid;
    }

    public int getUid() {
        return uid;
    }

    public int getPid() {
        return pid;
    }

    public void setIds(int vid, int uid, int pid) {
        this.vid = vid;
        this.uid = uid;
        this.pid = pid;
    }

    public int getLeftDeviceQuantity() {
        return leftDeviceQuantity;
    }

    public void setLeftDeviceQuantity(int leftDeviceQuantity) {
        this.leftDeviceQuantity = leftDeviceQuantity;
    }

    public int getRightDeviceQuantity() {
        return rightDeviceQuantity;
    }

    public void setRightDeviceQuantity(int rightDeviceQuantity) {
        this.rightDeviceQuantity = rightDeviceQuantity;
    }

    public int getChargingBinQuantity() {
        return chargingBinQuantity;
    }

    public void setChargingBinQuantity(int chargingBinQuantity) {
        this.chargingBinQuantity = chargingBinQuantity;
    }

    public List<KeySettings> getKeySettingsList() {
        return keySettingsList;
    }

    public void setKeySettingsList(List<KeySettings> keySettingsList) {
        this.keySettingsList = keySettingsList;
    }

    public List<LedSettings> getLedSettingsList() {
        return ledSettingsList;
    }

    public void setLedSettingsList(List<LedSettings> ledSettingsList) {
        this.ledSettingsList = ledSettingsList;
    }

    public int getMicChannel() {
        return micChannel;
    }

    public void setMicChannel(int micChannel) {
        this.micChannel = micChannel;
    }

    public int getWorkModel() {
        return workModel;
    }

    public void setWorkModel(int workModel) {
        this.workModel = workModel;
    }

    /** The noise-control modes selected for the key to cycle through. */
    public byte[] getModes() {
        return modes;
    }

    public void setModes(byte[] modes) {
        this.modes = modes;
    }

    @Override
    public String toString() {
        return "ADVInfoResponse{name='" + deviceName + "', vid=" + vid + ", uid=" + uid + ", pid=" + pid
                + ", left=" + leftDeviceQuantity + ", right=" + rightDeviceQuantity + ", case=" + chargingBinQuantity
                + ", keys=" + keySettingsList + ", leds=" + ledSettingsList + ", mic=" + micChannel
                + ", workModel=" + workModel + "}";
    }

    /** One key binding: key 1 left, 2 right; action 1 single tap, 2 double tap, 3 long press. */
    public static class KeySettings {
        private final int keyNum;
        private final int action;
        private final int function;

        public KeySettings(int keyNum, int action, int function) {
            this.keyNum = keyNum;
            this.action = action;
            this.function = function;
        }

        public int getKeyNum() {
            return keyNum;
        }

        public int getAction() {
            return action;
        }

        public int getFunction() {
            return function;
        }

        @Override
        public String toString() {
            return "[" + keyNum + "," + action + "," + function + "]";
        }
    }

    /** The light effect shown in one scene. */
    public static class LedSettings {
        private final int scene;
        private final int effect;

        public LedSettings(int scene, int effect) {
            this.scene = scene;
            this.effect = effect;
        }

        public int getScene() {
            return scene;
        }

        public int getEffect() {
            return effect;
        }

        @Override
        public String toString() {
            return "[" + scene + "," + effect + "]";
        }
    }
}
