/*
 * Reports each event by passing it unchanged to the shared logger from EventLoggerProvider, which
 * is created on first use.
 */
package com.bytedance.ug.cloud;

import org.json.JSONObject;

public class CloudEventReporter implements EventReporter {
    private final String appId;
    private final String channel;

    CloudEventReporter(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    @Override
    public void report(String event, JSONObject params) {
        EventLoggerProvider.getLogger().log(event, params);
    }
}
