package com.ss.android.deviceregister;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Copies a built registration header into the params of a request. */
final class HeaderSaver {
    private HeaderSaver() {
    }

    static void merge(JSONObject header, JSONObject params) {
        if (header == null || params == null) {
            return;
        }
        for (Iterator<String> it = header.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                params.put(key, header.opt(key));
            } catch (JSONException ignored) {
                // keys are never null
            }
        }
    }
}
