// Stand-in for the crash SDK's report body: one JSON object with the fields it is given.
package com.bytedance.crash.entity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one JSONObject for a report; filters, custom and custom_long go into sub-objects made on
 * first use, and a put that throws JSONException is silently skipped.
 */
public class CrashBody {
    private final JSONObject json = new JSONObject();

    /** A report of a place the code should never reach (an "ensure" report). */
    public static CrashBody wrapEnsure(StackTraceElement element, String stack, String message, String threadName,
            boolean isCore, String ensureType, String logType) {
        CrashBody body = new CrashBody();
        body.put("event_type", ensureType);
        body.put("log_type", logType);
        body.put("stack", stack);
        body.put("message", message);
        body.put("thread_name", threadName);
        body.put("is_core", String.valueOf(isCore));
        body.put("class_ref", element.getClassName());
        return body;
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    private JSONObject section(String name) {
        JSONObject s = json.optJSONObject(name);
        if (s == null) {
            s = new JSONObject();
            put(name, s);
        }
        return s;
    }

    public void addFilter(String key, String value) {
        try {
            section("filters").put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public void addCustom(String key, String value) {
        try {
            section("custom").put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public void addCustomLongs(String key, List<Long> values) {
        try {
            section("custom_long").put(key, new JSONArray(values));
        } catch (JSONException ignored) {
        }
    }

    public void setHeader(Header header) {
        put("header", header.getJson());
    }

    public void addStorage(JSONObject storage) {
        put("storage", storage);
    }

    public JSONObject getJson() {
        return json;
    }
}
