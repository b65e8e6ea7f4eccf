// Part of the stand-in for the app's backend (see BackendServer): what backend.json holds for every
// user (banners, the advert, the latest app version, the map switch, weather and places found by
// the nearest city, the help articles, feedback types and translation languages) and what each user
// keeps: feedback, recording groups (group 1 is every user's default group, which stays) and
// recordings.
package com.ixnevo.earbuds.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnevo.earbuds.stubserver.BackendServer.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.ixnevo.earbuds.stubserver.BackendServer.fail;
import static com.ixnevo.earbuds.stubserver.BackendServer.num;
import static com.ixnevo.earbuds.stubserver.BackendServer.pick;
import static com.ixnevo.earbuds.stubserver.BackendServer.str;

class ContentApi {
    private static final int DEFAULT_GROUP = 1;

    private final BackendServer server;
    private final JsonObject data;
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> groups = new ArrayList<>();
    private final List<JsonObject> recordings = new ArrayList<>();

    ContentApi(BackendServer server) {
        this.server = server;
        this.data = server.data;
        server.route("userapi/banner/get/new", false, this::banners);
        server.route("userapi/ad/getAdvertising", false, c -> data.get("advertising"));
        server.route("userapi/appUpgrade/getLatestVersion", true, c -> latestVersion());
        server.route("userapi/appSetting/getMapSwitch", false, c -> data.get("mapSwitch"));
        server.route("api/weather/query", false, this::weather);
        server.route("api/device/getDevicePosition", false, c -> {
            JsonObject city = nearestCity(c.dbl("lon", 0), c.dbl("lat", 0));
            return str(city, "pname") + " " + str(city, "secondaryname") + " " + str(city, "name");
        });

        server.route("getAppProblemList", false, c -> select("problems", c.str("language"), "id", "title"));
        server.route("getAppProblemById", false, c -> str(byId(data.getAsJsonArray("problems"), c.num("id", 0)), "content"));
        server.route("getAPPFeedbackTypeList", false, c -> select("feedbackTypes", c.str("language"), "id", "name"));
        server.route("uploadFeedbackImg", false, c -> server.saveUpload(c.upload("file"), "feedback"));
        server.route("saveAppFeedback", false, this::saveFeedback);
        server.route("getAPPMyFeedback", false,
                c -> server.page(own(feedback, c), c.num("pageId", 1), c.num("pageSize", 10)));
        server.route("getAPPMyFeedbackInfo", false, c -> mine(feedback, c, c.num("id", 0)));

        server.route("userapi/translat/switchLanguagesList", false, c -> data.get("translateLanguages"));
        server.route("userapi/translat/languagesList", false, c -> data.get("textLanguages"));
        server.route("userapi/translat/groups", false, this::listGroups);
        server.route("userapi/translat/addGroup", false, this::addGroup);
        server.route("userapi/translat/updateGroup", false, this::renameGroup);
        server.route("userapi/translat/deleteGroup", false, this::deleteGroup);
        server.route("userapi/translat/recordings", false, this::listRecordings);
        server.route("userapi/translat/addRecording", false, this::addRecording);
        server.route("userapi/translat/updateRecording", false, this::updateRecording);
        server.route("userapi/translat/deleteRecording", false, c -> {
            recordings.remove(mine(recordings, c, c.num("id", 0)));
            return c.str("id");
        });
        server.route("userapi/translat/getRecording", false, c -> mine(recordings, c, c.num("id", 0)));
    }

