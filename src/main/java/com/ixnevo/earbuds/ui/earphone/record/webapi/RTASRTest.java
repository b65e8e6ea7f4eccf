package com.ixnevo.earbuds.ui.earphone.record.webapi;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Real-time speech-to-text over a WebSocket. The audio sent is 16 kHz, 16-bit mono PCM; the
 * service answers with text messages {"action":"started"|"result"|"error", "data":...} where a
 * result's data is {"src":text,"dst":translation,"rl":speaker,"type":0 final|1 partial}.
 * The service address is the system property "earbuds.rtasr.url".
 */
public class RTASRTest {

    private static final String HOST_URL = "wss://rtasr.xfyun.cn/v1/ws";
    private static final OkHttpClient client = new OkHttpClient();

    private static WebSocket webSocket;
    private static String lang = "cn";
    private static String targetLang;
    private static boolean roleType;

    /**
     * Recognises lang without translation.
     */
    public static void setTarget(String lang) {
        RTASRTest.lang = lang;
        targetLang = null;
    }

    /**
     * Recognises lang and translates it into targetLang.
     */
    public static void setTarget(String lang, String targetLang) {
        RTASRTest.lang = lang;
        RTASRTest.targetLang = targetLang;
    }

    public static String getLang() {
        return lang;
    }

    /**
     * true tells the speakers apart (the result's rl).
     */
    public static void setRoleType(boolean roleType) {
        RTASRTest.roleType = roleType;
    }

    public static boolean getRoleType() {
        return roleType;
    }

    public static synchronized boolean isStartRTASRTest() {
        return webSocket != null;
    }

    /**
     * Opens a session with the current languages and role setting; vadMdn is the VAD mode, 1 far
     * field (live) or 2 near field (call, video).
     */
    public static synchronized void start(WebSocketListener listener, int vadMdn) {
        cancel();
        HttpUrl.Builder url = HttpUrl.get(System.getProperty("earbuds.rtasr.url", HOST_URL)
                .replaceFirst("^ws", "http")).newBuilder()
                .addQueryParameter("lang", lang)
                .addQueryParameter("roleType", roleType ? "2" : "0")
                .addQueryParameter("vadMdn", String.valueOf(vadMdn));
        if (targetLang != null) {
            url.addQueryParameter("targetLang", targetLang);
        }
        webSocket = client.newWebSocket(new Request.Builder().url(url.build()).build(), listener);
    }

    public static synchronized void send(byte[] data) {
        if (webSocket != null && data != null) {
            webSocket.send(ByteString.of(data));
        }
    }

    /**
     * Ends the session at once; results still on their way are dropped.
     */
    public static synchronized void cancel() {
        if (webSocket != null) {
            webSocket.cancel();
            webSocket = null;
        }
    }
}
