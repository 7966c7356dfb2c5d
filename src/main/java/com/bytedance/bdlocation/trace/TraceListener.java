package com.bytedance.bdlocation.trace;

import org.json.JSONObject;

/**
 * Listens to the location SDK's trace events (registered through BDLocationConfig.addTraceListener):
 * the monitor service name with its metric, category and extra data.
 */
public interface TraceListener {
    void onEvent(String service, JSONObject metric, JSONObject category, JSONObject extra);
}
