/*
 * Holds the same device configuration as DeviceConfigBean, except that anc is an object carrying
 * show and value rather than a single int. Gson fills it from JSON, and the Parcelable methods
 * move it through a Parcel in one fixed order: the fifteen plain ints, the eq, light and keyCustom
 * groups, the two lists, then Anc and WorkModeNew. Neither of those last two is Parcelable, so
 * each is written field by field behind a presence flag. The key customization field uses
 * DeviceConfigBean.KeyCustomDTO, while eq, light and the work mode holder use this file's own
 * nested classes.
 */
package com.ixnevo.earbuds.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceConfigBean3 implements Parcelable {

    private int chip;
    private int deviceType;
    private int electric;
    /**
     * An object here, not an int, so it is left out of the run of ints. writeToParcel places it
     * after mic_channel, behind its own presence flag.
     */
    private Anc anc;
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
    private EqDTO eq;
    private LightDTO light;
    /**
     * Typed as DeviceConfigBean.KeyCustomDTO, so that class's writeToParcel and CREATOR handle it
     * in a Parcel. Unlike the other fields it is package-private.
     */
    DeviceConfigBean.KeyCustomDTO keyCustom;
    private List<ValueBean> work_mode;
    private List<ValueBean> mic_channel;
    private WorkModeNew work_mode_new;

    public DeviceConfigBean.KeyCustomDTO getKeyCustom() {
        return keyCustom;
    }

    public void setKeyCustom(DeviceConfigBean.KeyCustomDTO keyCustom) {
        this.keyCustom = keyCustom;
    }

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

    /**
     * Returns null when neither the JSON nor the Parcel supplied an anc object.
     */
    public Anc getAnc() {
        return anc;
    }

    public void setAnc(Anc anc) {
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

    public void setOta(int ota) {
        this.ota = ota;
    }

    public int getBinOta() {
        return binOta;
    }

    public void setBinOta(int binOta) {
        this.binOta = binOta;
    }

    public int getWeather() {
        return weather;
    }

    public void setWeather(int weather) {
        this.weather = weather;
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

    /**
     * A non-static inner class, so every instance is tied to an enclosing DeviceConfigBean3. The
     * Parcel constructor creates one with new Anc(), using the bean being built as that enclosing
     * instance. It is not Parcelable, so the outer bean writes and reads its two ints directly.
     */
    class Anc {
        int show;
        int value;

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Has the same fields and parcel layout as DeviceConfigBean.EqDTO, show followed by the
     * "Function" list. It is still a separate class, so an instance of one cannot be assigned to a
     * field typed as the other.
     */
    public static class EqDTO implements Parcelable {

        private int show;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // show is written before the list, and the constructor below reads them in that same
            // order.
            dest.writeInt(this.show);
            dest.writeTypedList(this.function);
        }

        protected EqDTO(Parcel in) {
            this.show = in.readInt();
            this.function = in.createTypedArrayList(ValueBean.CREATOR);
        }

        public static final Parcelable.Creator<EqDTO> CREATOR = new Parcelable.Creator<EqDTO>() {
            @Override
            public EqDTO createFromParcel(Parcel source) {
                return new EqDTO(source);
            }

            @Override
            public EqDTO[] newArray(int size) {
                return new EqDTO[size];
            }
        };
    }

    public static class LightDTO implements Parcelable {

        private int show;
        /**
         * Named exactly after its JSON key, so Gson fills it only while the spelling is kept.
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
            // Both lists hold ValueBean, so swapping their order on either side would not fail,
            // only exchange the data. The constructor keeps scence first.
            dest.writeTypedList(this.scence);
            dest.writeTypedList(this.effect);
        }

        protected LightDTO(Parcel in) {
            this.show = in.readInt();
            this.scence = in.createTypedArrayList(ValueBean.CREATOR);
            this.effect = in.createTypedArrayList(ValueBean.CREATOR);
        }

        public static final Parcelable.Creator<LightDTO> CREATOR = new Parcelable.Creator<LightDTO>() {
            @Override
            public LightDTO createFromParcel(Parcel source) {
                return new LightDTO(source);
            }

            @Override
            public LightDTO[] newArray(int size) {
                return new LightDTO[size];
            }
        };
    }

    /**
     * Same fields and layout as DeviceConfigBean.KeyCustomDTO. The bean's keyCustom field is typed
     * as that other class, not this one.
     */
    public static class KeyCustomDTO implements Parcelable {

        private int show;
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
            // Writes show, then key_num, key_action and key_function in that order. The Parcel
            // constructor below reads the lists back in the same sequence.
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
        // Fifteen ints first, in declaration order without anc, then eq, light, keyCustom,
        // work_mode and mic_channel, then Anc, then WorkModeNew. The Parcel constructor reads the
        // identical sequence, so anything added must go at the same position on both sides.
        dest.writeInt(this.chip);
        dest.writeInt(this.deviceType);
        dest.writeInt(this.electric);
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
        dest.writeParcelable(this.eq, flags);
        dest.writeParcelable(this.light, flags);
        dest.writeParcelable(this.keyCustom, flags);
        dest.writeTypedList(this.work_mode);
        dest.writeTypedList(this.mic_channel);
        // A presence flag, then show and value. For example, anc with show=1 and value=3 writes 1,
        // 1, 3, while a null anc writes a single 0.
        dest.writeInt(this.anc != null ? 1 : 0);
        if (this.anc != null) {
            dest.writeInt(this.anc.show);
            dest.writeInt(this.anc.value);
        }
        // work_mode_new comes after anc. The reader must consume anc's flag, plus its two ints
        // when present, before reaching this flag.
        dest.writeInt(this.work_mode_new != null ? 1 : 0);
        if (this.work_mode_new != null) {
            dest.writeInt(this.work_mode_new.show);
            dest.writeTypedList(this.work_mode_new.getValue());
        }
    }

    /**
     * Rebuilds the bean by reading values in exactly the order writeToParcel wrote them. Android
     * reaches it through CREATOR.
     */
    protected DeviceConfigBean3(Parcel in) {
        this.chip = in.readInt();
        this.deviceType = in.readInt();
        this.electric = in.readInt();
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
        this.eq = in.readParcelable(EqDTO.class.getClassLoader());
        this.light = in.readParcelable(LightDTO.class.getClassLoader());
        // Only this nested class's class loader is used here. readParcelable builds the object
        // from the class name that writeParcelable stored, which for keyCustom is
        // DeviceConfigBean.KeyCustomDTO.
        this.keyCustom = in.readParcelable(KeyCustomDTO.class.getClassLoader());
        this.work_mode = in.createTypedArrayList(ValueBean.CREATOR);
        this.mic_channel = in.createTypedArrayList(ValueBean.CREATOR);
        // A nonzero flag means show and value follow. new Anc() binds the instance to this bean as
        // its enclosing object. A 0 leaves anc null and reads nothing more for it.
        if (in.readInt() != 0) {
            this.anc = new Anc();
            this.anc.show = in.readInt();
            this.anc.value = in.readInt();
        }
        // Same flag scheme for work_mode_new. A 0 leaves it null and ends the read.
        if (in.readInt() != 0) {
            this.work_mode_new = new WorkModeNew();
            this.work_mode_new.show = in.readInt();
            // The list comes back null if the writer's list was null, and empty if it was empty.
            this.work_mode_new.setValue(in.createTypedArrayList(ValueBean.CREATOR));
        }
    }

    /**
     * Rebuilds a DeviceConfigBean3 from a Parcel and allocates arrays of it on request.
     */
    public static final Parcelable.Creator<DeviceConfigBean3> CREATOR = new Parcelable.Creator<DeviceConfigBean3>() {
        @Override
        public DeviceConfigBean3 createFromParcel(Parcel source) {
            return new DeviceConfigBean3(source);
        }

        @Override
        public DeviceConfigBean3[] newArray(int size) {
            return new DeviceConfigBean3[size];
        }
    };

    public WorkModeNew getWork_mode_new() {
        return work_mode_new;
    }

    public void setWork_mode_new(WorkModeNew work_mode_new) {
        this.work_mode_new = work_mode_new;
    }

    /**
     * Identical in shape to DeviceConfigBean.WorkModeNew, but a distinct class. It is not
     * Parcelable, so the outer bean writes its show and list itself behind a presence flag, and
     * new fields here need matching code there.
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
}
