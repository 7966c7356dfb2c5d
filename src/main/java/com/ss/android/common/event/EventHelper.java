package com.ss.android.common.event;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;

/**
 * Sends an event with its params to the app-log SDK (a v3 event).
 */
public final class EventHelper {
    private EventHelper() {
    }

    public static void onEvent(String event, JSONObject params) {
        AppLog.onEventV3(event, params);
    }
}
