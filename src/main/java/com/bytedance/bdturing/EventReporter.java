/*
 * Turns captcha SDK happenings into named events with JSON params and hands each to report(),
 * which reads the event callback from BdturingSdk's current config at send time and falls back to
 * AppLog.onEventV3 when none is set. The public helpers only shape the params; web events keep the
 * caller's name, while the others use fixed "turing_*" names.
 */
package com.bytedance.bdturing;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The captcha SDK's events, sent as "turing_*" events to the app's receiver in the config, or to the app's
 * event log when the app gave none.
 */
public final class EventReporter {
    private EventReporter() {
    }

    public static void onWebEvent(String event, JSONObject params) {
        report(event, params);
    }

    public static void onH5StateChanged(Map<String, String> state) {
        report("turing_h5_state", new JSONObject(state));
    }

    public static void onPreloadFinish(long duration) {
        send("turing_preload_finish", "duration", duration);
    }

    public static void onRefreshFinish(long duration) {
        send("turing_refresh_finish", "duration", duration);
    }

    public static void onSettingsResponse(long duration, int success) {
        JSONObject params = new JSONObject();
        try {
            params.put("duration", duration);
            params.put("result", success);
        } catch (JSONException e) {
            // A failed put is logged and the event is still reported, with whatever params were
            // added before the failure.
            ErrorLogger.log(e);
        }
        report("turing_settings_response", params);
    }

    private static void send(String event, String key, long value) {
        JSONObject params = new JSONObject();
        try {
            params.put(key, value);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        report(event, params);
    }

    private static void report(String event, JSONObject params) {
        // The callback is looked up for every event, so a config swapped in later by init() takes
        // effect from the next event on.
        EventCallback callback = BdturingSdk.getInstance().getConfig().getEventCallback();
        if (callback != null) {
            callback.onEvent(event, params);
        } else {
            AppLog.onEventV3(event, params);
        }
    }
}
