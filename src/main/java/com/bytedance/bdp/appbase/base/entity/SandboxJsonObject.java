package com.bytedance.bdp.appbase.base.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object whose put never throws: a value JSON cannot hold is left out. Wraps a JSONObject.
 */
public class SandboxJsonObject {
    private final JSONObject json;

    public SandboxJsonObject() {
        this.json = new JSONObject();
    }

    /** Parses the text; text that is not a JSON object gives an empty object. */
    public SandboxJsonObject(String jsonStr) {
        JSONObject parsed;
        try {
            parsed = jsonStr == null ? new JSONObject() : new JSONObject(jsonStr);
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        this.json = parsed;
    }

    public SandboxJsonObject(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public SandboxJsonObject put(String key, Object value) {
        try {
            json.put(key, value instanceof SandboxJsonObject ? ((SandboxJsonObject) value).toJson() : value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public Object get(String key) {
        return json.opt(key);
    }

    public Object opt(String key) {
        return json.opt(key);
    }

    public java.util.Iterator<String> keys() {
        return json.keys();
    }

    public boolean has(String key) {
        return json.has(key);
    }

    public String optString(String key) {
        return json.optString(key);
    }

    public String optString(String key, String fallback) {
        return json.optString(key, fallback);
    }

    public int optInt(String key) {
        return json.optInt(key);
    }

    public int optInt(String key, int fallback) {
        return json.optInt(key, fallback);
    }

    public long optLong(String key) {
        return json.optLong(key);
    }

    public boolean optBoolean(String key) {
        return json.optBoolean(key);
    }

    public boolean optBoolean(String key, boolean fallback) {
        return json.optBoolean(key, fallback);
    }

    public JSONObject optJSONObject(String key) {
        return json.optJSONObject(key);
    }

    public JSONArray optJSONArray(String key) {
        return json.optJSONArray(key);
    }

    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
