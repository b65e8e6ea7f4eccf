// Stand-in for the iFlytek AIUI SDK's com.iflytek.aiui.AIUIMessage (vendor AAR, not served): a
// command for AIUIAgent.sendMessage (msgType is one of the AIUIConstant.CMD_* values).
package com.iflytek.aiui;

public class AIUIMessage {

    public final int msgType;
    public final int arg1;
    public final String params;
    public final byte[] data;

    public AIUIMessage(int msgType, int arg1, int arg2, String params, byte[] data) {
        this.msgType = msgType;
        this.arg1 = arg1;
        this.params = params;
        this.data = data;
    }
}
