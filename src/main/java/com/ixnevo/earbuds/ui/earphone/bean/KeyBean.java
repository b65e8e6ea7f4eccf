/*
 * Serves both as a section entity, whose isHeader tells the section adapter to draw an action
 * header row, and as a Parcelable that carries every field to another screen. Every setter except
 * setHeader and setResId returns the bean, so calls can be chained when building rows.
 */
package com.ixnevo.earbuds.ui.earphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * One key setting row (key, action and its function), or the header row of an action group.
 * Passed to the detail page under "key_bean", where attribute type 2 marks a key setting.
 */
public class KeyBean implements SectionEntity, Parcelable {
    /**
     * getAttrType always returns this value; no field stores an attribute type.
     */
    private static final int ATTR_TYPE_KEY = 2;

    private boolean header;
    private String action;
    /**
     * Numeric ids for the action, the key and the function, kept next to the display strings.
     */
    private int actionId;
    private String key;
    private String keyName;
    private int keyId;
    private int funcId;
    private String function;
    /**
     * Image resource for the key row; HeadsetKeyAdapter uses it only when showIcon is true.
     */
    private int resId;
    private boolean showIcon;

    public KeyBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side without the other shifts every later value. Booleans travel
     * as one byte, written as 1 or 0, and any nonzero byte is read as true.
     */
    protected KeyBean(Parcel in) {
        header = in.readByte() != 0;
        action = in.readString();
        actionId = in.readInt();
        key = in.readString();
        keyName = in.readString();
        keyId = in.readInt();
        funcId = in.readInt();
        function = in.readString();
        resId = in.readInt();
        showIcon = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (header ? 1 : 0));
        dest.writeString(action);
        dest.writeInt(actionId);
        dest.writeString(key);
        dest.writeString(keyName);
        dest.writeInt(keyId);
        dest.writeInt(funcId);
        dest.writeString(function);
        dest.writeInt(resId);
        dest.writeByte((byte) (showIcon ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public static final Creator<KeyBean> CREATOR = new Creator<KeyBean>() {
        @Override
        public KeyBean createFromParcel(Parcel in) {
            return new KeyBean(in);
        }

        @Override
        public KeyBean[] newArray(int size) {
            return new KeyBean[size];
        }
    };

    @Override
    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public int getAttrType() {
        return ATTR_TYPE_KEY;
    }

    public String getAction() {
        return action;
    }

    public KeyBean setAction(String action) {
        this.action = action;
        return this;
    }

    public int getActionId() {
        return actionId;
    }

    public KeyBean setActionId(int actionId) {
        this.actionId = actionId;
        return this;
    }

    public String getKey() {
        return key;
    }

    public KeyBean setKey(String key) {
        this.key = key;
        return this;
    }

    public String getKeyName() {
        return keyName;
    }

    public KeyBean setKeyName(String keyName) {
        this.keyName = keyName;
        return this;
    }

    public int getKeyId() {
        return keyId;
    }

    public KeyBean setKeyId(int keyId) {
        this.keyId = keyId;
        return this;
    }

    public int getFuncId() {
        return funcId;
    }

    public KeyBean setFuncId(int funcId) {
        this.funcId = funcId;
        return this;
    }

    public String getFunction() {
        return function;
    }

    public KeyBean setFunction(String function) {
        this.function = function;
        return this;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public KeyBean setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        return this;
    }
}
