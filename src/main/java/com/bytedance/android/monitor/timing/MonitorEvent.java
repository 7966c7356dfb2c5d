/*
 * Holds one monitor report, which is filled through its nested builder and then read by
 * MonitorSender. Service, status and metric go to the web view monitor as they are. Category,
 * extra, timing and log extra are merged into the report's extra in that order, and a later part's
 * key overwrites an earlier one.
 */
package com.bytedance.android.monitor.timing;

import com.bytedance.android.monitor.webview.WebViewMonitor;

import org.json.JSONObject;

/**
 * One report of the hybrid monitor: its type, service and event name, the JSON parts (category,
 * metric, extra, timing, log extra), its status and the web view monitor it goes to.
 */
public class MonitorEvent {
    private final String type;
    private String service;
    private String event;
    private JSONObject category;
    private JSONObject metric;
    private JSONObject extra;
    private JSONObject timing;
    private JSONObject logExtra;
    /**
     * Zero when the builder never sets it.
     */
    private int status;
    /**
     * When null, MonitorSender returns without sending the event.
     */
    private WebViewMonitor webViewMonitor;

    private MonitorEvent(String type) {
        this.type = type;
    }

    public String getType() { return type; }
    public String getService() { return service; }
    public String getEvent() { return event; }
    public JSONObject getCategory() { return category; }
    public JSONObject getMetric() { return metric; }
    public JSONObject getExtra() { return extra; }
    public JSONObject getTiming() { return timing; }
    public JSONObject getLogExtra() { return logExtra; }
    public int getStatus() { return status; }
    public WebViewMonitor getWebViewMonitor() { return webViewMonitor; }

    public static class MonitorEventBuilder {
        /**
         * The builder fills this one instance in place, and build hands back that same object.
         * Setter calls made after build still change the event already returned, and calling build
         * twice yields the same event.
         */
        private final MonitorEvent event;

        public MonitorEventBuilder(String type) {
            event = new MonitorEvent(type);
        }

        public MonitorEventBuilder service(String service) { event.service = service; return this; }
        public MonitorEventBuilder event(String name) { event.event = name; return this; }
        public MonitorEventBuilder category(JSONObject category) { event.category = category; return this; }
        public MonitorEventBuilder metric(JSONObject metric) { event.metric = metric; return this; }
        public MonitorEventBuilder extra(JSONObject extra) { event.extra = extra; return this; }
        public MonitorEventBuilder timing(JSONObject timing) { event.timing = timing; return this; }
        public MonitorEventBuilder logExtra(JSONObject logExtra) { event.logExtra = logExtra; return this; }
        public MonitorEventBuilder status(int status) { event.status = status; return this; }
        public MonitorEventBuilder webViewMonitor(WebViewMonitor monitor) { event.webViewMonitor = monitor; return this; }

        public MonitorEvent build() {
            return event;
        }
    }
}
