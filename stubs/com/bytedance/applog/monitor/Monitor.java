// Stand-in for the app-log SDK's self-monitor: keeps a count and a total per category and metric,
// and on flush hands them to its listener as one report each; what the listener takes is cleared.
package com.bytedance.applog.monitor;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Monitor {
    public enum Category {
        active, pack, launch, terminate, event, event_v3, log_data, item_impression, monitor_default
    }

    public enum Metric {
        success, total_success, before_send, f_device_none,
        f_net, f_net_minus, f_net_1xx, f_net_2xx, f_net_3xx, f_net_4xx, f_net_5xx
    }

    private final MonitorListener listener;
    private Context context;
    /** category/metric -> {count, total} */
    private final Map<String, long[]> counts = new LinkedHashMap<>();

    public Monitor(Context context, MonitorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void report(Category category, Metric metric) {
        add(category, metric, 1, 0L);
    }

    public void report(Category category, Metric metric, int count) {
        add(category, metric, count, 0L);
    }

    public void report(Category category, Metric metric, int count, long value) {
        add(category, metric, count, value);
    }

    public void reportTotal(Category category, Metric metric, int total) {
        add(category, metric, 1, total);
    }

    private synchronized void add(Category category, Metric metric, int count, long value) {
        String key = category.name() + "/" + metric.name();
        long[] entry = counts.get(key);
        if (entry == null) {
            entry = new long[2];
            counts.put(key, entry);
        }
        entry[0] += count;
        entry[1] += value;
    }

    public synchronized void flush() {
        if (counts.isEmpty() || listener == null) {
            return;
        }
        List<MonitorReportData> list = new ArrayList<>();
        for (Map.Entry<String, long[]> e : counts.entrySet()) {
            String[] parts = e.getKey().split("/");
            JSONObject json = new JSONObject();
            try {
                json.put("category", parts[0]);
                json.put("metric", parts[1]);
                json.put("count", e.getValue()[0]);
                json.put("total", e.getValue()[1]);
            } catch (JSONException ignored) {
                // keys and values are plain
            }
            list.add(new MonitorReportData("applog_monitor", json));
        }
        if (listener.onUpload(list)) {
            counts.clear();
        }
    }
}
