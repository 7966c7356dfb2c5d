package com.bytedance.ug.cloud;

import org.json.JSONObject;

/** Drops every event (no event log in the app). */
public class NoopEventLogger implements EventLogger {
    @Override
    public void log(String event, JSONObject params) {
    }
}
