package com.ixnevo.earbuds.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Test set-up on the backend stand-in of the running sandbox: accounts and calls as a user. */
public class TestBackend {

    /** Signs an account in by e-mail code, as the login screens do, and returns its token. */
    public static String signIn(String account) throws Exception {
        String name = URLEncoder.encode(account, "UTF-8");
        call("messageapi/verify/create", "areaCode=&type=LOGIN&account=" + name, null);
        String code = BackendServer.verificationCode(account);
        return call("userapi/public/verifymsg/login", "areaCode=&username=" + name + "&code=" + code, null)
                .get("data").getAsString();
    }

    /** One API call with a form body (or a JSON body when it starts with "{"). */
    public static JsonObject call(String path, String body, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendServer.start() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type",
                body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        if (token != null) connection.setRequestProperty("token", token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
