package com.ss.android.common.applog;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The app-log entry for events in the older form (tag, label, category, value, ext value): they go
 * to the app-log SDK as a v3 event named by the tag, with the other fields and the extra params
 * as its params.
 */
public final class AppLog {
    private AppLog() {
    }

    public static void onEvent(Context context, String tag, String label, String category, long value, long extValue, JSONObject extra) {
        JSONObject params = new JSONObject();
        try {
            if (extra != null) {
                for (Iterator<String> it = extra.keys(); it.hasNext(); ) {
                    String key = it.next();
                    params.put(key, extra.opt(key));
                }
            }
            params.put("category", category);
            params.put("label", label);
            params.put("value", value);
            params.put("ext_value", extValue);
        } catch (JSONException ignored) {
            // keys are never null here
        }
        com.bytedance.applog.AppLog.onEventV3(tag, params);
    }

    /** The app id the app-log SDK was started with; 0 before its init. */
    public static int getAppId() {
        com.bytedance.applog.BdtrackerConfig config = com.bytedance.applog.AppLog.getInitConfig();
        if (config == null || config.getAid() == null) {
            return 0;
        }
        try {
            return Integer.parseInt(config.getAid());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
