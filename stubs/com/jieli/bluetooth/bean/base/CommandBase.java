// Stand-in for the earbuds SDK's command base (com.jieli.bluetooth): opcode, sequence number,
// parameter and the status the device answered with.
package com.jieli.bluetooth.bean.base;

public class CommandBase {
    private final int opCode;
    private final String name;
    private int opCodeSn;
    private int status;
    private Object param;

    public CommandBase(int opCode, String name, Object param) {
        this.opCode = opCode;
        this.name = name;
        this.param = param;
    }

    public CommandBase setOpCodeSn(int opCodeSn) {
        this.opCodeSn = opCodeSn;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public CommandBase setStatus(int status) {
        this.status = status;
        return this;
    }

    public Object getParam() {
        return param;
    }

    @Override
    public String toString() {
        return name + "{opCode=" + opCode + ", sn=" + opCodeSn + ", status=" + status + ", param=" + param + "}";
    }
}
