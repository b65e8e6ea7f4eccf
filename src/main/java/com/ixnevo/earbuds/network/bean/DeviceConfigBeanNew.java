/*
 * Carries a device's configuration as feature flags and values, and moves it between Android
 * components as a Parcel. Most features are wrapped in small nested beans that hold an int show.
 * Some of these beans also hold one int value or a list of ValueBean entries, and eq, light and
 * keyCustom reuse Parcelable types nested in DeviceConfigBean. writeToParcel and the Parcel
 * constructor walk the same fields in the same order, and CREATOR calls that constructor, so the
 * two methods form one wire format that must change together. Any nested bean may be null, and
 * writeParcelable and readParcelable carry that null through the parcel.
 */
package com.ixnevo.earbuds.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only constructors shown take a Parcel, so an instance is filled either from a parcel or
 * through the setters. Every reference field stays null until one of those sets it.
 */
public class DeviceConfigBeanNew implements Parcelable{

    /**
     * chip and deviceType are plain ints and are the first two values in the parcel, ahead of
     * every nested bean.
     */
    private int chip;
    private int deviceType;
    /**
     * electric and anc each carry a show flag plus one int value. The showBean fields below carry
     * only the flag.
     */
    private showAndValueBean electric;
    private showAndValueBean anc;
    private showBean location;
    private showBean showLocalDial;
    private showBean recoveryCharging;
    private showBean recoveryEarbuds;
    private showBean singleEarbuds;
    private showBean earDetection;
    private showBean reset;
    private showBean ota;
    private showBean binOta;
    private showBean weather;
    private showBean clear;
    private showBean isEditName;
    /**
     * These nested DeviceConfigBean types must implement Parcelable, because writeToParcel hands
     * them to writeParcelable.
     */
    private DeviceConfigBean.EqDTO eq;
    private DeviceConfigBean.LightDTO light;
    private DeviceConfigBean.KeyCustomDTO keyCustom;
    /**
     * work_mode and mic_channel pair a show flag with a list of ValueBean entries instead of a
     * single value.
     */
    private showAndValueArrayBean work_mode;
    private showAndValueArrayBean mic_channel;
    /**
     * localMusic is the last field written to and read from the parcel, after mic_channel.
     */
    private localMusicBean localMusic;

    public localMusicBean getLocalMusic() {
        return localMusic;
    }

