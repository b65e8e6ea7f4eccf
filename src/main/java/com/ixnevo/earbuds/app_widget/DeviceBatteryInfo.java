package com.ixnevo.earbuds.app_widget;

/**
 * Battery levels of the connected earbuds for the home widget. type: 1 a headset (one value), 2
 * left and right earbuds, 3 earbuds and their case.
 */
public class DeviceBatteryInfo {
    private int type;
    private int leftBattery;
    private int rightBattery;
    private int boxBattery;
    private int headsetBattery;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLeftBattery() {
        return leftBattery;
    }

    public void setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
    }

    public int getBoxBattery() {
        return boxBattery;
    }

    public void setBoxBattery(int boxBattery) {
        this.boxBattery = boxBattery;
    }

    public int getHeadsetBattery() {
        return headsetBattery;
    }

    public void setHeadsetBattery(int headsetBattery) {
        this.headsetBattery = headsetBattery;
    }
}
