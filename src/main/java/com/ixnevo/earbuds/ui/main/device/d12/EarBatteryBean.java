/*
 * Holds the left and right earbud battery levels on top of the shared CommonBean command fields,
 * and toString labels event type -16 as control (控制) and -15 as report (上报).
 */
package com.ixnevo.earbuds.ui.main.device.d12;

/**
 * 双耳电量数据
 *
 */
public class EarBatteryBean extends CommonBean {
    int leftBattery = 0;
    int rightBattery = 0;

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

    @Override
    public String toString() {
        return "EarBatteryBean{" +
                "cmdType=" + cmdType +
                ", eventType=" + (eventType == -16 ? "控制" :
                eventType == -15 ? "上报" :
                        "unknown[" + eventType + "]") +
                ", leftBattery=" + leftBattery +
                ", rightBattery=" + rightBattery +
                '}';
    }

    /**
     * isLeft and isRight classify a side code: 1 is left, 2 is right, and any other value, such as
     * 3, matches neither.
     */
    public boolean isLeft(int data) {
        return data == 1;
    }

    public boolean isRight(int data) {
        return data == 2;
    }
}
