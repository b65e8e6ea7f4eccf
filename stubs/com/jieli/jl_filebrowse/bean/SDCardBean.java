// Stand-in for the earbuds SDK's storage entry (com.jieli.jl_filebrowse): one card of the connected
// device, named by its handler.
package com.jieli.jl_filebrowse.bean;

public class SDCardBean {
    private final String name;
    private final int index;
    private final int devHandler;

    public SDCardBean(String name, int index, int devHandler) {
        this.name = name;
        this.index = index;
        this.devHandler = devHandler;
    }

    public int getDevHandler() {
        return devHandler;
    }

    @Override
    public String toString() {
        return "SDCardBean{name='" + name + "', index=" + index + ", devHandler=" + devHandler + "}";
    }
}
