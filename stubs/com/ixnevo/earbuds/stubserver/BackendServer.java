// Stand-in for the app's backend: the HTTP API behind CommonApiService (BuildConfig.ServerUrl) and
// the object store the app uploads to (Aliyun OSS PutObject, path style /<bucket>/<key>), on the
// JDK's HTTP server bound to 127.0.0.1 on a free port. start() serves it and points the app's
// server setting (System property RetrofitClient.SERVER_URL_PROPERTY) at it; the OSS client
// follows the same setting. Every answer is {"code":200,"message":...,"data":...}; a call without a
// valid "token" header gets code 201000 (login expired). The work is done in memory: accounts,
// codes and tokens (AccountApi), devices, firmware and screensavers (DeviceApi), popup skins
// (PopupApi), help, feedback and recordings (ContentApi). Catalogues come from backend.json beside
// this class; its "files/..." paths become URLs of files made at start (a .png is a solid picture
// of that size, a .ufw firmware starts "FW_VERSION=<version>", a .bin dial starts "UUID=<uuid>").
// The files (and the stored objects) are also served on https, on a second free port of 127.0.0.1
// with the run's default SSL context (javax.net.ssl.keyStore: the build's self-signed certificate
// for 127.0.0.1, see pom.xml), and every file URL handed out is an https one, as the app expects.
// No e-mail or SMS is sent: verificationCode(account) reads back the last code issued.
package com.ixnevo.earbuds.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixnevo.baselibrary.utils.RetrofitClient;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.HexUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.SSLContext;

public class BackendServer {
    private static final int[] PALETTE = {0x3F51B5, 0xE91E63, 0x4CAF50, 0xFF9800, 0x9C27B0, 0x009688, 0x795548, 0x607D8B};
    private static final Pattern SIZE = Pattern.compile("_(\\d+)x(\\d+)\\.png$");
    private static BackendServer instance;

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final String base;
    private final String fileBase;
    final JsonObject data;
    private final HttpServer http;
    private final HttpsServer https;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final AccountApi accounts;
    private long nextId = 1000;

    interface Handler {
        Object handle(Call call);
    }

    private static class Route {
        final boolean open;
        final Handler handler;

        Route(boolean open, Handler handler) {
            this.open = open;
            this.handler = handler;
        }
    }

    static class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One API call: its form, JSON and query fields in one object, its files and its user. */
    static class Call {
        final JsonObject in = new JsonObject();
        final Map<String, Upload> uploads = new HashMap<>();
        JsonObject user;

        String str(String key) {
            return BackendServer.str(in, key);
        }

        String need(String key) {
            String value = str(key).trim();
            if (value.isEmpty()) throw fail(key + " is required");
            return value;
        }

        int num(String key, int def) {
            return (int) dbl(key, def);
        }

        double dbl(String key, double def) {
            String value = str(key).trim();
            try {
                return value.isEmpty() ? def : Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw fail(key + " is not a number");
            }
        }

        JsonObject obj(String key) {
            JsonElement e = in.get(key);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        Upload upload(String key) {
            Upload upload = uploads.get(key);
            if (upload == null) throw fail(key + " is required");
            return upload;
        }

        long uid() {
            return user.get("id").getAsLong();
        }
    }

    /** Starts the server once per process and points the app's server setting at it. */
    public static synchronized String start() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        System.setProperty(RetrofitClient.SERVER_URL_PROPERTY, instance.base);
        return instance.base;
    }

