// Stand-in for the earbuds SDK's volume report (com.jieli.bluetooth).
package com.jieli.bluetooth.bean.device.voice;

public class VolumeInfo {
    private final int volume;
    private final int maxVol;

    public VolumeInfo(int volume, int maxVol) {
        this.volume = volume;
        this.maxVol = maxVol;
    }

    public int getVolume() {
        return volume;
    }

    @Override
    public String toString() {
        return "VolumeInfo{volume=" + volume + ", max=" + maxVol + "}";
    }
}
