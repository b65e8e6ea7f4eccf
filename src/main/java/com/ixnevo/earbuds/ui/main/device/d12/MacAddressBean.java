/*
 * Tracks the BLE and classic Bluetooth addresses reported for a storehouse device and a headset,
 * and links them in CacheUtil once both sides are usable. Each report goes through setMacAddress.
 * It formats six bytes as a colon-separated hex address, stores the result in the matching field,
 * refills map with the current device's two addresses for isContains lookups, and caches the
 * pairing when the counterpart address is valid. resetData puts every address back to the
 * placeholder, and setPaired derives isPaired separately.
 */
package com.ixnevo.earbuds.ui.main.device.d12;

import android.text.TextUtils;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.HexUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 返回的地址
 *
 */

public class MacAddressBean extends CommonBean {
    private String storehouseBle;//库存仓的BLE地址
    private String storehouseEdr;//库存仓的经典蓝牙地址
    private String headsetEdr;//耳机的经典蓝牙地址
    private String headsetBle;//耳机BLE地址
    private boolean isPaired;//是否已经配对
    private Map<String, String> map;//当前上报的地址集合
    private boolean isFirst;//是否是首次配对

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * Placeholder for an address not yet known; isValid, isContains() and setPaired all treat it
     * as absent.
     */
    public static final String D12_IS_NOT_PAIRED_ADDRESS = "00:00:00:00:00:00";

    /**
     * All four addresses start as the given value, so passing the placeholder makes isContains()
     * false until a report arrives.
     */
    public MacAddressBean(String address) {
        storehouseBle = address;
        storehouseEdr = address;
        headsetEdr = address;
        headsetBle = address;
        isPaired = false;
        map = new HashMap<>();
    }

    /**
     * Returns 1 for a storehouse report (deviceType 1), 2 for a headset report (deviceType 2), and
     * 0 for any other type, in which case only map is cleared.
     */
    public int setMacAddress(byte deviceType, byte addressType,
                             byte address1, byte address2, byte address3,
                             byte address4, byte address5, byte address6) {
        // Clearing first means map holds only the two addresses of the device in this report.
        // After a headset report, for example, a storehouse address is no longer found by
        // isContains(String).
        map.clear();
        String macAddress = assembleMacAddress(deviceType, addressType, address1, address2, address3, address4, address5, address6);

        // 1: 库存仓, 2: 耳机; 地址类型 1 为 BLE，其余为经典蓝牙
        if (deviceType == 1) {
            if (addressType == 1) {
                storehouseBle = macAddress;
            } else {
                storehouseEdr = macAddress;
            }
            map.put(storehouseBle, storehouseBle);
            map.put(storehouseEdr, storehouseEdr);
            // A storehouse report links the storehouse BLE address with the headset classic
            // address in both directions and marks both as connect type 3.
            if (isValid(headsetEdr, storehouseBle)) {
                CacheUtil.putDbMac(headsetEdr, storehouseBle);
                CacheUtil.putDbMac(storehouseBle, headsetEdr);
                CacheUtil.putConnectDeviceType(headsetEdr, 3);
                CacheUtil.putConnectDeviceType(storehouseBle, 3);
            }
            return 1;
        } else if (deviceType == 2) {
            if (addressType == 1) {
                headsetBle = macAddress;
            } else {
                headsetEdr = macAddress;
            }
            map.put(headsetBle, headsetBle);
            map.put(headsetEdr, headsetEdr);
            // This branch pairs the headset classic address with the storehouse classic address,
            // not its BLE one, so it caches only after a storehouse report with an address type
            // other than 1.
            if (isValid(storehouseEdr, headsetEdr)) {
                CacheUtil.putDbMac(storehouseEdr, headsetEdr);
                CacheUtil.putDbMac(headsetEdr, storehouseEdr);
                CacheUtil.putConnectDeviceType(headsetEdr, 3);
                CacheUtil.putConnectDeviceType(storehouseEdr, 3);
            }
            return 2;
        }
        return 0;
    }

