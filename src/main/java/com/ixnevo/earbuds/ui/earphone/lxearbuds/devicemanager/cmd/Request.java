package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd;

/**
 * One command to the earbuds. It is sent as a request frame (see DeviceManagerApi) holding the
 * command id and getPayload(); the earbuds answer with a response frame of the same command id,
 * whose payload parseResponse turns into the value handed to RequestCallback.onComplete.
 */
public abstract class Request {
    public static final byte CMD_DEVICE_INFO = 0x01;
    public static final byte CMD_EQ = 0x02;
    public static final byte CMD_KEY = 0x03;
    public static final byte CMD_ANC_MODE = 0x04;
    public static final byte CMD_ANC_GAIN = 0x05;
    public static final byte CMD_TRANSPARENCY_GAIN = 0x06;
    public static final byte CMD_WORK_MODE = 0x07;
    public static final byte CMD_IN_EAR_DETECT = 0x08;
    public static final byte CMD_LED_SWITCH = 0x09;
    public static final byte CMD_FIND_DEVICE = 0x0A;
    public static final byte CMD_BLUETOOTH_NAME = 0x0B;
    public static final byte CMD_CLEAR_PAIR_RECORD = 0x0C;
    public static final byte CMD_FACTORY_RESET = 0x0D;

    /** First payload byte of a setting command's answer when the earbuds applied it. */
    public static final byte RESULT_OK = 0;

    private final byte command;
    private final byte[] payload;

    protected Request(byte command, byte... payload) {
        this.command = command;
        this.payload = payload;
    }

    public byte getCommand() {
        return command;
    }

    public byte[] getPayload() {
        return payload;
    }

    /**
     * Setting commands are answered with one result byte; the value is Boolean.TRUE when it is
     * RESULT_OK.
     */
    public Object parseResponse(byte[] payload) {
        return payload.length > 0 && payload[0] == RESULT_OK;
    }
}
