/*
 * Filled through setters only and written out by Gson under the names groupId, current and size;
 * any field never set is sent as 0.
 */
package com.ixnevo.earbuds.ui.earphone.record.model;

import com.google.gson.annotations.SerializedName;

/**
 * Query for one page of the recordings of a group.
 */
public class Recording {

    @SerializedName("groupId")
    private int groupId;
    @SerializedName("current")
    private int current;
    @SerializedName("size")
    private int size;

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
