package com.ss.android.common.event;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns an event's extra json into its params: a copy the caller may change (null for null). */
public final class EventConverter {
    private EventConverter() {
    }

    public static JSONObject convert(JSONObject extJson) {
        if (extJson == null) {
            return null;
        }
        try {
            return new JSONObject(extJson.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}
