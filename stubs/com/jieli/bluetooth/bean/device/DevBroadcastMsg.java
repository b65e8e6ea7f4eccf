// Stand-in for the earbuds SDK's battery broadcast (com.jieli.bluetooth): left, right and case
// battery in percent, 0 when that part is absent.
package com.jieli.bluetooth.bean.device;

public class DevBroadcastMsg {
    private final int leftDeviceQuantity;
    private final int rightDeviceQuantity;
    private final int chargingBinQuantity;

    public DevBroadcastMsg(int leftDeviceQuantity, int rightDeviceQuantity, int chargingBinQuantity) {
        this.leftDeviceQuantity = leftDeviceQuantity;
        this.rightDeviceQuantity = rightDeviceQuantity;
        this.chargingBinQuantity = chargingBinQuantity;
    }

    public int getLeftDeviceQuantity() {
        return leftDeviceQuantity;
    }

    public int getRightDeviceQuantity() {
        return rightDeviceQuantity;
    }

    public int getChargingBinQuantity() {
        return chargingBinQuantity;
    }

    @Override
    public String toString() {
        return "DevBroadcastMsg{left=" + leftDeviceQuantity + ", right=" + rightDeviceQuantity + ", case=" + chargingBinQuantity + "}";
    }
}
