/*
 * Tracks one D12 pair made of a storehouse and a headset: their BLE and EDR BluetoothDevice
 * handles, their connection flags, and one reusable bean per feature such as music, ANC, EQ,
 * battery and caller. Addresses are kept in MacAddressBean, where "00:00:00:00:00:00" marks an
 * empty slot. findDeviceType matches on those address strings, while getD12DeviceType,
 * isStorehouseDevice and updateConnection match on the handles. Handles come from initStorehouse,
 * initHeadset and the setters, or from initDeviceByMAcAddress, which rebuilds them from the stored
 * addresses and also edits the scan list in TimingRollbackManager.
 */
package com.ixnevo.earbuds.ui.main.device.d12;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.util.Log;

import com.ixnevo.earbuds.ui.earphone.bean.DeviceFaceSizeBean;
import com.ixnevo.earbuds.utils.bluetooth.TimingRollbackManager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

public class D12Device {

    public static final int NOT_D12_DEVICE = -1;
    public static final int STOREHOUSE_DEVICE = 0;
    public static final int HEADSET_BLE_DEVICE = 1;
    public static final int HEADSET_EDR_DEVICE = 2;

    /**
     * pid and vid start at 0, so isAllow stays false until both are set to non-zero values.
     */
    private int pid;

    private int vid;

    private BluetoothDevice storehouseDevice;

    private boolean storehouseConnected;

    private BluetoothDevice headsetEdrDevice;

    private BluetoothDevice storehouseEdrDevice;

    private BluetoothDevice headsetBleDevice;
    private boolean headsetEdrConnected;

    /**
     * headsetBleConnected is read by isHeadsetDevice(BluetoothDevice) and
     * getHeadsetNoConnectDevice, but the pair-level checks look only at storehouseConnected and
     * headsetEdrConnected.
     */
    private boolean headsetBleConnected;

    /**
     * The feature beans are final and created once, so callers update them in place and the same
     * instances survive clear().
     */
    private final MusicBean mMusicBean = new MusicBean();
    private final AncBean mAncBean = new AncBean();
    private final EQBean mEQBean = new EQBean();

    private final WorkModeBean mWorkModeBean = new WorkModeBean();
    private final FindEarBean mFindEarBean = new FindEarBean();

    /**
     * Seeded with the all-zero address, which findDeviceType treats as an unset slot.
     */
    private final MacAddressBean mMacAddressBean = new MacAddressBean("00:00:00:00:00:00");
    private final EarBatteryBean mEarBatteryBean = new EarBatteryBean();

    private final ClearBindBean mClearBindBean = new ClearBindBean();

    private final DeviceFaceSizeBean deviceFaceSizeBean = new DeviceFaceSizeBean();

    private final PhoneCallerBean phoneCallerBean = new PhoneCallerBean();

    /**
     * Resets only the stored addresses through MacAddressBean.resetData; handles and connection
     * flags keep their values.
     */
    public void resetDate() {
        mMacAddressBean.resetData();
    }

    /**
     * Compares the address with the storehouse handle first, then the headset EDR handle. The BLE
     * headset handle is never checked, so a BLE headset gets NOT_D12_DEVICE. btDevice must be
     * non-null because getAddress is called on it.
     */
    public int getD12DeviceType(BluetoothDevice btDevice) {
        if (storehouseDevice != null && btDevice.getAddress().equals(storehouseDevice.getAddress())) {
            return STOREHOUSE_DEVICE;
        } else if (headsetEdrDevice != null && btDevice.getAddress().equals(headsetEdrDevice.getAddress())) {
            return HEADSET_EDR_DEVICE;
        } else {
            return NOT_D12_DEVICE;
        }
    }

    /**
     * Same matching as getD12DeviceType, but the storehouse maps to 5 instead of
     * STOREHOUSE_DEVICE.
     */
    public int getDeviceType(BluetoothDevice btDevice) {
        if (storehouseDevice != null && btDevice.getAddress().equals(storehouseDevice.getAddress())) {
            return 5;
        } else if (headsetEdrDevice != null && btDevice.getAddress().equals(headsetEdrDevice.getAddress())) {
            return 2;
        }
        return NOT_D12_DEVICE;
    }

    /**
     * Unlike the String overload, this one also requires storehouseConnected, so a known
     * storehouse that is disconnected gives false.
     */
    public boolean isStorehouseDevice(BluetoothDevice btDevice) {
        return storehouseConnected && storehouseDevice != null && btDevice.getAddress().equals(storehouseDevice.getAddress());
    }


    public boolean isStorehouseDevice(String macAddress) {
        return storehouseDevice != null && !TextUtils.isEmpty(macAddress) && macAddress.equals(storehouseDevice.getAddress());
    }

