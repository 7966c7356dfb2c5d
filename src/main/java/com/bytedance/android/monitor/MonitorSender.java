package com.bytedance.android.monitor;

import com.bytedance.android.monitor.timing.MonitorEvent;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Sends a monitor event to its web view monitor: the service, status and metrics as they are; the
 * event name, type, category, setting, timing, log extra and the given extra merged as its extra.
 */
final class MonitorSender {
    private MonitorSender() {
    }

    static void send(MonitorEvent event, JSONObject extra) {
        if (event.getWebViewMonitor() == null) {
            return;
        }
        JSONObject merged = new JSONObject();
        try {
            merged.put("event_name", event.getEvent()).put("event_type", event.getType());
            for (JSONObject part : new JSONObject[]{event.getCategory(), event.getExtra(), event.getTiming(), event.getLogExtra(), extra}) {
                if (part == null) {
                    continue;
                }
                Iterator<String> keys = part.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    merged.put(key, part.opt(key));
                }
            }
        } catch (Exception ignored) {
        }
        event.getWebViewMonitor().monitorStatusAndDuration(event.getService(), event.getStatus(), event.getMetric(), merged);
    }
}
