package com.ixnevo.earbuds.xf;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads the text of a streaming recognition (iat) result.
 */
public class StreamingAsrUtil {

    /**
     * Joins the words ws[].cw[].w of one result in order, e.g. {"ws":[{"cw":[{"w":"a"}]},{"cw":[{"w":"b"}]}]}
     * gives "ab".
     */
    public static String processIATResult(JSONObject text) {
        StringBuilder builder = new StringBuilder();
        JSONArray ws = text == null ? null : text.getJSONArray("ws");
        if (ws == null) {
            return "";
        }
        for (int i = 0; i < ws.size(); i++) {
            JSONArray cw = ws.getJSONObject(i).getJSONArray("cw");
            if (cw == null) {
                continue;
            }
            for (int j = 0; j < cw.size(); j++) {
                String w = cw.getJSONObject(j).getString("w");
                if (w != null) {
                    builder.append(w);
                }
            }
        }
        return builder.toString();
    }
}
