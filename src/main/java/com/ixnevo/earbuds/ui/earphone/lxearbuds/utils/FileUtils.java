package com.ixnevo.earbuds.ui.earphone.lxearbuds.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnevo.earbuds.network.bean.AllDeviceConfigBean;
import com.ixnevo.earbuds.network.bean.DeviceConfigBean;
import com.ixnevo.earbuds.network.bean.DeviceConfigBean3;
import com.ixnevo.earbuds.network.bean.DeviceConfigBeanNew;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {

    /**
     * Reads a downloaded device config (JSON). Its shape picks the bean: "electric" or "location"
     * as {show...} objects is the new config, "anc" as an object is config 3, plain numbers the
     * first config. Null when the file is missing or is not such JSON.
     */
    public static AllDeviceConfigBean readFileUtil(String fileDir, String fileName) {
        File file = new File(fileDir, fileName);
        if (!file.isFile()) {
            return null;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            Gson gson = new Gson();
            AllDeviceConfigBean config = new AllDeviceConfigBean();
            if (isObject(json.get("electric")) || isObject(json.get("location"))) {
                config.setNewConfigBean(true);
                config.setDeviceConfigBeanNew(gson.fromJson(json, DeviceConfigBeanNew.class));
            } else if (isObject(json.get("anc"))) {
                config.setConfigBean3(true);
                config.setDeviceConfigBean3(gson.fromJson(json, DeviceConfigBean3.class));
            } else {
                config.setDeviceConfigBean(gson.fromJson(json, DeviceConfigBean.class));
            }
            return config;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static boolean isObject(JsonElement element) {
        return element != null && element.isJsonObject();
    }
}
