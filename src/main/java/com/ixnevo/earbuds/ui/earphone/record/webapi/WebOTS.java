/*
 * Sends one text to an HTTP translation service and returns the translated string. The languages
 * are either the ones held in the shared FROM and TO fields or ones passed in. The call blocks
 * until the answer arrives, and every failure comes back as an IOException.
 */
package com.ixnevo.earbuds.ui.earphone.record.webapi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnevo.earbuds.ui.earphone.record.model.TransResult;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Text translation over HTTP: POST {"from","to","text"}, answered with
 * {"code":0,"message":..,"data":{"result":{"trans_result":{"src","dst"}}}}. The service address
 * is the system property "earbuds.ots.url".
 */
public class WebOTS {

    private static final String WEB_OTS_URL = "https://ntrans.xfyun.cn/v2/ots";
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * These are the defaults for translate(text), and the setters change them for every later
     * caller.
     */
    private static String FROM = "cn";
    private static String TO = "en";

    public static void setTOString(String to) {
        TO = to;
    }

    public static void setFromString(String from) {
        FROM = from;
    }

    /**
     * Translates text from the current source into the current target language.
     */
    public static String translate(String text) throws IOException {
        return translate(FROM, TO, text);
    }

    public static String translate(String from, String to, String text) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("from", from);
        body.addProperty("to", to);
        body.addProperty("text", text);
        Request request = new Request.Builder()
                .url(System.getProperty("earbuds.ots.url", WEB_OTS_URL))
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toString()))
                .build();
        // try-with-resources closes the response on every path, including the thrown failures.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("translation failed: HTTP " + response.code());
            }
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // An answer with a non-zero code becomes an IOException carrying the service's
            // message, so callers handle one failure type.
            if (json.get("code").getAsInt() != 0) {
                throw new IOException("translation failed: " + json.get("message").getAsString());
            }
            // The translated text sits at data.result.trans_result.dst and is read through
            // TransResult's getters.
            TransResult result = new Gson().fromJson(json.get("data"), TransResult.class);
            return result.getResult().getTransResult().getDst();
        }
    }
}
