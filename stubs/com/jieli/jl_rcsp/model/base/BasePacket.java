// Stand-in for the earbuds SDK's protocol-layer packet (com.jieli.jl_rcsp).
package com.jieli.jl_rcsp.model.base;

public class BasePacket {
    private final int opCode;

    public BasePacket(int opCode) {
        this.opCode = opCode;
    }

    public int getOpCode() {
        return opCode;
    }
}
