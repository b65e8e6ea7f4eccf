/*
 * Holds one LED scene and its effect as fixed ids and labels, plus a list item type that can
 * change, and carries them between screens as a Parcelable. writeToParcel writes the five fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.ixnevo.earbuds.ui.earphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One LED scene with its current effect. Passed to the detail page under "led_bean", where
 * attribute type 3 marks an LED setting. The item type picks the row's corner style.
 */
public class LedBean implements MultiItemEntity, Parcelable {
    private static final int ATTR_TYPE_LED = 3;

    private final int sceneId;
    private final String scene;
    private final int effectId;
    private final String effect;
    /**
     * The public constructor does not set this, so a new bean reports item type 0 until
     * setItemType is called; it is the only field that can change after construction.
     */
    private int itemType;

    public LedBean(int sceneId, String scene, int effectId, String effect) {
        this.sceneId = sceneId;
        this.scene = scene;
        this.effectId = effectId;
        this.effect = effect;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (int, string, int, string,
     * int); adding or reordering a field on one side only would shift every later value.
     */
    protected LedBean(Parcel in) {
        sceneId = in.readInt();
        scene = in.readString();
        effectId = in.readInt();
        effect = in.readString();
        itemType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sceneId);
        dest.writeString(scene);
        dest.writeInt(effectId);
        dest.writeString(effect);
        dest.writeInt(itemType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LedBean> CREATOR = new Creator<LedBean>() {
        @Override
        public LedBean createFromParcel(Parcel in) {
            return new LedBean(in);
        }

        @Override
        public LedBean[] newArray(int size) {
            return new LedBean[size];
        }
    };

    public int getAttrType() {
        return ATTR_TYPE_LED;
    }

    public int getSceneId() {
        return sceneId;
    }

    public String getScene() {
        return scene;
    }

    public int getEffectId() {
        return effectId;
    }

    public String getEffect() {
        return effect;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
