package com.ixnevo.earbuds.ui.earphone.lxearbuds.eq;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A row of `eq_settings`: the user's own EQ curves are stored by name. Rows read back from the
 * database are custom settings; presets set isCustom to false and show nameResId instead.
 */
@Entity(tableName = "eq_settings")
public class EqSetting {

    @PrimaryKey
    @NonNull
    private String name;

    private byte[] gains;

    @Ignore
    protected int nameResId;

    @Ignore
    protected boolean isCustom = true;

    public EqSetting(@NonNull String name, byte[] gains) {
        this.name = name;
        this.gains = gains;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public byte[] getGains() {
        return gains;
    }

    public int getNameResId() {
        return nameResId;
    }

    public boolean isCustom() {
        return isCustom;
    }
}
