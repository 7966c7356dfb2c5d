package com.bytedance.bdp.serviceapi.defaults.monitor;

import org.json.JSONObject;

/**
 * A monitor created by BdpMonitorService that records events for the host's monitoring.
 */
public interface MonitorHandle {
    void recordEvent(String event, int value, JSONObject logTypeJson, JSONObject extraValuesJson);

    void recordEvent(String event, int value, JSONObject common);

    void recordEvent(String event, JSONObject common, JSONObject metric);

    void recordEvent(String event, JSONObject logTypeJson, JSONObject metricJson, JSONObject extraJson);

    void recordEvent(String event, JSONObject jsonObject);

    void flush();
}
