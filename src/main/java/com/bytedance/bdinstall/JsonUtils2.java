package com.bytedance.bdinstall;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** JSON helpers of the install SDK. */
public final class JsonUtils2 {
    private JsonUtils2() {
    }

    /** Puts the value unless it is null or an empty string. */
    public static void put(JSONObject json, String key, Object value) throws JSONException {
        if (value == null || (value instanceof String && ((String) value).isEmpty())) {
            return;
        }
        json.put(key, value);
    }

    /** Copies every entry of from into to; a null from copies nothing. */
    public static void copy(JSONObject to, JSONObject from) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException e) {
                Logger2.error(e);
            }
        }
    }
}
