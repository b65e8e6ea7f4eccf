package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models;

/**
 * A device reached over the LX link: the address the link connects to, its name (null until
 * known) and the product ids it advertises.
 */
public class ABDevice {
    private final String address;
    private String name;
    private final int customPid;
    private final int customVid;

    public ABDevice(String address, String name, int customPid, int customVid) {
        this.address = address;
        this.name = name;
        this.customPid = customPid;
        this.customVid = customVid;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCustomPid() {
        return customPid;
    }

    public int getCustomVid() {
        return customVid;
    }
}
