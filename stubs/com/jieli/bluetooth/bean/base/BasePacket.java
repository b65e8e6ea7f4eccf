// Stand-in for the earbuds SDK's protocol packet (com.jieli.bluetooth): the fields of one packet
// as the command handlers read them.
package com.jieli.bluetooth.bean.base;

public class BasePacket {
    /** 1: a command from the peer, 0: a reply to a command of ours. */
    private int type;
    private int hasResponse;
    private int opCode;
    private int opCodeSn;
    private int status;
    private byte[] paramData;

    public BasePacket(int type, int hasResponse, int opCode, int opCodeSn, int status, byte[] paramData) {
        this.type = type;
        this.hasResponse = hasResponse;
        this.opCode = opCode;
        this.opCodeSn = opCodeSn;
        this.status = status;
        this.paramData = paramData;
    }

    public int getType() {
        return type;
    }

    public int getHasResponse() {
        return hasResponse;
    }

    public int getOpCode() {
        return opCode;
    }

    public int getOpCodeSn() {
        return opCodeSn;
    }

    public int getStatus() {
        return status;
    }

    public byte[] getParamData() {
        return paramData;
    }
}
