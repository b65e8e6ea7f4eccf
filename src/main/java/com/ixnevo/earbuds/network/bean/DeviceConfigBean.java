/*
 * Holds one device's configuration: a set of int settings and nested groups (eq, light, key
 * customization, work modes, mic channels). Gson fills it from JSON whose keys match the field
 * names, except that "Function" is mapped explicitly. The bean and three of its nested DTOs
 * implement Parcelable, so the whole tree can be sent through a Parcel. writeToParcel emits fields
 * in one fixed sequence, and the Parcel constructor reads them back in exactly that sequence.
 * WorkModeNew is not Parcelable, so the outer bean writes its two fields inline behind a presence
 * flag.
 */
package com.ixnevo.earbuds.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceConfigBean implements Parcelable {

    /**
     * Each int setting is read from the JSON key of the same name. A key missing from the JSON
     * leaves the field at Java's default of 0, so 0 cannot be told apart from "absent".
     */
    private int chip;
    private int deviceType;
    private int electric;
    private int anc;
    private int location;
    private int showLocalDial;
    private int recoveryCharging;
    private int recoveryEarbuds;
    private int earDetection;
    private int reset;
    private int singleEarbuds;
    private int ota;
    private int binOta;
    private int weather;
    private int clear;
    private int isEditName;
    /**
     * The nested groups stay null when the JSON has no object for them. writeParcelable and
     * readParcelable carry that null across a Parcel without a separate flag.
     */
    private EqDTO eq;
    private LightDTO light;
    private KeyCustomDTO keyCustom;
    private List<ValueBean> work_mode;
    private List<ValueBean> mic_channel;
    private WorkModeNew work_mode_new;

    public int getChip() {
        return chip;
    }

    public void setChip(int chip) {
        this.chip = chip;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getElectric() {
        return electric;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    public int getAnc() {
        return anc;
    }

    public void setAnc(int anc) {
        this.anc = anc;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getShowLocalDial() {
        return showLocalDial;
    }

    public void setShowLocalDial(int showLocalDial) {
        this.showLocalDial = showLocalDial;
    }

    public int getRecoveryCharging() {
        return recoveryCharging;
    }

    public void setRecoveryCharging(int recoveryCharging) {
        this.recoveryCharging = recoveryCharging;
    }

    public int getRecoveryEarbuds() {
        return recoveryEarbuds;
    }

    public void setRecoveryEarbuds(int recoveryEarbuds) {
        this.recoveryEarbuds = recoveryEarbuds;
    }

    public KeyCustomDTO getKeyCustom() {
        return keyCustom;
    }

    public void setKeyCustom(KeyCustomDTO keyCustom) {
        this.keyCustom = keyCustom;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this bean.
     */
    public List<ValueBean> getWork_mode() {
        return work_mode;
    }

    public void setWork_mode(List<ValueBean> work_mode) {
        this.work_mode = work_mode;
    }

    public EqDTO getEq() {
        return eq;
    }

    public void setEq(EqDTO eq) {
        this.eq = eq;
    }

    public LightDTO getLight() {
        return light;
    }

    public void setLight(LightDTO light) {
        this.light = light;
    }

    public List<ValueBean> getMic_channel() {
        return mic_channel;
    }

    public void setMic_channel(List<ValueBean> mic_channel) {
        this.mic_channel = mic_channel;
    }

    public int getEarDetection() {
        return earDetection;
    }

    public void setEarDetection(int earDetection) {
        this.earDetection = earDetection;
    }

    public int getReset() {
        return reset;
    }

    public void setReset(int reset) {
        this.reset = reset;
    }

    public int getSingleEarbuds() {
        return singleEarbuds;
    }

    public void setSingleEarbuds(int singleEarbuds) {
        this.singleEarbuds = singleEarbuds;
    }

    public int getOta() {
        return ota;
    }

    public int getWeather() {
        return weather;
    }

    public void setWeather(int weather) {
        this.weather = weather;
    }

    public void setOta(int ota) {
        this.ota = ota;
    }

    public int getBinOta() {
        return binOta;
    }

    public void setBinOta(int binOta) {
        this.binOta = binOta;
    }

    public int getClear() {
        return clear;
    }

    public void setClear(int clear) {
        this.clear = clear;
    }

    public int getIsEditName() {
        return isEditName;
    }

    public void setIsEditName(int isEditName) {
        this.isEditName = isEditName;
    }

    public WorkModeNew getWork_mode_new() {
        return work_mode_new;
    }

    public void setWork_mode_new(WorkModeNew work_mode_new) {
        this.work_mode_new = work_mode_new;
    }

    public static class EqDTO implements Parcelable {

        private int show;
        /**
         * Gson fills this from the capitalised JSON key "Function" rather than the lower-case
         * field name.
         */
        @SerializedName("Function")
        private List<ValueBean> function;

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public List<ValueBean> getFunction() {
            return function;
        }

        public void setFunction(List<ValueBean> function) {
            this.function = function;
        }

        /**
         * Reports no special contents such as file descriptors, which is correct since only ints
         * and lists of ValueBean are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the wire format: the Parcel constructor reads show first, then the
            // list. Changing one side without the other misreads every value after it.
            dest.writeInt(this.show);
            dest.writeTypedList(this.function);
        }

        protected EqDTO(Parcel in) {
            this.show = in.readInt();
            // Each list element is rebuilt by ValueBean.CREATOR, so ValueBean's own write and read
            // order must agree as well.
            this.function = in.createTypedArrayList(ValueBean.CREATOR);
        }

        /**
         * Android finds this field by its name when readParcelable meets the class name of this
         * type in a Parcel. It must therefore stay public, static and named CREATOR.
         */
        public static final Parcelable.Creator<DeviceConfigBean.EqDTO> CREATOR = new Parcelable.Creator<DeviceConfigBean.EqDTO>() {
            @Override
            public DeviceConfigBean.EqDTO createFromParcel(Parcel source) {
                return new DeviceConfigBean.EqDTO(source);
            }

            @Override
            public DeviceConfigBean.EqDTO[] newArray(int size) {
                return new DeviceConfigBean.EqDTO[size];
            }
        };
    }

    public static class LightDTO implements Parcelable {

        private int show;
        /**
         * The field name is the JSON key, so its spelling must stay as it is for Gson to fill it.
         */
        private List<ValueBean> scence;
        private List<ValueBean> effect;

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public List<ValueBean> getScence() {
            return scence;
        }

        public void setScence(List<ValueBean> scence) {
            this.scence = scence;
        }

        public List<ValueBean> getEffect() {
            return effect;
        }

        public void setEffect(List<ValueBean> effect) {
            this.effect = effect;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.show);
            // Both lists have the same element type, so reading them in swapped order would not
            // throw. It would silently exchange the scene and effect data. The constructor must
            // keep scence before effect.
            dest.writeTypedList(this.scence);
            dest.writeTypedList(this.effect);
        }

        protected LightDTO(Parcel in) {
            this.show = in.readInt();
            this.scence = in.createTypedArrayList(ValueBean.CREATOR);
            this.effect = in.createTypedArrayList(ValueBean.CREATOR);
        }

        public static final Parcelable.Creator<DeviceConfigBean.LightDTO> CREATOR = new Parcelable.Creator<DeviceConfigBean.LightDTO>() {
            @Override
            public DeviceConfigBean.LightDTO createFromParcel(Parcel source) {
                return new DeviceConfigBean.LightDTO(source);
            }

            @Override
            public DeviceConfigBean.LightDTO[] newArray(int size) {
                return new DeviceConfigBean.LightDTO[size];
            }
        };
    }

    public static class KeyCustomDTO implements Parcelable {

        private int show;
        /**
         * Three lists of the same element type. Their order in writeToParcel and in the Parcel
         * constructor must match, because a swap would not be detected.
         */
        private List<ValueBean> key_num;
        private List<ValueBean> key_action;
        private List<ValueBean> key_function;

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public List<ValueBean> getKey_num() {
            return key_num;
        }

        public void setKey_num(List<ValueBean> key_num) {
            this.key_num = key_num;
        }

        public List<ValueBean> getKey_action() {
            return key_action;
        }

        public void setKey_action(List<ValueBean> key_action) {
            this.key_action = key_action;
        }

        public List<ValueBean> getKey_function() {
            return key_function;
        }

        public void setKey_function(List<ValueBean> key_function) {
            this.key_function = key_function;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Layout is show, then key_num, key_action and key_function. For example, show=1 with
            // an empty key_num, a null key_action and two key_function items writes 1, then 0,
            // then -1, then a length of 2 followed by two elements.
            dest.writeInt(this.show);
            dest.writeTypedList(this.key_num);
            dest.writeTypedList(this.key_action);
            dest.writeTypedList(this.key_function);
        }

        protected KeyCustomDTO(Parcel in) {
            this.show = in.readInt();
            this.key_num = in.createTypedArrayList(ValueBean.CREATOR);
            this.key_action = in.createTypedArrayList(ValueBean.CREATOR);
            this.key_function = in.createTypedArrayList(ValueBean.CREATOR);
        }

        public static final Parcelable.Creator<DeviceConfigBean.KeyCustomDTO> CREATOR = new Parcelable.Creator<DeviceConfigBean.KeyCustomDTO>() {
            @Override
            public DeviceConfigBean.KeyCustomDTO createFromParcel(Parcel source) {
                return new DeviceConfigBean.KeyCustomDTO(source);
            }

            @Override
            public DeviceConfigBean.KeyCustomDTO[] newArray(int size) {
                return new DeviceConfigBean.KeyCustomDTO[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sixteen ints go first in declaration order, then eq, light and keyCustom, then
        // work_mode and mic_channel, and last work_mode_new. The Parcel constructor mirrors this
        // exact sequence, so a new field has to be added at the same position on both sides.
        dest.writeInt(this.chip);
        dest.writeInt(this.deviceType);
        dest.writeInt(this.electric);
        dest.writeInt(this.anc);
        dest.writeInt(this.location);
        dest.writeInt(this.showLocalDial);
        dest.writeInt(this.recoveryCharging);
        dest.writeInt(this.recoveryEarbuds);
        dest.writeInt(this.earDetection);
        dest.writeInt(this.reset);
        dest.writeInt(this.singleEarbuds);
        dest.writeInt(this.ota);
        dest.writeInt(this.binOta);
        dest.writeInt(this.weather);
        dest.writeInt(this.clear);
        dest.writeInt(this.isEditName);
        // writeParcelable stores the class name ahead of the group's own data. A null group writes
        // only a null name and reads back as null.
        dest.writeParcelable(this.eq, flags);
        dest.writeParcelable(this.light, flags);
        dest.writeParcelable(this.keyCustom, flags);
        dest.writeTypedList(this.work_mode);
        dest.writeTypedList(this.mic_channel);
        // WorkModeNew is not Parcelable, so it is flattened by hand: a 1/0 presence flag, then
        // show and the list only when present. For example, a null work_mode_new writes just 0,
        // while one with show=2 and a one-item list writes 1, 2, then the list.
        dest.writeInt(this.work_mode_new == null ? 0 : 1);
        if (this.work_mode_new != null) {
            dest.writeInt(this.work_mode_new.show);
            dest.writeTypedList(this.work_mode_new.value);
        }
    }

    /**
     * Consumes values in the order writeToParcel produced them. Android reaches it through CREATOR
     * when rebuilding a bean.
     */
    protected DeviceConfigBean(Parcel in) {
        this.chip = in.readInt();
        this.deviceType = in.readInt();
        this.electric = in.readInt();
        this.anc = in.readInt();
        this.location = in.readInt();
        this.showLocalDial = in.readInt();
        this.recoveryCharging = in.readInt();
        this.recoveryEarbuds = in.readInt();
        this.earDetection = in.readInt();
        this.reset = in.readInt();
        this.singleEarbuds = in.readInt();
        this.ota = in.readInt();
        this.binOta = in.readInt();
        this.weather = in.readInt();
        this.clear = in.readInt();
        this.isEditName = in.readInt();
        // These class loaders let readParcelable load the class named in the Parcel and find its
        // CREATOR.
        this.eq = in.readParcelable(EqDTO.class.getClassLoader());
        this.light = in.readParcelable(LightDTO.class.getClassLoader());
        this.keyCustom = in.readParcelable(KeyCustomDTO.class.getClassLoader());
        this.work_mode = in.createTypedArrayList(ValueBean.CREATOR);
        this.mic_channel = in.createTypedArrayList(ValueBean.CREATOR);
        // Any nonzero flag means a WorkModeNew follows. A 0 leaves the field null and reads
        // nothing more, matching the writer.
        if (in.readInt() != 0) {
            this.work_mode_new = new WorkModeNew();
            this.work_mode_new.show = in.readInt();
            this.work_mode_new.value = in.createTypedArrayList(ValueBean.CREATOR);
        }
    }

    /**
     * Rebuilds the bean from a Parcel and allocates typed arrays when Android needs an array of
     * beans.
     */
    public static final Parcelable.Creator<DeviceConfigBean> CREATOR = new Parcelable.Creator<DeviceConfigBean>() {
        @Override
        public DeviceConfigBean createFromParcel(Parcel source) {
            return new DeviceConfigBean(source);
        }

        @Override
        public DeviceConfigBean[] newArray(int size) {
            return new DeviceConfigBean[size];
        }
    };

    /**
     * Has no Parcelable support of its own; the outer bean copies show and value into the Parcel
     * itself. Any field added here must also be handled in writeToParcel and in the Parcel
     * constructor, or it is lost on a round trip.
     */
    public static class WorkModeNew {
        int show;
        private List<ValueBean> value;

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public void setValue(List<ValueBean> value) {
            this.value = value;
        }
    }

    /**
     * Builds a text form of the bean. keyCustom and work_mode_new print only their show value, or
     * "null". eq prints through Object's default toString because EqDTO defines none. work_mode
     * prints through the list's own toString.
     */
    @Override
    public String toString() {
        return "DeviceConfigBean{" +
                "chip=" + chip +
                ", deviceType=" + deviceType +
                ", electric=" + electric +
                ", anc=" + anc +
                ", location=" + location +
                ", showLocalDial=" + showLocalDial +
                ", recoveryCharging=" + recoveryCharging +
                ", recoveryEarbuds=" + recoveryEarbuds +
                ", earDetection=" + earDetection +
                ", reset=" + reset +
                ", singleEarbuds=" + singleEarbuds +
                ", ota=" + ota +
                ", binOta=" + binOta +
                ", clear=" + clear +
                ", isEditName=" + isEditName +
                ", eq=" + eq +
                ", keyCustom=" + (keyCustom == null ? "null" : keyCustom.show) +
                ", work_mode=" + (work_mode == null ? "null" : work_mode) +
                ", work_mode_new=" + (work_mode_new == null ? "null" : work_mode_new.show) +
                '}';
    }
}
