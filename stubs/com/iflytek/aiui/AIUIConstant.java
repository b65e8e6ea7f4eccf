// Stand-in for the iFlytek AIUI SDK's com.iflytek.aiui.AIUIConstant (vendor AAR, not served): the
// commands, events, states and sub-codes the AIUIAgent stand-in understands and sends. The numbers
// are the ones the app's event handlers switch on.
package com.iflytek.aiui;

public class AIUIConstant {

    public static final int CMD_WRITE = 2;
    public static final int CMD_WAKEUP = 7;
    public static final int CMD_SET_PARAMS = 10;
    public static final int CMD_TTS = 27;

    public static final int EVENT_RESULT = 1;
    public static final int EVENT_STATE = 3;
    public static final int EVENT_VAD = 6;
    public static final int EVENT_TTS = 15;

    public static final int STATE_READY = 2;
    public static final int STATE_WORKING = 3;

    public static final int VAD_BOS = 0;
    public static final int VAD_EOS = 2;
    public static final int VAD_BOS_TIMEOUT = 3;

    /** arg1 of a CMD_TTS message. */
    public static final int START = 1;

    /** arg1 of an EVENT_TTS event; TTS_SPEAK_PROGRESS carries "percent" in its data. */
    public static final int TTS_SPEAK_BEGIN = 1;
    public static final int TTS_SPEAK_PROGRESS = 4;
    public static final int TTS_SPEAK_COMPLETED = 5;
}