    public void setLocalMusic(localMusicBean localMusic) {
        this.localMusic = localMusic;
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

    public showAndValueBean getElectric() {
        return electric;
    }

    public void setElectric(showAndValueBean electric) {
        this.electric = electric;
    }

    public showAndValueBean getAnc() {
        return anc;
    }

    public void setAnc(showAndValueBean anc) {
        this.anc = anc;
    }

    public showBean getLocation() {
        return location;
    }

    public void setLocation(showBean location) {
        this.location = location;
    }

    public showBean getShowLocalDial() {
        return showLocalDial;
    }

    public void setShowLocalDial(showBean showLocalDial) {
        this.showLocalDial = showLocalDial;
    }

    public showBean getRecoveryCharging() {
        return recoveryCharging;
    }

    public void setRecoveryCharging(showBean recoveryCharging) {
        this.recoveryCharging = recoveryCharging;
    }

    public showBean getRecoveryEarbuds() {
        return recoveryEarbuds;
    }

    public void setRecoveryEarbuds(showBean recoveryEarbuds) {
        this.recoveryEarbuds = recoveryEarbuds;
    }

    public showBean getSingleEarbuds() {
        return singleEarbuds;
    }

    public void setSingleEarbuds(showBean singleEarbuds) {
        this.singleEarbuds = singleEarbuds;
    }

    public showBean getEarDetection() {
        return earDetection;
    }

    public void setEarDetection(showBean earDetection) {
        this.earDetection = earDetection;
    }

    public showBean getReset() {
        return reset;
    }

    public void setReset(showBean reset) {
        this.reset = reset;
    }

    public showBean getOta() {
        return ota;
    }

    public void setOta(showBean ota) {
        this.ota = ota;
    }

    public showBean getBinOta() {
        return binOta;
    }

    public void setBinOta(showBean binOta) {
        this.binOta = binOta;
    }

    public showBean getWeather() {
        return weather;
    }

    public void setWeather(showBean weather) {
        this.weather = weather;
    }

    public showBean getClear() {
        return clear;
    }

    public void setClear(showBean clear) {
        this.clear = clear;
    }

    public showBean getIsEditName() {
        return isEditName;
    }

    public void setIsEditName(showBean isEditName) {
        this.isEditName = isEditName;
    }

    public DeviceConfigBean.EqDTO getEq() {
        return eq;
    }

    public void setEq(DeviceConfigBean.EqDTO eq) {
        this.eq = eq;
    }

    public DeviceConfigBean.LightDTO getLight() {
        return light;
    }

    public void setLight(DeviceConfigBean.LightDTO light) {
        this.light = light;
    }

    public DeviceConfigBean.KeyCustomDTO getKeyCustom() {
        return keyCustom;
    }

    public void setKeyCustom(DeviceConfigBean.KeyCustomDTO keyCustom) {
        this.keyCustom = keyCustom;
    }

    public showAndValueArrayBean getWork_mode() {
        return work_mode;
    }

    public void setWork_mode(showAndValueArrayBean work_mode) {
        this.work_mode = work_mode;
    }

    public showAndValueArrayBean getMic_channel() {
        return mic_channel;
    }

    public void setMic_channel(showAndValueArrayBean mic_channel) {
        this.mic_channel = mic_channel;
    }

    /**
     * Lists chip and deviceType, then only the show flag of a subset of the nested beans, printing
     * "null" for each absent bean. showLocalDial, recoveryCharging, recoveryEarbuds,
     * singleEarbuds, weather, light, mic_channel and localMusic are left out, and no value or list
     * content is printed.
     */
    @Override
    public String toString() {
        // The private show field of the nested beans is read directly, which Java allows inside
        // the enclosing class. The DeviceConfigBean DTOs are read through getShow() instead.
        return "DeviceConfigBeanNew{" +
                "chip=" + chip +
                ", deviceType=" + deviceType +
                ", electric=" + (electric != null ? electric.show : "null") +
                ", anc=" + (anc != null ? anc.show : "null") +
                ", location=" + (location != null ? location.show : "null") +
                ", earDetection=" + (earDetection != null ? earDetection.show : "null") +
                ", reset=" + (reset != null ? reset.show : "null") +
                ", ota=" + (ota != null ? ota.show : "null") +
                ", binOta=" + (binOta != null ? binOta.show : "null") +
                ", clear=" + (clear != null ? clear.show : "null") +
                ", isEditName=" + (isEditName != null ? isEditName.show : "null") +
                ", eq=" + (eq != null ? eq.getShow() : "null") +
                ", keyCustom=" + (keyCustom != null ? keyCustom.getShow() : "null") +
                ", work_mode=" + (work_mode != null ? work_mode.show : "null") +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor, so no special content flags are
     * reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * A flag plus one int value. Its parcel form is exactly two ints, show first and then value.
     */
    public static class showAndValueBean implements Parcelable {
        private int show;
        private int value;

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match the reads in the Parcel constructor; swapping either side
            // would exchange show and value on the receiving end.
            dest.writeInt(this.show);
            dest.writeInt(this.value);
        }

        /**
         * Protected, so code outside this package and its subclasses rebuilds the bean through
         * CREATOR.
         */
        protected showAndValueBean(Parcel in) {
            this.show = in.readInt();
            this.value = in.readInt();
        }

        /**
         * Android finds this field by the name CREATOR when unparcelling. newArray only allocates
         * an array of nulls.
         */
        public static final Parcelable.Creator<showAndValueBean> CREATOR = new Parcelable.Creator<showAndValueBean>() {
            @Override
            public showAndValueBean createFromParcel(Parcel source) {
                return new showAndValueBean(source);
            }

            @Override
            public showAndValueBean[] newArray(int size) {
                return new showAndValueBean[size];
            }
        };
    }

    /**
     * A flag plus a list of ValueBean entries, and each entry is parcelled by ValueBean's own
     * writeToParcel.
     */
    public static class showAndValueArrayBean implements Parcelable {
        private int show;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.show);
            // writeTypedList writes the element count and then each element. A null list becomes a
            // marker that createTypedArrayList turns back into null, and an empty list comes back
            // empty.
            dest.writeTypedList(this.value);
        }

        protected showAndValueArrayBean(Parcel in) {
            this.show = in.readInt();
            // Rebuilds the list as a new ArrayList through ValueBean.CREATOR, so the receiver gets
            // a different list object from the one passed to setValue.
            this.value = in.createTypedArrayList(ValueBean.CREATOR);
        }

