package com.ixnevo.earbuds.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a device setting from the server config: its value and its title per language.
 */
public class ValueBean implements Parcelable {

    private int value;
    private TitleBean title;

    protected ValueBean(Parcel in) {
        value = in.readInt();
        if (in.readByte() != 0) {
            title = new TitleBean(in.readString(), in.readString());
        }
    }

    public static final Creator<ValueBean> CREATOR = new Creator<ValueBean>() {
        @Override
        public ValueBean createFromParcel(Parcel in) {
            return new ValueBean(in);
        }

        @Override
        public ValueBean[] newArray(int size) {
            return new ValueBean[size];
        }
    };

    public int getValue() {
        return value;
    }

    public TitleBean getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
        dest.writeByte((byte) (title == null ? 0 : 1));
        if (title != null) {
            dest.writeString(title.zh);
            dest.writeString(title.en);
        }
    }

    /**
     * Field names are language codes: MyProductUtil reads the one named by the current language.
     */
    public static class TitleBean {

        private String zh;
        private String en;

        public TitleBean(String zh, String en) {
            this.zh = zh;
            this.en = en;
        }

        public String getZh() {
            return zh;
        }
    }
}