    /**
     * Checks the BLE handle first, then the EDR handle; each one matches only while its own
     * connected flag is true.
     */
    public boolean isHeadsetDevice(BluetoothDevice btDevice) {

        if (headsetBleConnected && headsetBleDevice != null && btDevice.getAddress().equals(headsetBleDevice.getAddress())) {
            return true;
        } else {
          return headsetEdrConnected && headsetEdrDevice != null && btDevice.getAddress().equals(headsetEdrDevice.getAddress());
        }
    }

    /**
     * Matches on the address alone and reads no connection flags. BLE is tried before EDR, and a
     * null or empty input gives false.
     */
    public boolean isHeadsetDevice(String macAddress) {
        if (!TextUtils.isEmpty(macAddress)) {
            if (headsetBleDevice == null || !macAddress.equals(headsetBleDevice.getAddress())) {
                return headsetEdrDevice != null && macAddress.equals(headsetEdrDevice.getAddress());
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean d12IsPaired() {
        return mMacAddressBean.isPaired();
    }

    /**
     * Clears one flag per call: storehouseConnected if a storehouse handle exists, otherwise
     * headsetEdrConnected if an EDR handle exists. Returns false and changes nothing when neither
     * handle is set.
     */
    public boolean updateConnection() {
        if (storehouseDevice != null) {
            storehouseConnected = false;
            return true;
        } else if (headsetEdrDevice != null) {
            headsetEdrConnected = false;
            return true;
        } else return false;
    }

    /**
     * Sets the flag of whichever handle has the same address, checking the storehouse first.
     * Returns false for any other device, including the BLE headset.
     */
    public boolean updateConnection(BluetoothDevice btDevice, boolean connect) {
        if (storehouseDevice != null && btDevice.getAddress().equals(storehouseDevice.getAddress())) {
            storehouseConnected = connect;
            return true;
        } else if (headsetEdrDevice != null && btDevice.getAddress().equals(headsetEdrDevice.getAddress())) {
            headsetEdrConnected = connect;
            return true;
        }
        return false;
    }

    /**
     * Returns the headset EDR address while the storehouse is connected. Otherwise it returns the
     * storehouse BLE address, including when neither side is connected. getAnotherAddress gives
     * the same result.
     */
    public String getAnother() {
        return isStorehouseConnected() ? mMacAddressBean.getHeadsetEdr() : mMacAddressBean.getStorehouseBle();
    }

    /**
     * Returns the headset EDR address while the headset is connected, otherwise the storehouse BLE
     * address. When both sides are connected, the headset address is returned.
     */
    public String getConnectAddress() {
        return isHeadsetConnected() ? mMacAddressBean.getHeadsetEdr() : mMacAddressBean.getStorehouseBle();
    }

    public String getAnotherAddress() {
        return isStorehouseConnected() ? mMacAddressBean.getHeadsetEdr() : mMacAddressBean.getStorehouseBle();
    }

    public boolean allowConnectAnother() {

        Log.e("TAG", "allowConnectAnother: " + storehouseConnected + "||" + headsetEdrConnected);
        // True only when exactly one side is connected: (true,false) and (false,true) give true,
        // while both or neither give false.
        return (storehouseConnected && headsetEdrConnected) ? false : storehouseConnected || headsetEdrConnected;
    }

    public boolean allowConnect() {
        Log.e("TAG", "allowConnect: " + storehouseConnected + "||" + headsetEdrConnected);
        // False only when both sides are connected; (false,false) gives true.
        return !(storehouseConnected && headsetEdrConnected);
    }

    /**
     * Matches on the stored address strings rather than the handles, so it works before any handle
     * is built. Slots still holding the all-zero placeholder are skipped. The order is storehouse
     * BLE, then headset EDR, then headset BLE.
     */
    public int findDeviceType(BluetoothDevice device){

        if(device == null){
            return NOT_D12_DEVICE;
        }

        if (!mMacAddressBean.getStorehouseBle().equals("00:00:00:00:00:00")&& device.getAddress().equals(mMacAddressBean.getStorehouseBle())) {
            return STOREHOUSE_DEVICE;

        } else if (!mMacAddressBean.getHeadsetEdr().equals("00:00:00:00:00:00") && device.getAddress().equals(mMacAddressBean.getHeadsetEdr())) {
            return HEADSET_EDR_DEVICE;

        } else if (!mMacAddressBean.getHeadsetBle().equals("00:00:00:00:00:00") && device.getAddress().equals(mMacAddressBean.getHeadsetBle())) {
            return HEADSET_BLE_DEVICE;

        }

        return NOT_D12_DEVICE;
    }

    /**
     * These four checks read only storehouseConnected and headsetEdrConnected, so exactly one of
     * them is true for any pair of flag values.
     */
    public boolean allConnected() {
        return storehouseConnected && headsetEdrConnected;
    }

    public boolean allDisconnected() {
        return !storehouseConnected && !headsetEdrConnected;
    }

    public boolean onlyStorehouse() {
        return storehouseConnected && !headsetEdrConnected;
    }

    public boolean onlyHeadset() {
        return !storehouseConnected && headsetEdrConnected;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    /**
     * vid 和 pid 都不为 0 时返回 true，否则返回 false
     */
    public boolean isAllow() {
        return vid != 0 && pid != 0;
    }

    public BluetoothDevice getStorehouseDevice() {
        return storehouseDevice;
    }

    public void setStorehouseDevice(BluetoothDevice storehouseDevice) {
        this.storehouseDevice = storehouseDevice;
    }

    public BluetoothDevice getHeadsetEdrDevice() {
        return headsetEdrDevice;
    }

    /**
     * Sets both headset handles together; passing null for either one clears it.
     */
    public void setHeadsetEdrDevice(BluetoothDevice headsetEdrDevice, BluetoothDevice headsetBleDevice) {
        this.headsetEdrDevice = headsetEdrDevice;
        this.headsetBleDevice = headsetBleDevice;
    }

    public BluetoothDevice getHeadsetBleDevice() {
        return headsetBleDevice;
    }

    /**
     * Returns the EDR handle whenever EDR is not connected, even if that handle is null. Only when
     * EDR is connected does it fall back to the BLE handle, and it returns null when both are
     * connected.
     */
    public BluetoothDevice getHeadsetNoConnectDevice() {
        if (!headsetEdrConnected){
            return headsetEdrDevice;
        }else {
            if (!headsetBleConnected) return headsetBleDevice;
        }
        return null;
    }

    public String getStorehouseMacAddress() {
        return mMacAddressBean.getStorehouseBle();
    }

    public String getStorehouseEdrMacAddress() {
        return mMacAddressBean.getStorehouseEdr();
    }

    /**
     * Each argument is applied only when it is non-empty or non-null, so a caller can update one
     * part and pass null for the rest. storehouseConnected is not changed.
     */
    public void initStorehouse(String macAddress, BluetoothDevice device, String edrMacAddress, BluetoothDevice devicedEdr) {
        if (!TextUtils.isEmpty(macAddress)) this.mMacAddressBean.setStorehouseBle(macAddress);
        if (device != null) this.storehouseDevice = device;
        if (!TextUtils.isEmpty(edrMacAddress)) this.mMacAddressBean.setStorehouseEdr(edrMacAddress);
        if (devicedEdr != null) this.storehouseEdrDevice = devicedEdr;
    }

    public String getHeadsetBleMacAddress() {
        return mMacAddressBean.getHeadsetBle();
    }

    public String getHeadsetEdrMacAddress() {
        return mMacAddressBean.getHeadsetEdr();
    }

    /**
     * Does the same partial update as initStorehouse, for the headset BLE and EDR addresses and
     * handles.
     */
    public void initHeadset(String macAddressBLE, BluetoothDevice deviceBLE, String macAddressEdr, BluetoothDevice deviceEdr) {
        if (!TextUtils.isEmpty(macAddressBLE)) this.mMacAddressBean.setHeadsetBle(macAddressBLE);
        if (deviceBLE != null) this.headsetBleDevice = deviceBLE;

        if (!TextUtils.isEmpty(macAddressEdr)) this.mMacAddressBean.setHeadsetEdr(macAddressEdr);
        if (deviceEdr != null) this.headsetEdrDevice = deviceEdr;
    }

    /**
     * Index 1 (HEADSET_BLE_DEVICE) rebuilds both storehouse handles from the stored addresses
     * through RCSPController and, while the storehouse is not connected, adds their addresses to
     * the TimingRollbackManager scan list. Index 2 (HEADSET_EDR_DEVICE) rebuilds both headset
     * handles and removes the storehouse addresses from that list. Any other index does nothing.
     */
    public void initDeviceByMAcAddress(int index) {

        if (index == HEADSET_BLE_DEVICE) {

            storehouseDevice = RCSPController.getInstance().getBtOperation().getRemoteDevice(mMacAddressBean.getStorehouseBle());
            storehouseEdrDevice = RCSPController.getInstance().getBtOperation().getRemoteDevice(mMacAddressBean.getStorehouseEdr());

            if (!isStorehouseConnected()) {
                if (storehouseDevice != null) {
                    TimingRollbackManager.getInstance().addScanMac(storehouseDevice.getAddress());
                }
                if (storehouseEdrDevice != null) {
                    TimingRollbackManager.getInstance().addScanMac(storehouseEdrDevice.getAddress());
                }
            }
        } else if (index == HEADSET_EDR_DEVICE) {
            headsetEdrDevice = RCSPController.getInstance().getBtOperation().getRemoteDevice(mMacAddressBean.getHeadsetEdr());
            headsetBleDevice = RCSPController.getInstance().getBtOperation().getRemoteDevice(mMacAddressBean.getHeadsetBle());

            // 移除耳仓的扫描地址
            if (storehouseDevice != null) {
                TimingRollbackManager.getInstance().removeScanMac(storehouseDevice.getAddress());
            }
            if (storehouseEdrDevice != null) {
                TimingRollbackManager.getInstance().removeScanMac(storehouseEdrDevice.getAddress());
            }
        }
    }

    public boolean isStorehouseConnected() {
        return storehouseConnected;
    }

    public void setStorehouseConnected(boolean storehouseConnected) {
        this.storehouseConnected = storehouseConnected;
    }

    /**
     * Sets only headsetEdrConnected; headsetBleConnected keeps its value.
     */
    public void setHeadsetConnected(boolean headsetConnected) {
        this.headsetEdrConnected = headsetConnected;
    }

    /**
     * Returns the same value as isHeadsetEdrConnected.
     */
    public boolean isHeadsetConnected() {
        return headsetEdrConnected;
    }

    public boolean isHeadsetEdrConnected() {
        return headsetEdrConnected;
    }

    public boolean isHeadsetBleConnected() {
        return headsetBleConnected;
    }

    public MusicBean getMusicBean() {
        return mMusicBean;
    }

    public AncBean getAncBean() {
        return mAncBean;
    }

    public EQBean getEQBean() {
        return mEQBean;
    }

    public WorkModeBean getWorkModeBean() {
        return mWorkModeBean;
    }

    public FindEarBean getFindEarBean() {
        return mFindEarBean;
    }

    public MacAddressBean getMacAddressBean() {
        return mMacAddressBean;
    }

    public EarBatteryBean getEarBatteryBean() {
        return mEarBatteryBean;
    }

    public ClearBindBean getClearBindBean() {
        return mClearBindBean;
    }

    public DeviceFaceSizeBean getDeviceFaceSizeBean() {
        return deviceFaceSizeBean;
    }

    public PhoneCallerBean getPhoneCallerBean() {
        return phoneCallerBean;
    }



    /**
     * Drops the storehouse, headset EDR and headset BLE handles and clears the music and work-mode
     * state. Connection flags, storehouseEdrDevice, the addresses and the other beans keep their
     * values; use resetDate and the connection setters to reset those.
     */
    public void clear() {
        storehouseDevice = null;
        headsetEdrDevice = null;
        headsetBleDevice = null;
        mMusicBean.clear();
        mWorkModeBean.clear();
    }

    @Override
    public String toString() {
        String log;
        String deviceStorehouse = storehouseDevice == null ? " storehouseDevice is null! " :
                "storehouseDevice={" + storehouseDevice.getName() + "," + storehouseDevice.getAddress();
        String headset = headsetEdrDevice == null ? " headsetDevice is null! " :
                "headsetEdrDevice={" + headsetEdrDevice.getName() + "," + headsetEdrDevice.getAddress();
        String headsetBle= headsetBleDevice == null ? " headsetDevice is null! " :
                "headsetDevice={" + headsetBleDevice.getName() + "," + headsetBleDevice.getAddress();
        // pid and vid are joined with no separator. Both headset entries use the label
        // headsetDevice: the first is the EDR handle, the second the BLE handle.
        log = "D12Device{" +
                "pid=" + pid +
                "vid=" + vid +
                "storehouseDevice=" + deviceStorehouse +
                ", storehouseConnected=" + storehouseConnected +
                ", headsetDevice=" + headset + //耳机经典蓝牙设备
                ", headsetDevice=" + headsetBle + //耳机低功耗设备
                ", headsetEdrConnected=" + headsetEdrConnected +
                ", headsetBleConnected=" + headsetBleConnected +
                ", MacAddress=" + mMacAddressBean +
                ", EarBattery=" + mEarBatteryBean +
                ", Music=" + mMusicBean +
                ", ANC=" + mAncBean +
                ", EQ=" + mEQBean +
                ", WorkMode=" + mWorkModeBean +
                ", FindEar=" + mFindEarBean +
                '}';
        return log;
    }
}
