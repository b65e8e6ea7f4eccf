// Part of the stand-in for the app's backend (see BackendServer): the popup skins ("windows") the
// connection popup shows. Official skins (system 1) and skins other users published come from
// backend.json; a user's own skins start as drafts (windowsStatus 0) and publishing puts them under
// review (1); 2 is declined and 3 published. Per user it keeps the downloaded skins, the one in
// use and the user's custom popup picture. Lists are pages, newest first.
package com.ixnevo.earbuds.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnevo.earbuds.network.bean.PopupWindowThemeBean;
import com.ixnevo.earbuds.stubserver.BackendServer.Call;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static com.ixnevo.earbuds.stubserver.BackendServer.fail;
import static com.ixnevo.earbuds.stubserver.BackendServer.num;
import static com.ixnevo.earbuds.stubserver.BackendServer.str;

/**
 * Serves the popup-skin routes from lists and maps held in this object. The skin list is read once
 * from the server's data at construction, and drafts, deletions, downloads, the skin in use and
 * each user's custom picture change only this state. Publishing moves a skin to under review, and
 * no route here ever sets a skin to declined or published, so only skins loaded as published ever
 * appear in discovery.
 */
class PopupApi {
    private static final int STATUS_DRAFT = 0;
    private static final int STATUS_UNDER_REVIEW = 1;
    private static final int STATUS_PUBLISHED = 3;

    private final BackendServer server;
    private final List<JsonObject> windows = new ArrayList<>();
    private final Map<Long, Set<Integer>> downloaded = new HashMap<>();
    private final Map<Long, Integer> inUse = new HashMap<>();
    private final Map<Long, JsonObject> customPops = new HashMap<>();

    PopupApi(BackendServer server) {
        this.server = server;
        for (JsonElement e : server.data.getAsJsonArray("windows")) windows.add(e.getAsJsonObject());
        server.route("device/windows/getDeviceWindowsTheme", false, c -> server.data.get("themes"));
        server.route("device/windows/getOfficialWindows", false,
                c -> page(c, w -> num(w, "system") == 1 && inTheme(w, c)));
        server.route("device/windows/getDiscoveryWindows", false,
                c -> page(c, w -> num(w, "system") == 0 && num(w, "windowsStatus") == STATUS_PUBLISHED
                        && inTheme(w, c) && inCountry(w, str(c.obj("filter"), "country"))));
        server.route("device/windows/getDenfineWindowsWorks", false,
                c -> page(c, w -> owned(w, c) && num(w, "windowsStatus") == num(c.obj("filter"), "windowsStatus")));
        server.route("device/windows/saveDenfineWindows", false, this::saveDraft);
        server.route("device/windows/publishDenfineWindows", false, this::publish);
        server.route("device/windows/deleteWindows", false, this::delete);
        server.route("device/windows/getWindowsInfoById", false, c -> visible(c.num("id", 0), c));
        server.route("device/windows/downWindows", false, c -> download(c, false));
        server.route("device/windows/usagedWindows", false, c -> download(c, true));
        server.route("device/windows/restoreDefault", false, c -> {
            inUse.remove(c.uid());
            return true;
        });
        server.route("device/windows/getDownAndUsageWindows", false, this::downloadedAndUsed);
        server.route("device/windows/getDenfineWindows", false, c -> customPops.get(c.uid()));
        server.route("device/windows/saveOrUpdateDenfineWindows", false, this::saveCustomPop);
    }

    private static boolean inTheme(JsonObject window, Call c) {
        String theme = str(c.obj("filter"), "themeId");
        if (theme.isEmpty() || String.valueOf(PopupWindowThemeBean.THEME_NEWEST).equals(theme)) return true;
        return Arrays.asList(str(window, "themeId").split("[,，]")).contains(theme);
    }

    private static boolean inCountry(JsonObject window, String country) {
        String langue = str(window, "langue");
        return country.isEmpty() || langue.isEmpty() || langue.equalsIgnoreCase(country);
    }

    private static boolean owned(JsonObject window, Call c) {
        return window.has("uid") && window.get("uid").getAsLong() == c.uid();
    }

