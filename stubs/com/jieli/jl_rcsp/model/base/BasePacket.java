// Stand-in for the earbuds SDK's protocol-layer packet (com.jieli.jl_rcsp).
package com.jieli.jl_rcsp.model.base;

public class BasePacket {
    private final int type;
    private final int opCode;
    private final int opCodeSn;
    private final int status;
    private final byte[] paramData;

    public BasePacket(int type, int opCode, int opCodeSn, int status, byte[] paramData) {
        this.type = type;
        this.opCode = opCode;
        this.opCodeSn = opCodeSn;
        this.status = status;
        this.paramData = paramData;
    }

    public int getType() {
        return type;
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
