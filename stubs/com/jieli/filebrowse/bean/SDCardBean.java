// Stand-in for the earbuds SDK's storage entry of the file browser (com.jieli.filebrowse): one
// card of the connected device, e.g. "SD Card 0".
package com.jieli.filebrowse.bean;

public class SDCardBean {
    private final String name;
    private final int index;
    private final int devHandler;

    public SDCardBean(String name, int index, int devHandler) {
        this.name = name;
        this.index = index;
        this.devHandler = devHandler;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public int getDevHandler() {
        return devHandler;
    }

    @Override
    public String toString() {
        return "SDCardBean{name='" + name + "', index=" + index + ", devHandler=" + devHandler + "}";
    }
}
