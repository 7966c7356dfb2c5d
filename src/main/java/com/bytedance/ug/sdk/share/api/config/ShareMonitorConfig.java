package com.bytedance.ug.sdk.share.api.config;

import org.json.JSONObject;

/** Receives the SDK's monitor events (a share's outcome by channel). */
public interface ShareMonitorConfig {
    void monitorEvent(String serviceName, int status, JSONObject extra);
}
