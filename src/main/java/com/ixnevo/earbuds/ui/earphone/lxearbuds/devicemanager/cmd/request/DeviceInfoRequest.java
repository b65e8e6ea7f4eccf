package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.DeviceComponentPower;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.DevicePower;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.RemoteEqSetting;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks the earbuds for some of their state. The payload is the list of info ids; the answer (and
 * every state notification the earbuds push) is a run of items [id][length][value], decoded by
 * parseInfos into a map from id to value:
 * <pre>
 * POWER                 [left][right] battery 0..100, 0xFF when that earbud is absent -> DevicePower
 * FIRMWARE_VERSION      4 bytes, big endian: major, minor, common patch, private patch  -> Integer
 * NAME                  UTF-8                                                          -> String
 * EQ_SETTING            [mode][gain per band]                                          -> RemoteEqSetting
 * KEY_SETTINGS          [key type][function] pairs                                     -> Map&lt;Integer, Integer&gt;
 * ANC_MODE, WORK_MODE   1 byte                                                         -> Byte
 * TWS_CONNECTED, LEFT_IS_MAIN_SIDE, IN_EAR_STATUS, LED_SWITCH  1 byte, 0 or 1           -> Boolean
 * ANC_GAIN, TRANSPARENCY_GAIN and their counts          1 byte, unsigned               -> Integer
 * REMOTE_EQ_SETTINGS    [band count] then [mode][gains] per setting                   -> List&lt;RemoteEqSetting&gt;
 * </pre>
 * Items the earbuds do not have are left out of the answer.
 */
public class DeviceInfoRequest extends Request {
    public static final byte INFO_POWER = 0x01;
    public static final byte INFO_FIRMWARE_VERSION = 0x02;
    public static final byte INFO_NAME = 0x03;
    public static final byte INFO_EQ_SETTING = 0x04;
    public static final byte INFO_KEY_SETTINGS = 0x05;
    public static final byte INFO_ANC_MODE = 0x06;
    public static final byte INFO_TWS_CONNECTED = 0x07;
    public static final byte INFO_LEFT_IS_MAIN_SIDE = 0x08;
    public static final byte INFO_IN_EAR_STATUS = 0x09;
    public static final byte INFO_WORK_MODE = 0x0A;
    public static final byte INFO_LED_SWITCH = 0x0B;
    public static final byte INFO_ANC_GAIN = 0x11;
    public static final byte INFO_TRANSPARENCY_GAIN = 0x12;
    public static final byte INFO_ANC_GAIN_NUM = 0x13;
    public static final byte INFO_TRANSPARENCY_GAIN_NUM = 0x14;
    public static final byte INFO_REMOTE_EQ_SETTINGS = 0x15;

    private static final int ABSENT_POWER = 0xFF;

    private final List<Byte> infos = new ArrayList<>();

    public DeviceInfoRequest(byte info) {
        super(CMD_DEVICE_INFO);
        infos.add(info);
    }

    public DeviceInfoRequest requireInfo(byte info) {
        if (!infos.contains(info)) {
            infos.add(info);
        }
        return this;
    }

    public DeviceInfoRequest requireAncGain() {
        return requireInfo(INFO_ANC_GAIN);
    }

    public DeviceInfoRequest requireTransparencyGain() {
        return requireInfo(INFO_TRANSPARENCY_GAIN);
    }

    @Override
    public byte[] getPayload() {
        byte[] payload = new byte[infos.size()];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = infos.get(i);
        }
        return payload;
    }

    @Override
    public Object parseResponse(byte[] payload) {
        return parseInfos(payload);
    }

    /**
     * Keeps the earbuds' order. A truncated last item and unknown ids are skipped.
     */
    public static Map<Byte, Object> parseInfos(byte[] payload) {
        Map<Byte, Object> result = new LinkedHashMap<>();
        int i = 0;
        while (i + 2 <= payload.length) {
            byte id = payload[i];
            int length = payload[i + 1] & 0xFF;
            if (i + 2 + length > payload.length) {
                break;
            }
            Object value = parseInfo(id, Arrays.copyOfRange(payload, i + 2, i + 2 + length));
            if (value != null) {
                result.put(id, value);
            }
            i += 2 + length;
        }
        return result;
    }

    private static Object parseInfo(byte id, byte[] value) {
        switch (id) {
            case INFO_POWER:
                return new DevicePower(toPower(value[0]), toPower(value[1]));
            case INFO_FIRMWARE_VERSION:
                return ((value[0] & 0xFF) << 24) | ((value[1] & 0xFF) << 16) | ((value[2] & 0xFF) << 8) | (value[3] & 0xFF);
            case INFO_NAME:
                return new String(value, StandardCharsets.UTF_8);
            case INFO_EQ_SETTING:
                return new RemoteEqSetting(value[0], Arrays.copyOfRange(value, 1, value.length));
            case INFO_KEY_SETTINGS:
                Map<Integer, Integer> keys = new LinkedHashMap<>();
                for (int k = 0; k + 1 < value.length; k += 2) {
                    keys.put(value[k] & 0xFF, value[k + 1] & 0xFF);
                }
                return keys;
            case INFO_ANC_MODE:
            case INFO_WORK_MODE:
                return value[0];
            case INFO_TWS_CONNECTED:
            case INFO_LEFT_IS_MAIN_SIDE:
            case INFO_IN_EAR_STATUS:
            case INFO_LED_SWITCH:
                return value[0] != 0;
            case INFO_ANC_GAIN:
            case INFO_TRANSPARENCY_GAIN:
            case INFO_ANC_GAIN_NUM:
            case INFO_TRANSPARENCY_GAIN_NUM:
                return value[0] & 0xFF;
            case INFO_REMOTE_EQ_SETTINGS:
                int bands = value[0] & 0xFF;
                List<RemoteEqSetting> settings = new ArrayList<>();
                for (int k = 1; k + 1 + bands <= value.length; k += 1 + bands) {
                    settings.add(new RemoteEqSetting(value[k], Arrays.copyOfRange(value, k + 1, k + 1 + bands)));
                }
                return settings;
            default:
                return null;
        }
    }

    private static DeviceComponentPower toPower(byte level) {
        return (level & 0xFF) == ABSENT_POWER ? null : new DeviceComponentPower(level & 0xFF);
    }
}