    /** The last verification code issued to the account (stands in for the e-mail or SMS). */
    public static String verificationCode(String account) {
        BackendServer server = instance;
        if (server == null) return null;
        synchronized (server) {
            return server.accounts.codeFor(account);
        }
    }

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        try {
            https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        fileBase = "https://127.0.0.1:" + https.getAddress().getPort() + "/";
        try (InputStream in = BackendServer.class.getResourceAsStream("backend.json")) {
            if (in == null) throw new IOException("backend.json is not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        prepare(data);
        accounts = new AccountApi(this);
        new DeviceApi(this);
        new PopupApi(this);
        new ContentApi(this);
        http.createContext("/", this::exchange);
        https.createContext("/", this::exchange);
        // Threads take the daemon flag of the thread that makes them, so the server's own threads
        // don't keep a finished run alive.
        Thread starter = new Thread(() -> {
            http.start();
            https.start();
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    void route(String path, boolean open, Handler handler) {
        routes.put(path, new Route(open, handler));
    }

    static ApiError fail(String message) {
        return new ApiError(400, message);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? 0 : e.getAsInt();
    }

    /** A copy of these fields of the object. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) copy.add(key, o.get(key));
        return copy;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    long nextId() {
        return nextId++;
    }

    /** One page (pages count from 1) in the shape of the app's page beans. */
    JsonObject page(List<JsonObject> all, int page, int size) {
        page = Math.max(page, 1);
        size = size > 0 ? size : 10;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            items.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("currentPage", page);
        result.addProperty("pageSize", size);
        result.addProperty("numRows", all.size());
        result.addProperty("totalPages", (all.size() + size - 1) / size);
        result.add("items", items);
        return result;
    }

    String putFile(String path, byte[] bytes) {
        files.put(path, bytes);
        return fileBase + path;
    }

    String saveUpload(Upload upload, String folder) {
        String name = upload.name == null ? "file" : upload.name.replaceAll("[^A-Za-z0-9._-]", "_");
        return putFile("files/upload/" + folder + "/" + nextId() + "-" + name, upload.bytes);
    }

    /** Turns every "files/..." value into a URL and makes the file it names. */
    private void prepare(JsonObject object) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonObject()) {
                prepare(value.getAsJsonObject());
            } else if (value.isJsonArray()) {
                for (JsonElement item : value.getAsJsonArray()) {
                    if (item.isJsonObject()) prepare(item.getAsJsonObject());
                }
            } else if (value.isJsonPrimitive() && value.getAsString().startsWith("files/")) {
                String path = value.getAsString();
                entry.setValue(new JsonPrimitive(putFile(path, makeFile(path, object))));
            }
        }
    }

    private static byte[] makeFile(String path, JsonObject owner) {
        if (path.endsWith(".png")) {
            Matcher size = SIZE.matcher(path);
            boolean sized = size.find();
            return png(sized ? Integer.parseInt(size.group(1)) : 240, sized ? Integer.parseInt(size.group(2)) : 240,
                    PALETTE[Math.floorMod(path.hashCode(), PALETTE.length)]);
        }
        String head = path.endsWith(".ufw") ? "FW_VERSION=" + str(owner, "version")
                : path.endsWith(".bin") ? "UUID=" + str(owner, "uuid") : path;
        byte[] headBytes = (head + "\n").getBytes(StandardCharsets.US_ASCII);
        byte[] bytes = Arrays.copyOf(headBytes, headBytes.length + 8192);
        byte[] image = new byte[8192];
        new Random(path.hashCode()).nextBytes(image);
        System.arraycopy(image, 0, bytes, headBytes.length, image.length);
        return bytes;
    }

    private static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + 3 * w];
                for (int x = 0; x < w; x++) {
                    row[1 + 3 * x] = (byte) (rgb >> 16);
                    row[2 + 3 * x] = (byte) (rgb >> 8);
                    row[3 + 3 * x] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) z.write(row);
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream ihdr = new DataOutputStream(header);
            ihdr.writeInt(w);
            ihdr.writeInt(h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream data = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        data.writeInt(body.length);
        data.write(typeBytes);
        data.write(body);
        data.writeInt((int) crc.getValue());
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                if ("GET".equals(ex.getRequestMethod())) {
                    byte[] file = files.get(path);
                    if (file == null) {
                        send(ex, 404, "text/plain", ("no file /" + path).getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 200, contentType(path), file);
                    }
                } else if ("PUT".equals(ex.getRequestMethod())) {
                    putObject(ex, path, body);
                } else {
                    send(ex, 200, "application/json; charset=utf-8",
                            gson.toJson(call(ex, path, body)).getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject call(HttpExchange ex, String path, byte[] body) {
        JsonObject reply = new JsonObject();
        try {
            Route route = routes.get(path);
            if (route == null) throw new ApiError(404, "no such API: /" + path);
            Call call = new Call();
            readFields(call, ex, body);
            if (!route.open) {
                call.user = accounts.userForToken(ex.getRequestHeaders().getFirst("token"));
                if (call.user == null) throw new ApiError(AccountApi.CODE_LOGIN_EXPIRED, "Your session has expired, please sign in again");
            }
            Object result = route.handler.handle(call);
            reply.addProperty("code", 200);
            reply.addProperty("message", "success");
            if (result != null) reply.add("data", gson.toJsonTree(result));
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("message", e.getMessage());
        }
        return reply;
    }

    private static void readFields(Call call, HttpExchange ex, byte[] body) {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) readForm(call.in, query);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            readForm(call.in, new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            readMultipart(call, body, type);
        } else {
            try {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                        call.in.add(entry.getKey(), entry.getValue());
                    }
                }
            } catch (RuntimeException e) {
                throw fail("the request body is not JSON");
            }
        }
    }

    private static void readForm(JsonObject in, String form) {
        try {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                in.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void readMultipart(Call call, byte[] body, String type) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) throw fail("multipart body without boundary");
        byte[] boundary = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headStart = at + boundary.length + 2;
            int headEnd = indexOf(body, blank, headStart);
            int next = headEnd < 0 ? -1 : indexOf(body, boundary, headEnd);
            if (next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (file.find()) {
                    call.uploads.put(name.group(1), new Upload(file.group(1), content));
                } else {
                    call.in.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** OSS PutObject: the object is kept under "<bucket>/<key>" for GETs of its URL. */
    private void putObject(HttpExchange ex, String path, byte[] body) throws IOException {
        String code = null;
        // Only the x-oss-security-token header is checked here. OSS also verifies the request
        // signature in the Authorization header, but this stub never reads that header, so any
        // signature passes as long as the STS token is live.
        if (!accounts.stsValid(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
            code = "InvalidAccessKeyId";
        } else if (path.indexOf('/') <= 0) {
            code = "InvalidObjectName";
        }
        String requestId = Long.toHexString(nextId());
        ex.getResponseHeaders().add("x-oss-request-id", requestId);
        if (code != null) {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                    + code + " for /" + path + "</Message><RequestId>" + requestId + "</RequestId><HostId>127.0.0.1</HostId></Error>";
            send(ex, 403, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The body is stored exactly as sent. OSS checks a Content-MD5 request header against the
        // body, but this stub ignores that header.
        files.put(path, body);
        ex.getResponseHeaders().add("ETag", "\"" + md5(body) + "\"");
        ex.sendResponseHeaders(200, -1);
    }

    private static String md5(byte[] bytes) {
        try {
            return HexUtils.bytesToHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".json")) return "application/json";
        if (p.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
