// Stand-in for the iFlytek AIUI SDK's com.iflytek.aiui.AIUIAgent (vendor AAR + cloud speech
// service, not served). A plain local engine that lets the app's recognition/translation/TTS code
// run; it delivers its events on the main thread:
// - CMD_SET_PARAMS: reads "attachparams" -> "iat_params" (JSON text: "language") and "trs_params"
//   (JSON text: "from", "to").
// - CMD_WAKEUP: EVENT_STATE with the new state.
// - CMD_WRITE (data = 16-bit little-endian mono PCM, params may hold "sample_rate=N", default 16000;
//   a write wakes the agent if needed): 10 ms frames louder than -40 dBFS are speech. Speech start
//   gives EVENT_VAD VAD_BOS; 0.8 s of silence after speech ends the utterance: EVENT_VAD VAD_EOS,
//   then an "iat" EVENT_RESULT whose text describes the utterance (its number, length and mean/peak
//   level), then, once trs_params are set, an "itrans" EVENT_RESULT with that text tagged with
//   from/to. 5 s without speech gives VAD_BOS_TIMEOUT.
//   Result events: info contains "sub":"iat" or "sub":"itrans"; data.getByteArray("0") holds UTF-8
//   JSON, {"text":{"sn":n,"ls":true,"ws":[{"cw":[{"w":text}]}]}} or
//   {"trans_result":{"src":text,"dst":dst},"from":..,"to":..}.
// - CMD_TTS arg1 START (data = UTF-8 text): EVENT_TTS TTS_SPEAK_BEGIN, TTS_SPEAK_PROGRESS (data
//   "percent" 50 and 100) and TTS_SPEAK_COMPLETED, spread over 200 ms per character (no sound: the
//   speaker is a device); a new text drops the pending ones.
package com.iflytek.aiui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class AIUIAgent {

    private static final int FRAME_MS = 10;
    private static final double SPEECH_RMS = 32768 * 0.01;
    private static final int EOS_SILENCE_MS = 800;
    private static final int BOS_TIMEOUT_MS = 5000;
    private static final int TTS_MS_PER_CHAR = 200;
    private static final int TTS_MIN_MS = 500;

    private final AIUIListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object ttsToken = new Object();
    private volatile boolean destroyed;
    private int state;
    private String iatLanguage = "zh_cn";
    private String transFrom;
    private String transTo;
    private int sampleRate = 16000;

    private int pendingByte = -1;
    private int frameSamples;
    private double frameSumSquares;
    private int framePeak;

    private boolean speaking;
    private int waitingMs;
    private int trailingSilenceMs;
    private int speechSpanMs;
    private long speechSamples;
    private double speechSumSquares;
    private int speechPeak;
    private int sentenceNumber;

    private AIUIAgent(AIUIListener listener) {
        this.listener = listener;
    }

    /**
     * The context and params are ignored in this stub, so no configuration takes effect, while the
     * SDK's createAgent reads its engine configuration from params.
     */
    public static AIUIAgent createAgent(Context context, String params, AIUIListener listener) {
        AIUIAgent agent = new AIUIAgent(listener);
        agent.setState(AIUIConstant.STATE_READY);
        return agent;
    }

    public synchronized void sendMessage(AIUIMessage message) {
        if (destroyed || message == null) return;
        switch (message.msgType) {
            case AIUIConstant.CMD_WAKEUP:
                waitingMs = 0;
                setState(AIUIConstant.STATE_WORKING);
                break;
            case AIUIConstant.CMD_SET_PARAMS:
                applyParams(message.params);
                break;
            case AIUIConstant.CMD_WRITE:
                if (state != AIUIConstant.STATE_WORKING) setState(AIUIConstant.STATE_WORKING);
                writeAudio(message.data, message.params);
                break;
            case AIUIConstant.CMD_TTS:
                if (message.arg1 == AIUIConstant.START) {
                    speak(message.data == null ? "" : new String(message.data, StandardCharsets.UTF_8));
                }
                break;
            // Every other command type is dropped in this stub without any event, while the SDK
            // acts on further commands such as start, stop and reset.
            default:
                break;
        }
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private void setState(int newState) {
        state = newState;
        post(new AIUIEvent(AIUIConstant.EVENT_STATE, newState, "", new Bundle()), null, 0);
    }

    private void post(AIUIEvent event, Object token, long delayMs) {
        handler.postAtTime(() -> {
            if (!destroyed && listener != null) listener.onEvent(event);
        }, token, SystemClock.uptimeMillis() + delayMs);
    }

    private void applyParams(String params) {
        if (params == null) return;
        try {
            JSONObject attach = new JSONObject(params).optJSONObject("attachparams");
            if (attach == null) return;
            String iat = attach.optString("iat_params", null);
            if (iat != null) iatLanguage = new JSONObject(iat).optString("language", iatLanguage);
            String trs = attach.optString("trs_params", null);
            if (trs != null) {
                JSONObject trsJson = new JSONObject(trs);
                transFrom = trsJson.optString("from", null);
                transTo = trsJson.optString("to", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void writeAudio(byte[] data, String params) {
        if (data == null) return;
        if (params != null) {
            for (String pair : params.split(",")) {
                String[] kv = pair.split("=");
                if (kv.length == 2 && kv[0].trim().equals("sample_rate")) {
                    try {
                        sampleRate = Integer.parseInt(kv[1].trim());
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        int samplesPerFrame = Math.max(1, sampleRate * FRAME_MS / 1000);
        for (byte b : data) {
            if (pendingByte < 0) {
                pendingByte = b & 0xFF;
                continue;
            }
            int sample = (short) ((b << 8) | pendingByte);
            pendingByte = -1;
            frameSumSquares += (double) sample * sample;
            framePeak = Math.max(framePeak, Math.abs(sample));
            if (++frameSamples == samplesPerFrame) {
                onFrame();
                frameSamples = 0;
                frameSumSquares = 0;
                framePeak = 0;
            }
        }
    }

    private void onFrame() {
        boolean voiced = Math.sqrt(frameSumSquares / frameSamples) >= SPEECH_RMS;
        if (!speaking) {
            if (voiced) {
                speaking = true;
                speechSpanMs = 0;
                speechSamples = 0;
                speechSumSquares = 0;
                speechPeak = 0;
                trailingSilenceMs = 0;
                post(new AIUIEvent(AIUIConstant.EVENT_VAD, AIUIConstant.VAD_BOS, "", new Bundle()), null, 0);
                addSpeechFrame();
            } else if ((waitingMs += FRAME_MS) >= BOS_TIMEOUT_MS) {
                waitingMs = 0;
                post(new AIUIEvent(AIUIConstant.EVENT_VAD, AIUIConstant.VAD_BOS_TIMEOUT, "", new Bundle()), null, 0);
            }
        } else if (voiced) {
            addSpeechFrame();
        } else if ((trailingSilenceMs += FRAME_MS) >= EOS_SILENCE_MS) {
            endUtterance();
        }
    }

    private void addSpeechFrame() {
        speechSpanMs += trailingSilenceMs + FRAME_MS;
        trailingSilenceMs = 0;
        speechSamples += frameSamples;
        speechSumSquares += frameSumSquares;
        speechPeak = Math.max(speechPeak, framePeak);
    }

    private void endUtterance() {
        speaking = false;
        waitingMs = 0;
        post(new AIUIEvent(AIUIConstant.EVENT_VAD, AIUIConstant.VAD_EOS, "", new Bundle()), null, 0);
        sentenceNumber++;
        double meanDb = 20 * Math.log10(Math.sqrt(speechSumSquares / Math.max(1, speechSamples)) / 32768);
        double peakDb = 20 * Math.log10(Math.max(1, speechPeak) / 32768.0);
        String text = iatLanguage.startsWith("zh")
                ? String.format(Locale.US, "第%d段语音：时长%.2f秒，平均电平%.1f dBFS，峰值%.1f dBFS", sentenceNumber, speechSpanMs / 1000.0, meanDb, peakDb)
                : String.format(Locale.US, "Utterance %d: %.2f s of speech, mean level %.1f dBFS, peak %.1f dBFS", sentenceNumber, speechSpanMs / 1000.0, meanDb, peakDb);
        try {
            JSONObject word = new JSONObject().put("sc", 0).put("w", text);
            JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            JSONObject iat = new JSONObject().put("sn", sentenceNumber).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(ws));
            postResult("iat", new JSONObject().put("text", iat));
            if (transTo != null) {
                String from = transFrom == null ? "" : transFrom;
                JSONObject trans = new JSONObject().put("src", text).put("dst", "[" + from + "->" + transTo + "] " + text);
                postResult("itrans", new JSONObject().put("trans_result", trans).put("from", from).put("to", transTo));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void postResult(String sub, JSONObject content) throws JSONException {
        JSONObject contentRef = new JSONObject().put("dte", "utf8").put("dtf", "json").put("cnt_id", "0");
        JSONObject info = new JSONObject().put("data", new JSONArray().put(
                new JSONObject().put("params", new JSONObject().put("sub", sub)).put("content", new JSONArray().put(contentRef))));
        Bundle data = new Bundle();
        data.putByteArray("0", content.toString().getBytes(StandardCharsets.UTF_8));
        post(new AIUIEvent(AIUIConstant.EVENT_RESULT, 0, info.toString(), data), null, 0);
    }

    private void speak(String text) {
        handler.removeCallbacksAndMessages(ttsToken);
        long duration = Math.max(TTS_MIN_MS, (long) text.codePointCount(0, text.length()) * TTS_MS_PER_CHAR);
        post(new AIUIEvent(AIUIConstant.EVENT_TTS, AIUIConstant.TTS_SPEAK_BEGIN, "", new Bundle()), ttsToken, 0);
        post(progressEvent(50), ttsToken, duration / 2);
        post(progressEvent(100), ttsToken, duration);
        post(new AIUIEvent(AIUIConstant.EVENT_TTS, AIUIConstant.TTS_SPEAK_COMPLETED, "", new Bundle()), ttsToken, duration);
    }

    private static AIUIEvent progressEvent(int percent) {
        Bundle data = new Bundle();
        data.putInt("percent", percent);
        return new AIUIEvent(AIUIConstant.EVENT_TTS, AIUIConstant.TTS_SPEAK_PROGRESS, "", data);
    }
}
