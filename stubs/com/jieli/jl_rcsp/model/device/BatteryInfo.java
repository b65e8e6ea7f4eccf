// Stand-in for the earbuds SDK's protocol-layer battery report (com.jieli.jl_rcsp).
package com.jieli.jl_rcsp.model.device;

public class BatteryInfo {
    private final int battery;

    public BatteryInfo(int battery) {
        this.battery = battery;
    }

    public int getBattery() {
        return battery;
    }
}
