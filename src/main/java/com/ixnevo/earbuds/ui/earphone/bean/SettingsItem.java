/*
 * Mutable holder built with the no-argument constructor and filled through setters, then carried
 * between screens as a Parcelable. writeToParcel and the Parcel constructor handle name, type and
 * valueId in the same order, and CREATOR rebuilds the item on the receiving side.
 */
package com.ixnevo.earbuds.ui.earphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device setting opened on the detail page under "settings_item": its title, its attribute
 * type (4 mic channel, 5 work mode) and the current value.
 */
public class SettingsItem implements Parcelable {
    private String name;
    private int type;
    /**
     * Holds the id of the setting's current value; it stays 0 until setValueId is called.
     */
    private int valueId;

    public SettingsItem() {
    }

    /**
     * The read order string, int, int must mirror writeToParcel; a mismatch would misread type and
     * valueId.
     */
    protected SettingsItem(Parcel in) {
        name = in.readString();
        type = in.readInt();
        valueId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(valueId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SettingsItem> CREATOR = new Creator<SettingsItem>() {
        @Override
        public SettingsItem createFromParcel(Parcel in) {
            return new SettingsItem(in);
        }

        @Override
        public SettingsItem[] newArray(int size) {
            return new SettingsItem[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValueId() {
        return valueId;
    }

    public void setValueId(int valueId) {
        this.valueId = valueId;
    }
}
