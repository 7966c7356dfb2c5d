// Stand-in for the app-log SDK's monitor report: an event name and its fields.
package com.bytedance.applog.monitor;

import org.json.JSONObject;

public class MonitorReportData {
    public final String event;
    public final JSONObject jsonObject;

    public MonitorReportData(String event, JSONObject jsonObject) {
        this.event = event;
        this.jsonObject = jsonObject;
    }
}