        public static final Parcelable.Creator<showAndValueArrayBean> CREATOR = new Parcelable.Creator<showAndValueArrayBean>() {
            @Override
            public showAndValueArrayBean createFromParcel(Parcel source) {
                return new showAndValueArrayBean(source);
            }

            @Override
            public showAndValueArrayBean[] newArray(int size) {
                return new showAndValueArrayBean[size];
            }
        };
    }

    /**
     * Carries only an int show flag and is parcelled as a single int. Most feature fields of the
     * outer class use this type.
     */
    public static class showBean implements Parcelable {
        private int show;

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.show);
        }

        /**
         * Reads the single int that writeToParcel wrote.
         */
        protected showBean(Parcel in) {
            this.show = in.readInt();
        }

        public static final Parcelable.Creator<showBean> CREATOR = new Parcelable.Creator<showBean>() {
            @Override
            public showBean createFromParcel(Parcel source) {
                return new showBean(source);
            }

            @Override
            public showBean[] newArray(int size) {
                return new showBean[size];
            }
        };
    }

    /**
     * Writes chip and deviceType as raw ints, then each nested bean through writeParcelable. That
     * call records the bean's class name before its contents, or writes a null marker when the
     * field is null. For example, a config with only electric set yields two ints, one electric
     * entry holding two ints, and nineteen null markers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.chip);
        dest.writeInt(this.deviceType);
        // flags is passed unchanged to each nested bean's writeToParcel.
        dest.writeParcelable(this.electric, flags);
        dest.writeParcelable(this.anc, flags);
        dest.writeParcelable(this.location,flags);
        dest.writeParcelable(this.showLocalDial,flags);
        dest.writeParcelable(this.recoveryCharging,flags);
        dest.writeParcelable(this.recoveryEarbuds,flags);
        dest.writeParcelable(this.singleEarbuds,flags);
        dest.writeParcelable(this.earDetection, flags);
        dest.writeParcelable(this.reset, flags);
        dest.writeParcelable(this.ota, flags);
        dest.writeParcelable(this.binOta, flags);
        dest.writeParcelable(this.weather, flags);
        dest.writeParcelable(this.clear, flags);
        dest.writeParcelable(this.isEditName, flags);
        dest.writeParcelable(this.eq, flags);
        dest.writeParcelable(this.light, flags);
        dest.writeParcelable(this.keyCustom, flags);
        dest.writeParcelable(this.work_mode, flags);
        dest.writeParcelable(this.mic_channel, flags);
        // Any field added after localMusic here must also be read at the same position, last, in
        // the Parcel constructor.
        dest.writeParcelable(this.localMusic, flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A mismatch in order or count
     * would misread every field after it. readParcelable uses the given class loader to resolve
     * each recorded class name and returns null wherever a null marker was written.
     */
    protected DeviceConfigBeanNew(Parcel in) {
        this.chip = in.readInt();
        this.deviceType = in.readInt();
        this.electric = in.readParcelable(showAndValueBean.class.getClassLoader());
        this.anc = in.readParcelable(showAndValueBean.class.getClassLoader());
        this.location = in.readParcelable(showBean.class.getClassLoader());
        this.showLocalDial = in.readParcelable(showBean.class.getClassLoader());
        this.recoveryCharging = in.readParcelable(showBean.class.getClassLoader());
        this.recoveryEarbuds = in.readParcelable(showBean.class.getClassLoader());
        this.singleEarbuds = in.readParcelable(showBean.class.getClassLoader());
        this.earDetection = in.readParcelable(showBean.class.getClassLoader());
        this.reset = in.readParcelable(showBean.class.getClassLoader());
        this.ota = in.readParcelable(showBean.class.getClassLoader());
        this.binOta = in.readParcelable(showBean.class.getClassLoader());
        this.weather = in.readParcelable(showBean.class.getClassLoader());
        this.clear = in.readParcelable(showBean.class.getClassLoader());
        this.isEditName = in.readParcelable(showBean.class.getClassLoader());
        // The DeviceConfigBean DTOs are resolved through their own class's loader, matching the
        // class names that writeParcelable recorded for them.
        this.eq = in.readParcelable(DeviceConfigBean.EqDTO.class.getClassLoader());
        this.light = in.readParcelable(DeviceConfigBean.LightDTO.class.getClassLoader());
        this.keyCustom = in.readParcelable(DeviceConfigBean.KeyCustomDTO.class.getClassLoader());
        this.work_mode = in.readParcelable(showAndValueArrayBean.class.getClassLoader());
        this.mic_channel = in.readParcelable(showAndValueArrayBean.class.getClassLoader());
        this.localMusic = in.readParcelable(localMusicBean.class.getClassLoader());
    }

    /**
     * Rebuilds an instance by delegating to the protected Parcel constructor. newArray returns an
     * array of nulls for the framework to fill.
     */
    public static final Creator<DeviceConfigBeanNew> CREATOR = new Creator<DeviceConfigBeanNew>() {
        @Override
        public DeviceConfigBeanNew createFromParcel(Parcel source) {
            return new DeviceConfigBeanNew(source);
        }

        @Override
        public DeviceConfigBeanNew[] newArray(int size) {
            return new DeviceConfigBeanNew[size];
        }
    };

    /**
     * Same shape as showBean, a single int show flag written as one int, but kept as its own type
     * for the localMusic field.
     */
    public static class localMusicBean implements Parcelable {
        private int show;

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.show);
        }

        /**
         * Reads back the single int written by writeToParcel.
         */
        protected localMusicBean(Parcel in) {
            this.show = in.readInt();
        }

        public static final Parcelable.Creator<localMusicBean> CREATOR = new Parcelable.Creator<localMusicBean>() {
            @Override
            public localMusicBean createFromParcel(Parcel source) {
                return new localMusicBean(source);
            }

            @Override
            public localMusicBean[] newArray(int size) {
                return new localMusicBean[size];
            }
        };
    }
}
