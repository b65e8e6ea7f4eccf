// Stand-in for the outside text translation service (HTTP) that WebOTS calls, which can't be had:
// a plain server on loopback, started with start(), which sets the system property
// "earbuds.ots.url" that WebOTS reads. POST {"from","to","text"} is answered with
// {"code":0,"message":"success","data":{"result":{"from","to","trans_result":{"src","dst"}}}};
// dst is computed from the text by translate(): a few English/Chinese words are looked up word by
// word, everything else is passed through, and the whole is marked "[from→to] ".
package com.ixnevo.earbuds.ui.earphone.record.webapi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtsStubServer {

    public static final String URL_PROPERTY = "earbuds.ots.url";

    private static final Map<String, String> EN_CN = new LinkedHashMap<>();
    private static final Map<String, String> CN_EN = new LinkedHashMap<>();
    private static HttpServer server;

    static {
        String[][] words = {{"speech", "语音"}, {"mean", "平均"}, {"level", "电平"}, {"peak", "峰值"}, {"s", "秒"},
                {"hello", "你好"}, {"world", "世界"}, {"thanks", "谢谢"}, {"good", "好"}, {"morning", "早上"},
                {"yes", "是"}, {"no", "不"}, {"meeting", "会议"}, {"today", "今天"}};
        for (String[] word : words) {
            EN_CN.put(word[0], word[1]);
            CN_EN.put(word[1], word[0]);
        }
    }

    /**
     * Starts the service once on a free loopback port, points WebOTS at it and returns its URL.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/v2/ots", OtsStubServer::handle);
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v2/ots";
        System.setProperty(URL_PROPERTY, url);
        return url;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String from = request.get("from").getAsString();
            String to = request.get("to").getAsString();
            String text = request.get("text").getAsString();
            JsonObject transResult = new JsonObject();
            transResult.addProperty("src", text);
            transResult.addProperty("dst", translate(from, to, text));
            JsonObject result = new JsonObject();
            result.addProperty("from", from);
            result.addProperty("to", to);
            result.add("trans_result", transResult);
            JsonObject data = new JsonObject();
            data.add("result", result);
            answer.addProperty("code", 0);
            answer.addProperty("message", "success");
            answer.add("data", data);
        } catch (RuntimeException e) {
            answer.addProperty("code", 10106);
            answer.addProperty("message", "invalid parameter: from, to and text are needed");
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Into Chinese (cn, zh...) the English words of the dictionary are replaced, into English its
     * Chinese words; the rest stays as it is. E.g. ("en", "cn", "Hello world!") gives
     * "[en→cn] 你好 世界!".
     */
    public static String translate(String from, String to, String text) {
        if (to == null || to.equalsIgnoreCase(from)) {
            return text;
        }
        String target = to.toLowerCase(Locale.ROOT);
        String dst = text;
        if (target.equals("cn") || target.startsWith("zh")) {
            Matcher matcher = Pattern.compile("[A-Za-z]+").matcher(text);
            StringBuffer buffer = new StringBuffer();
            while (matcher.find()) {
                String word = EN_CN.get(matcher.group().toLowerCase(Locale.ROOT));
                matcher.appendReplacement(buffer, Matcher.quoteReplacement(word == null ? matcher.group() : word));
            }
            dst = matcher.appendTail(buffer).toString();
        } else if (target.equals("en")) {
            StringBuilder builder = new StringBuilder();
            int i = 0;
            while (i < text.length()) {
                String found = null;
                for (String word : CN_EN.keySet()) {
                    if (text.startsWith(word, i) && (found == null || word.length() > found.length())) {
                        found = word;
                    }
                }
                if (found == null) {
                    builder.append(text.charAt(i++));
                } else {
                    builder.append(' ').append(CN_EN.get(found)).append(' ');
                    i += found.length();
                }
            }
            dst = builder.toString().replaceAll(" {2,}", " ").trim();
        }
        return "[" + from + "→" + to + "] " + dst;
    }
}
