package com.bytedance.ug.cloud;

import org.json.JSONObject;

/** Sends a named event with its params to the event log. */
public interface EventReporter {
    void report(String event, JSONObject params);
}