    /**
     * 判断地址是否有效
     *
     * @param address 在线设备地址
     * @param btMac   配对设备地址
     * @return 是否有效
     */
    public boolean isValid(String address, String btMac) {
        return address != null && !TextUtils.isEmpty(address) && btMac != null && !TextUtils.isEmpty(btMac) &&
                !D12_IS_NOT_PAIRED_ADDRESS.equals(address) && !D12_IS_NOT_PAIRED_ADDRESS.equals(btMac);
    }

    /**
     * 是否包含该地址
     *
     * @param macAddress 耳机地址
     * @return 是否包含
     */
    public boolean isContains(String macAddress) {
        // Lookup is by key, so only addresses from the most recent setMacAddress call match; an
        // address missing from map or stored as empty gives false.
        String address = map.get(macAddress);
        return null != address && address.length() > 0;
    }

    /**
     * 是否曾经配对过
     *
     * @return 是否包含
     */
    public boolean isContains() {
        // True as soon as any one of the four addresses differs from the placeholder.
        return !storehouseBle.equals(D12_IS_NOT_PAIRED_ADDRESS) ||
                !storehouseEdr.equals(D12_IS_NOT_PAIRED_ADDRESS) ||
                !headsetEdr.equals(D12_IS_NOT_PAIRED_ADDRESS) ||
                !headsetBle.equals(D12_IS_NOT_PAIRED_ADDRESS);
    }

    public void setStorehouseBle(String storehouseBle) {
        this.storehouseBle = storehouseBle;
    }

    public void setStorehouseEdr(String storehouseEdr) {
        this.storehouseEdr = storehouseEdr;
    }

    public String getStorehouseBle() {
        return this.storehouseBle;
    }

    public String getStorehouseEdr() {
        return this.storehouseEdr;
    }

    public String getHeadsetEdr() {
        return this.headsetEdr;
    }

    public void setHeadsetEdr(String headsetEdr) {
        this.headsetEdr = headsetEdr;
    }

    public String getHeadsetBle() {
        return this.headsetBle;
    }

    public void setPaired() {
        // Only the storehouse BLE and headset classic addresses count; storehouseEdr and
        // headsetBle are ignored. setMacAddress does not call this, so isPaired keeps its old
        // value until this runs.
        isPaired = !D12_IS_NOT_PAIRED_ADDRESS.equals(storehouseBle)
                && !D12_IS_NOT_PAIRED_ADDRESS.equals(headsetEdr);
    }

    public boolean isPaired() {
        return isPaired;
    }

    /**
     * map is left as it is, so isContains(String) can still match addresses from the last report.
     */
    public void resetData() {
        storehouseBle = D12_IS_NOT_PAIRED_ADDRESS;
        storehouseEdr = D12_IS_NOT_PAIRED_ADDRESS;
        headsetEdr = D12_IS_NOT_PAIRED_ADDRESS;
        headsetBle = D12_IS_NOT_PAIRED_ADDRESS;
        isPaired = false;
    }

    public void setHeadsetBle(String headsetBle) {
        this.headsetBle = headsetBle;
    }

    private String assembleMacAddress(byte deviceType, byte addressType,
                                      byte address1, byte address2, byte address3,
                                      byte address4, byte address5, byte address6) {
        // Joins the six bytes in the given order, address1 first, with a colon between each pair.
        return HexUtils.byteToHEx(address1) + ":"
                + HexUtils.byteToHEx(address2) + ":"
                + HexUtils.byteToHEx(address3) + ":"
                + HexUtils.byteToHEx(address4) + ":"
                + HexUtils.byteToHEx(address5) + ":"
                + HexUtils.byteToHEx(address6);
    }

    @Override
    public String toString() {
        return "MacAddressBean{" +
                "cmdType=" + cmdType +
                ", eventType=" + (eventType == -16 ? "控制" :
                eventType == -15 ? "上报" :
                        "unknown[" + eventType + "]") +
                ", isPaired='" + isPaired + '\'' +
                ", storehouseBle='" + storehouseBle + '\'' +
                ", storehouseEdr='" + storehouseEdr + '\'' +
                ", headsetEdr='" + headsetEdr + '\'' +
                ", headsetBle='" + headsetBle + '\'' +
                '}';
    }
}
