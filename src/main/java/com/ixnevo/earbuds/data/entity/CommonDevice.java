package com.ixnevo.earbuds.data.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A device the phone has connected to, one row per Bluetooth address. It is the history list and
 * holds the name the user gave the device.
 */
@Entity(tableName = "common_device")
public class CommonDevice implements Serializable {

    @PrimaryKey
    @NonNull
    private String address;
    private int devType;
    private String name;
    private int pid;
    private int vid;

    public CommonDevice(@NonNull String address, int devType, String name, int pid, int vid) {
        this.address = address;
        this.devType = devType;
        this.name = name;
        this.pid = pid;
        this.vid = vid;
    }

    @NonNull
    public String getAddress() {
        return address;
    }

    public int getDevType() {
        return devType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPid() {
        return pid;
    }

    public int getVid() {
        return vid;
    }
}
