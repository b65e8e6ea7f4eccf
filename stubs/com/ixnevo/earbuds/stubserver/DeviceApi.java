// Part of the stand-in for the app's backend (see BackendServer): the device catalogue of
// backend.json (types, pictures, colours, screen devices and face sizes, the settings file the app
// downloads and parses, firmware and screensavers, each keyed by pid and vid), and what the app
// reports about devices: bindings, bound colours, the user's screensaver per device, app and OTA
// logs. An OTA check answers the newest firmware file held for the device when it is newer than
// the version sent, and no data when the device is up to date.
package com.ixnevo.earbuds.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnevo.earbuds.stubserver.BackendServer.Call;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixnevo.earbuds.stubserver.BackendServer.num;
import static com.ixnevo.earbuds.stubserver.BackendServer.pick;
import static com.ixnevo.earbuds.stubserver.BackendServer.str;

class DeviceApi {
    private final BackendServer server;
    private final List<JsonObject> devices = new ArrayList<>();
    private final Map<String, String> settingsUrls = new HashMap<>();
    private final Map<String, String> boundColors = new HashMap<>();
    private final Map<String, JsonObject> bindings = new HashMap<>();
    private final Map<String, JsonObject> userScreensavers = new HashMap<>();
    private final List<JsonObject> appLogs = new ArrayList<>();
    private final List<JsonObject> otaLogs = new ArrayList<>();

    DeviceApi(BackendServer server) {
        this.server = server;
        for (JsonElement e : server.data.getAsJsonArray("devices")) {
            JsonObject device = e.getAsJsonObject();
            devices.add(device);
            if (device.has("config")) {
                String name = num(device, "pid") + "_" + num(device, "vid");
                settingsUrls.put(name, server.putFile("files/settings/" + name + ".json",
                        device.get("config").toString().getBytes(StandardCharsets.UTF_8)));
            }
        }
        server.route("api/device/find/picture", false, this::pictures);
        server.route("api/device/getDeviceByType", false, this::devicesOfType);
        server.route("api/device/getDevicesType", false, c -> known(c).get("deviceType"));
        server.route("api/device/getScreenDevice", false, c -> screenDevices());
        server.route("device/SizeManagement/getDeviceFaceSize", false, this::faceSize);
        server.route("device/color/getColors", false, this::colors);
        server.route("device/color/bindColor", false, this::bindColor);
        server.route("device/color/getbindColor", false, this::boundColor);
        server.route("api/device/getDeviceSetting", false, c -> settingsUrls.get(c.num("pid", 0) + "_" + c.num("vid", 0)));
        server.route("api/ota/version/check/update", false, c -> newerFirmware(find(c), "firmware", c.str("otaVersion")));
        server.route("api/ota/version/check/bin/update", false, c -> newerFirmware(find(c), "binFirmware", c.str("otaVersion")));
        server.route("api/device/saveAppLog", false, c -> (int) log(appLogs, c));
        server.route("api/device/saveOtaLog", false, c -> String.valueOf(log(otaLogs, c)));
        server.route("api/device/saveUserBindDeviceNew", false, this::bind);
        server.route("device/screensaver/screensaverPage", false, this::screensavers);
        server.route("device/screensaver/getLoaclScreensaver", false, this::localScreensaver);
        server.route("device/screensaver/getDenfineScreensaver", false, c -> userScreensavers.get(c.need("mac")));
        server.route("device/screensaver/saveOrUpdateUserScreensaver", false, this::saveUserScreensaver);
    }

    private JsonObject find(Call c) {
        int pid = c.num("pid", 0);
        int vid = c.num("vid", 0);
        for (JsonObject device : devices) {
            if (num(device, "pid") == pid && num(device, "vid") == vid) return device;
        }
        return null;
    }

    private JsonObject known(Call c) {
        JsonObject device = find(c);
        if (device == null) throw new BackendServer.ApiError(404, "Unknown device pid " + c.str("pid") + " vid " + c.str("vid"));
        return device;
    }