    private JsonObject page(Call c, Predicate<JsonObject> filter) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject window : windows) {
            if (filter.test(window)) matching.add(window);
        }
        matching.sort((a, b) -> str(b, "createdAt").compareTo(str(a, "createdAt")) != 0
                ? str(b, "createdAt").compareTo(str(a, "createdAt")) : Integer.compare(num(b, "id"), num(a, "id")));
        return server.page(matching, c.num("pageId", 1), c.num("pageSize", 10));
    }

    private JsonObject visible(int id, Call c) {
        for (JsonObject window : windows) {
            if (num(window, "id") == id && (num(window, "system") == 1
                    || num(window, "windowsStatus") == STATUS_PUBLISHED || owned(window, c))) return window;
        }
        JsonObject custom = customPops.get(c.uid());
        return custom != null && num(custom, "id") == id ? custom : null;
    }

    private JsonObject own(int id, Call c) {
        for (JsonObject window : windows) {
            if (num(window, "id") == id && owned(window, c)) return window;
        }
        return null;
    }

    private JsonObject newWindow(Call c) {
        JsonObject window = new JsonObject();
        window.addProperty("id", server.nextId());
        window.addProperty("system", 0);
        window.addProperty("uid", c.uid());
        window.addProperty("windowsStatus", STATUS_DRAFT);
        window.addProperty("createdAt", BackendServer.now());
        return window;
    }

    private void copyFile(Call c, JsonObject window) {
        for (String key : new String[]{"fileUrl", "fileType", "displayImgUrl", "displayImgFileType", "type", "titleColor"}) {
            if (c.in.has(key)) window.add(key, c.in.get(key));
        }
        window.addProperty("updatedAt", BackendServer.now());
    }

    private Object saveDraft(Call c) {
        c.need("fileUrl");
        JsonObject window = newWindow(c);
        copyFile(c, window);
        String nickName = c.str("nickName").isEmpty() ? str(c.user, "displayName") : c.str("nickName");
        window.addProperty("nickName", nickName);
        window.addProperty("name", nickName);
        window.addProperty("englishName", nickName);
        window.addProperty("langue", c.str("langue"));
        windows.add(window);
        return num(window, "id");
    }

    private Object publish(Call c) {
        JsonObject window = own(c.num("windowsId", 0), c);
        if (window == null) throw fail("No such skin of yours");
        if (num(window, "windowsStatus") == STATUS_UNDER_REVIEW || num(window, "windowsStatus") == STATUS_PUBLISHED) {
            throw fail("This skin is already published");
        }
        window.addProperty("themeId", c.need("themeId"));
        window.addProperty("windowsStatus", STATUS_UNDER_REVIEW);
        window.addProperty("updatedAt", BackendServer.now());
        return 1;
    }

    /** Deletes one of the user's own skins, or takes another skin off the user's downloads. */
    private Object delete(Call c) {
        int id = c.num("id", 0);
        JsonObject window = own(id, c);
        Set<Integer> mine = downloaded.get(c.uid());
        boolean removed = mine != null && mine.remove(id);
        if (window != null) {
            windows.remove(window);
            for (Set<Integer> ids : downloaded.values()) ids.remove(id);
            inUse.values().removeIf(v -> v == id);
        } else if (!removed) {
            throw fail("No such skin");
        }
        if (inUse.containsKey(c.uid()) && inUse.get(c.uid()) == id) inUse.remove(c.uid());
        return 1;
    }

    private Object download(Call c, boolean use) {
        int id = c.num("windowsId", 0);
        if (visible(id, c) == null) throw fail("No such skin");
        downloaded.computeIfAbsent(c.uid(), k -> new LinkedHashSet<>()).add(id);
        if (use) inUse.put(c.uid(), id);
        return 1;
    }

    private Object downloadedAndUsed(Call c) {
        JsonArray used = new JsonArray();
        for (int id : downloaded.getOrDefault(c.uid(), new LinkedHashSet<>())) used.add(id);
        JsonArray using = new JsonArray();
        if (inUse.containsKey(c.uid())) using.add(inUse.get(c.uid()));
        JsonObject result = new JsonObject();
        result.add("usedWindowsIds", used);
        result.add("useringWindowsIds", using);
        return result;
    }

    private Object saveCustomPop(Call c) {
        c.need("fileUrl");
        JsonObject custom = customPops.get(c.uid());
        if (custom == null) {
            custom = newWindow(c);
            customPops.put(c.uid(), custom);
        }
        copyFile(c, custom);
        return String.valueOf(num(custom, "id"));
    }
}
