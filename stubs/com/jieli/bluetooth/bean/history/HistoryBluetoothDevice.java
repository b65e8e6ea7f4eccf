// Stand-in for the earbuds SDK's connection history record (com.jieli.bluetooth): a device the app
// has connected, how it was reached (type 0 BLE, 1 SPP) and where it was last seen.
package com.jieli.bluetooth.bean.history;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryBluetoothDevice {
    private String name;
    private String address;
    private int type;
    private int advVersion;
    private String mappedAddress;
    private double leftLatitude;
    private double leftLongitude;
    private long leftUpdateTime;
    private double rightLatitude;
    private double rightLongitude;
    private long rightUpdateTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAdvVersion() {
        return advVersion;
    }

    public void setAdvVersion(int advVersion) {
        this.advVersion = advVersion;
    }

    /** The device's other address (the classic one of a BLE record and the other way round). */
    public String getMappedAddress() {
        return mappedAddress;
    }

    public void setMappedAddress(String mappedAddress) {
        this.mappedAddress = mappedAddress;
    }

    /**
     * Stores a position for the main (left) or sub (right) earbud; returns whether it changed.
     */
    public boolean updateLocation(boolean main, double latitude, double longitude, long time) {
        boolean changed;
        if (main) {
            changed = leftLatitude != latitude || leftLongitude != longitude;
            leftLatitude = latitude;
            leftLongitude = longitude;
            leftUpdateTime = time;
        } else {
            changed = rightLatitude != latitude || rightLongitude != longitude;
            rightLatitude = latitude;
            rightLongitude = longitude;
            rightUpdateTime = time;
        }
        return changed;
    }

    public HistoryBluetoothDevice cloneObject() {
        try {
            return fromJson(toJson());
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("name", name);
        o.put("address", address);
        o.put("type", type);
        o.put("advVersion", advVersion);
        o.put("mappedAddress", mappedAddress);
        o.put("leftLatitude", leftLatitude);
        o.put("leftLongitude", leftLongitude);
        o.put("leftUpdateTime", leftUpdateTime);
        o.put("rightLatitude", rightLatitude);
        o.put("rightLongitude", rightLongitude);
        o.put("rightUpdateTime", rightUpdateTime);
        return o;
    }

    public static HistoryBluetoothDevice fromJson(JSONObject o) {
        HistoryBluetoothDevice d = new HistoryBluetoothDevice();
        d.name = o.optString("name", null);
        d.address = o.optString("address", null);
        d.type = o.optInt("type");
        d.advVersion = o.optInt("advVersion");
        d.mappedAddress = o.optString("mappedAddress", null);
        d.leftLatitude = o.optDouble("leftLatitude", 0);
        d.leftLongitude = o.optDouble("leftLongitude", 0);
        d.leftUpdateTime = o.optLong("leftUpdateTime");
        d.rightLatitude = o.optDouble("rightLatitude", 0);
        d.rightLongitude = o.optDouble("rightLongitude", 0);
        d.rightUpdateTime = o.optLong("rightUpdateTime");
        return d;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HistoryBluetoothDevice && address != null
                && address.equalsIgnoreCase(((HistoryBluetoothDevice) o).address);
    }

    @Override
    public int hashCode() {
        return address == null ? 0 : address.toUpperCase().hashCode();
    }

    @Override
    public String toString() {
        return "HistoryBluetoothDevice{name='" + name + "', address='" + address + "', type=" + type
                + ", mappedAddress='" + mappedAddress + "'}";
    }
}
