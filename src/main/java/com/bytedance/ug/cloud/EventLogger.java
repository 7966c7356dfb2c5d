/*
 * Contract for sinks that record a named event together with JSON parameters.
 */
package com.bytedance.ug.cloud;

import org.json.JSONObject;

public interface EventLogger {
    void log(String event, JSONObject params);
}
