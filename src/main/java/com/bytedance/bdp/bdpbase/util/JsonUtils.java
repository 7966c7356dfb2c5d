package com.bytedance.bdp.bdpbase.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers that never throw: unreadable text gives an empty object, a failed put is skipped.
 */
public class JsonUtils {

    /** The object the text holds, or a new empty object for null, empty or malformed text. */
    public static JSONObject safeToJsonObj(String json) {
        if (TextUtils.isEmpty(json)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static void safePutStr(JSONObject json, String key, String value) {
        safePutObj(json, key, value);
    }

    public static void safePutObj(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // a non-finite number is not JSON; it is left out
        }
    }
}
