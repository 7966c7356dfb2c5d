/*
 * Carries app-info JSON in its own new JSONObject, filled from the input by JsonUtils2.copy and
 * exposed through getJson.
 */
package com.bytedance.bdinstall.eventbus.payload;

import com.bytedance.bdinstall.JsonUtils2;

import org.json.JSONObject;

public class AppInfoEvent {
    private final JSONObject json;

    public AppInfoEvent(JSONObject input) {
        json = new JSONObject();
        JsonUtils2.copy(json, input);
    }

    public JSONObject getJson() {
        return json;
    }
}