    private Object banners(Call c) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject banner = e.getAsJsonObject();
            if (!str(banner, "country").equalsIgnoreCase(c.str("country"))
                    || num(banner, "deviceTypeId") != c.num("deviceTypeId", 0)) continue;
            if (banner.has("pid") && (num(banner, "pid") != c.num("pid", -1) || num(banner, "vid") != c.num("vid", -1))) continue;
            result.add(pick(banner, "imageUrl", "linkUrl"));
        }
        return result;
    }

    private Object latestVersion() {
        JsonObject latest = null;
        for (JsonElement e : data.getAsJsonArray("appVersions")) {
            if (latest == null || num(e.getAsJsonObject(), "version") > num(latest, "version")) latest = e.getAsJsonObject();
        }
        return latest;
    }

    private JsonObject nearestCity(double lon, double lat) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject();
            double dLat = city.get("lat").getAsDouble() - lat;
            double dLon = (city.get("lon").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
            if (dLat * dLat + dLon * dLon < best) {
                best = dLat * dLat + dLon * dLon;
                nearest = city;
            }
        }
        return nearest;
    }

    /** The nearest city's weather, its hours counted from the present hour. */
    private Object weather(Call c) {
        JsonObject city = nearestCity(c.dbl("longitude", 0), c.dbl("latitude", 0));
        JsonArray hourly = new JsonArray();
        Calendar time = Calendar.getInstance();
        for (JsonElement e : city.getAsJsonArray("hourly")) {
            JsonObject hour = e.getAsJsonObject().deepCopy();
            hour.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time.getTime()));
            hour.addProperty("hour", new SimpleDateFormat("HH", Locale.US).format(time.getTime()));
            hourly.add(hour);
            time.add(Calendar.HOUR_OF_DAY, 1);
        }
        JsonObject weather = new JsonObject();
        weather.add("city", pick(city, "cityId", "name", "pname", "secondaryname"));
        weather.add("hourly", hourly);
        weather.add("forecast", city.get("forecast"));
        return weather;
    }

    private List<JsonObject> select(String list, String language, String... keys) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (!str(e.getAsJsonObject(), "language").equalsIgnoreCase(language)) continue;
            result.add(pick(e.getAsJsonObject(), keys));
        }
        return result;
    }

    private static JsonObject byId(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        throw new BackendServer.ApiError(404, "No item " + id);
    }

    private static List<JsonObject> own(List<JsonObject> list, Call c) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : list) {
            if (str(item, "userid").equals(String.valueOf(c.uid()))) result.add(item);
        }
        return result;
    }

    private static JsonObject mine(List<JsonObject> list, Call c, int id) {
        for (JsonObject item : own(list, c)) {
            if (num(item, "id") == id) return item;
        }
        throw new BackendServer.ApiError(404, "No item " + id);
    }

    private JsonObject stamp(JsonObject item, Call c) {
        item.addProperty("id", server.nextId());
        item.addProperty("userid", String.valueOf(c.uid()));
        item.addProperty("createdAt", BackendServer.now());
        return item;
    }

    private Object saveFeedback(Call c) {
        JsonObject item = stamp(c.in.deepCopy(), c);
        if (c.num("typeId", 0) > 0) item.addProperty("typeName", str(byId(data.getAsJsonArray("feedbackTypes"), c.num("typeId", 0)), "name"));
        item.addProperty("status", 0);
        item.addProperty("answer", "");
        item.addProperty("updatedAt", str(item, "createdAt"));
        feedback.add(0, item);
        return true;
    }

    private List<JsonObject> groupsOf(Call c) {
        List<JsonObject> mine = own(groups, c);
        if (mine.isEmpty() || num(mine.get(0), "id") != DEFAULT_GROUP) {
            JsonObject group = new JsonObject();
            group.addProperty("id", DEFAULT_GROUP);
            group.addProperty("title", str(data, "defaultGroupTitle"));
            group.addProperty("userid", String.valueOf(c.uid()));
            groups.add(0, group);
            mine.add(0, group);
        }
        return mine;
    }

    private JsonObject group(Call c, int id) {
        for (JsonObject group : groupsOf(c)) {
            if (num(group, "id") == id) return group;
        }
        throw new BackendServer.ApiError(404, "No group " + id);
    }

    private Object listGroups(Call c) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject group : groupsOf(c)) {
            int files = 0;
            for (JsonObject recording : own(recordings, c)) {
                if (num(recording, "groupId") == num(group, "id")) files++;
            }
            JsonObject item = group.deepCopy();
            item.addProperty("fileNum", files);
            result.add(item);
        }
        return result;
    }

    private Object addGroup(Call c) {
        groupsOf(c);
        JsonObject group = stamp(new JsonObject(), c);
        group.addProperty("title", c.need("title"));
        groups.add(group);
        return str(group, "id");
    }

    private Object renameGroup(Call c) {
        JsonObject group = group(c, c.num("id", 0));
        group.addProperty("title", c.need("title"));
        return str(group, "id");
    }

    /** Deletes a group; its recordings move to the default group. */
    private Object deleteGroup(Call c) {
        int id = c.num("id", 0);
        if (id == DEFAULT_GROUP) throw fail("The default group can't be deleted");
        groups.remove(group(c, id));
        for (JsonObject recording : own(recordings, c)) {
            if (num(recording, "groupId") == id) recording.addProperty("groupId", DEFAULT_GROUP);
        }
        return String.valueOf(id);
    }

    private Object listRecordings(Call c) {
        int groupId = c.num("groupId", DEFAULT_GROUP);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject recording : own(recordings, c)) {
            if (num(recording, "groupId") == groupId) matching.add(recording);
        }
        return server.page(matching, c.num("current", 1), c.num("size", 10));
    }

    private Object addRecording(Call c) {
        JsonObject recording = c.in.deepCopy();
        if (c.num("groupId", 0) <= 0) recording.addProperty("groupId", DEFAULT_GROUP);
        group(c, num(recording, "groupId"));
        String createdAt = c.str("createdAt");
        stamp(recording, c);
        if (!createdAt.isEmpty()) recording.addProperty("createdAt", createdAt);
        recordings.add(0, recording);
        return 1;
    }

    private Object updateRecording(Call c) {
        JsonObject recording = mine(recordings, c, c.num("id", 0));
        if (c.in.has("groupId")) group(c, c.num("groupId", DEFAULT_GROUP));
        for (Map.Entry<String, JsonElement> field : c.in.entrySet()) {
            if (!"id".equals(field.getKey()) && !"userid".equals(field.getKey())) recording.add(field.getKey(), field.getValue());
        }
        return 1;
    }
}
