package com.ixnevo.earbuds.xf;

import com.ixnevo.baselibrary.app.AppApplication;
import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIConstant;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;

import java.nio.charset.StandardCharsets;

/**
 * Holds the one AIUI agent of the app: wake-up, audio writing and speech synthesis go to it.
 */
public class AiuiEngine {

    private static AIUIAgent mAIUIAgent;
    private static AIUIListener mListener;

    /**
     * Creates the agent for this listener; an agent made for another listener is destroyed first.
     */
    public static synchronized AIUIAgent getInstance(AIUIListener listener) {
        if (mAIUIAgent == null || mListener != listener) {
            if (mAIUIAgent != null) {
                mAIUIAgent.destroy();
            }
            String params = "{\"global\":{\"scene\":\"TRANSLATORS_box\"},\"speech\":{\"data_source\":\"user\"},"
                    + "\"login\":{\"sn\":\"" + EngineConstants.serialNumber + "\"}}";
            mListener = listener;
            mAIUIAgent = AIUIAgent.createAgent(AppApplication.getInstance(), params, listener);
        }
        return mAIUIAgent;
    }

    public static void MSG_wakeup(int arg1) {
        send(new AIUIMessage(AIUIConstant.CMD_WAKEUP, arg1, 0, "", null));
    }

    /**
     * data is 16 kHz, 16-bit little-endian mono PCM.
     */
    public static void MSG_writeAudio(byte[] data) {
        EngineConstants.isWriting = true;
        send(new AIUIMessage(AIUIConstant.CMD_WRITE, 0, 0, "data_type=audio,sample_rate=16000", data));
    }

    /**
     * Speaks text with the voice settings in params, e.g. "vcn=...,speed=55,pitch=50,volume=55".
     */
    public static void TTS_start(String text, StringBuffer params) {
        send(new AIUIMessage(AIUIConstant.CMD_TTS, AIUIConstant.START, 0, params.toString(),
                text.getBytes(StandardCharsets.UTF_8)));
    }

    private static synchronized void send(AIUIMessage message) {
        if (mAIUIAgent != null) {
            mAIUIAgent.sendMessage(message);
        }
    }
}