    private static JsonArray list(JsonObject device, String key) {
        return device != null && device.has(key) ? device.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject pictures(JsonObject device, String color) {
        JsonObject pictures = device.getAsJsonObject("pictures").deepCopy();
        for (JsonElement e : list(device, "colors")) {
            JsonObject entry = e.getAsJsonObject();
            if (!color.isEmpty() && color.equals(str(entry, "color")) && entry.has("pictures")) {
                for (Map.Entry<String, JsonElement> p : entry.getAsJsonObject("pictures").entrySet()) {
                    pictures.add(p.getKey(), p.getValue());
                }
            }
        }
        pictures.addProperty("device", num(device, "pid") + "-" + num(device, "vid"));
        return pictures;
    }

    /** With pid and vid, one device's pictures (in the colour asked for); else those of a category. */
    private Object pictures(Call c) {
        if (c.in.has("pid")) {
            JsonObject device = find(c);
            return device == null ? null : pictures(device, c.str("color"));
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject device : devices) {
            if (num(device, "category") == c.num("deviceTypeId", 0)) result.add(pictures(device, ""));
        }
        return result;
    }

    private Object devicesOfType(Call c) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject device : devices) {
            if (num(device, "category") != c.num("deviceType", 0)) continue;
            JsonObject item = pick(device, "id", "name", "pid", "vid");
            item.add("imageUrl", device.getAsJsonObject("pictures").get("main"));
            result.add(item);
        }
        return result;
    }

    private Object screenDevices() {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject device : devices) {
            if (!device.has("screen") || !device.get("screen").getAsBoolean()) continue;
            result.add(pick(device, "id", "pid", "vid"));
        }
        return result;
    }

    private Object faceSize(Call c) {
        JsonObject device = find(c);
        if (device == null || !device.has("faceSize")) return null;
        JsonObject size = device.getAsJsonObject("faceSize").deepCopy();
        size.add("pid", device.get("pid"));
        size.add("vid", device.get("vid"));
        return size;
    }

    private Object colors(Call c) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : list(find(c), "colors")) {
            result.add(pick(e.getAsJsonObject(), "color", "imgUrl"));
        }
        return result;
    }

    private Object bindColor(Call c) {
        String color = c.need("color");
        boundColors.put(c.need("mac"), color);
        return color;
    }

    private Object boundColor(Call c) {
        String mac = c.need("mac");
        JsonObject result = new JsonObject();
        result.addProperty("deviceBindColor", boundColors.containsKey(mac) ? boundColors.get(mac) : "");
        result.addProperty("manyColorsSetting", list(find(c), "colors").size() > 1);
        result.addProperty("mac", mac);
        return result;
    }

    private static long versionCode(String version) {
        String[] parts = version.replaceAll("^[^0-9]*", "").split("\\.");
        long code = 0;
        for (int i = 0; i < 4; i++) {
            String digits = i < parts.length ? parts[i].replaceAll("[^0-9]", "") : "";
            code = code * 1000 + (digits.isEmpty() ? 0 : Math.min(Long.parseLong(digits), 999));
        }
        return code;
    }

    private Object newerFirmware(JsonObject device, String key, String current) {
        JsonObject newest = null;
        for (JsonElement e : list(device, key)) {
            JsonObject firmware = e.getAsJsonObject();
            if (newest == null || versionCode(str(firmware, "version")) > versionCode(str(newest, "version"))) newest = firmware;
        }
        return newest != null && versionCode(str(newest, "version")) > versionCode(current) ? newest : null;
    }

    private long log(List<JsonObject> logs, Call c) {
        JsonObject log = c.in.deepCopy();
        long id = server.nextId();
        log.addProperty("id", id);
        log.addProperty("userid", c.uid());
        log.addProperty("createdAt", BackendServer.now());
        logs.add(log);
        return id;
    }

    /** Records the device on the account; its activation time is that of its first binding. */
    private Object bind(Call c) {
        String mac = c.need("mac");
        JsonObject binding = bindings.get(mac);
        String activated = binding == null ? BackendServer.now() : str(binding, "activateTime");
        binding = c.in.deepCopy();
        binding.addProperty("userid", c.uid());
        binding.addProperty("activateTime", activated);
        bindings.put(mac, binding);
        JsonObject result = new JsonObject();
        result.addProperty("activateTime", activated);
        return result;
    }

    private Object screensavers(Call c) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : list(find(c), "screensavers")) {
            JsonObject saver = e.getAsJsonObject();
            if (c.num("type", 0) != 0 && num(saver, "type") != c.num("type", 0)) continue;
            matching.add(pick(saver, "imgUrl", "fileUrl", "fileName"));
        }
        JsonObject result = new JsonObject();
        result.add("screensavers", server.page(matching, c.num("pageId", 1), c.num("pageSize", 10)).get("items"));
        return result;
    }

    /** The preview picture of a dial on the device, found by the dial's uuid. */
    private Object localScreensaver(Call c) {
        String uuid = c.need("uuid");
        JsonObject device = find(c);
        for (String key : new String[]{"localScreensavers", "screensavers"}) {
            for (JsonElement e : list(device, key)) {
                if (uuid.equals(str(e.getAsJsonObject(), "uuid"))) return str(e.getAsJsonObject(), "imgUrl");
            }
        }
        throw new BackendServer.ApiError(404, "Unknown screensaver " + uuid);
    }

    private Object saveUserScreensaver(Call c) {
        String mac = c.need("mac");
        String url = c.need("fileUrl");
        JsonObject saver = new JsonObject();
        saver.addProperty("imgUrl", url);
        saver.addProperty("fileUrl", url);
        saver.addProperty("fileName", url.substring(url.lastIndexOf('/') + 1));
        saver.addProperty("mac", mac);
        userScreensavers.put(mac, saver);
        return url;
    }
}
