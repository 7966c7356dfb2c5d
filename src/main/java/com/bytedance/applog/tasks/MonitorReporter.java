/*
 * Sends SDK health metrics to one shared Monitor, whose listener forwards each batch of report
 * data to AppLogReporter as ordinary events. The public methods pass category and metric counts or
 * totals straight to the monitor. The pack helpers parse each packed upload's JSON and turn it
 * into per-category counts, and failed packs are sorted by HTTP status. Every entry point returns
 * without doing anything when the monitor is null.
 */
package com.bytedance.applog.tasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.bytedance.applog.AppLogReporter;
import com.bytedance.applog.model.EventRecord;
import com.bytedance.applog.model.EventV3Record;
import com.bytedance.applog.model.LaunchRecord;
import com.bytedance.applog.model.LogDataRecord;
import com.bytedance.applog.model.LogRecord;
import com.bytedance.applog.model.PackedRecord;
import com.bytedance.applog.model.TerminateRecord;
import com.bytedance.applog.monitor.Monitor;
import com.bytedance.applog.monitor.MonitorListener;
import com.bytedance.applog.monitor.MonitorReportData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitorReporter {
    /**
     * The monitor is created eagerly with a null first argument, and init supplies the Context
     * later. The field is volatile so all threads read the same reference.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile Monitor monitor = new Monitor(null, new MonitorListener() {
        @Override
        public boolean onUpload(List<MonitorReportData> reportDataList) {
            // The listener returns false for a null or empty batch and true otherwise, even when
            // every entry turns out to be null and nothing is forwarded.
            if (reportDataList == null || reportDataList.size() == 0) {
                return false;
            }
            for (MonitorReportData reportData : reportDataList) {
                if (reportData == null) {
                    continue;
                }
                Log.e("AppLogMonitor", "[onUpload]: reportData.event:" + reportData.event + ",reportData.jsonObject:" + reportData.jsonObject);
                AppLogReporter.report(reportData.event, reportData.jsonObject);
            }
            return true;
        }
    });

    public static void init(Context context) {
        Log.i("AppLogMonitor", "[init]: context:" + context);
        if (monitor == null) {
            return;
        }
        monitor.init(context);
    }

    public static void report(Monitor.Category category, Monitor.Metric metric) {
        if (monitor == null) {
            return;
        }
        monitor.report(category, metric);
    }

    /**
     * The category comes from the record's runtime class through categoryOf.
     */
    public static void report(LogRecord record, Monitor.Metric metric) {
        if (monitor == null) {
            return;
        }
        monitor.report(categoryOf(record), metric);
    }

    public static void flush() {
        if (monitor == null) {
            return;
        }
        monitor.flush();
    }

    public static void reportCount(Monitor.Category category, Monitor.Metric metric, int count) {
        if (monitor == null) {
            return;
        }
        monitor.report(category, metric, count);
    }

    public static void reportTotal(Monitor.Category category, Monitor.Metric metric, int total) {
        if (monitor == null) {
            return;
        }
        monitor.reportTotal(category, metric, total);
    }

    /**
     * Successful packs are counted under success and failed ones under f_net, which reportPack
     * then narrows for each record by its status code.
     */
    static void reportNetResults(List<PackedRecord> ok, List<PackedRecord> fails) {
        if (monitor == null) {
            return;
        }
        reportPack(ok, Monitor.Metric.success);
        reportPack(fails, Monitor.Metric.f_net);
    }

    static void reportBeforeSend(List<PackedRecord> records) {
        if (monitor == null) {
            return;
        }
        reportPack(records, Monitor.Metric.before_send);
    }

    /**
     * First counts the packs once under the pack category. Then, for each pack, it parses the JSON
     * and reports every element of six named arrays under the matching record category. A
     * malformed pack throws inside the try and its stack trace is printed, so only that pack's
     * remaining categories are lost before the loop moves on.
     */
    private static void reportPack(List<PackedRecord> records, Monitor.Metric metric) {
        if (monitor == null || records == null || records.size() == 0) {
            return;
        }
        monitor.report(Monitor.Category.pack, metric, records.size());
        for (PackedRecord rec : records) {
            String data = rec.getJson();
            try {
                JSONObject obj = new JSONObject(data);
                JSONArray launches = obj.optJSONArray("JSON_PARAM_LAUNCH_COUNT");
                JSONArray terminates = obj.optJSONArray("JSON_PARAM_TERMINATE_COUNT");
                JSONArray event = obj.optJSONArray("JSON_PARAM_EVENT_V1_COUNT");
                JSONArray eventV3 = obj.optJSONArray("JSON_PARAM_EVENT_V3_COUNT");
                JSONArray experiment = obj.optJSONArray("JSON_PARAM_MISC_COUNT");
                JSONArray impression = obj.optJSONArray("JSON_PARAM_IMPRESSION_COUNT");
                Monitor.Metric recordMetric = metric;
                // Only failures are sorted by status; for example, a pack with statusCode 503
                // reports its items under f_net_5xx.
                if (metric == Monitor.Metric.f_net) {
                    recordMetric = classifyNet(rec);
                }
                reportArray(Monitor.Category.launch, recordMetric, launches);
                reportArray(Monitor.Category.terminate, recordMetric, terminates);
                reportArray(Monitor.Category.event, recordMetric, event);
                reportArray(Monitor.Category.event_v3, recordMetric, eventV3);
                // The misc array is reported under the log_data category.
                reportArray(Monitor.Category.log_data, recordMetric, experiment);
                reportArray(Monitor.Category.item_impression, recordMetric, impression);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each Long element is reported as a count of 1 carrying that value, and elements of any other
     * type are skipped. The method reads monitor without its own null check and is reached only
     * through reportPack, which checks it.
     */
    private static void reportArray(Monitor.Category category, Monitor.Metric metric, JSONArray array) throws JSONException {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            Object object = array.get(i);
            if (object instanceof Long) {
                monitor.report(category, metric, 1, (long) object);
            }
        }
    }

    // Maps the HTTP status of a failed pack to a network failure bucket.
    private static Monitor.Metric classifyNet(PackedRecord rec) {
        // Codes of 0 or below, such as -1, go to f_net_minus, and 404 lands in f_net_4xx. Codes of
        // 600 or more match no branch and keep the generic f_net.
        Monitor.Metric metric = Monitor.Metric.f_net;
        if (rec.statusCode <= 0) {
            metric = Monitor.Metric.f_net_minus;
        } else if (rec.statusCode < 200) {
            metric = Monitor.Metric.f_net_1xx;
        } else if (rec.statusCode < 300) {
            metric = Monitor.Metric.f_net_2xx;
        } else if (rec.statusCode < 400) {
            metric = Monitor.Metric.f_net_3xx;
        } else if (rec.statusCode < 500) {
            metric = Monitor.Metric.f_net_4xx;
        } else if (rec.statusCode < 600) {
            metric = Monitor.Metric.f_net_5xx;
        }
        return metric;
    }

    /**
     * Null and unrecognised record types fall back to monitor_default. The first matching
     * instanceof check wins, so the order of the checks matters for any record type that passes
     * more than one of them.
     */
    private static Monitor.Category categoryOf(LogRecord record) {
        if (record == null) {
            return Monitor.Category.monitor_default;
        }
        if (record instanceof EventRecord) {
            return Monitor.Category.event;
        } else if (record instanceof EventV3Record) {
            return Monitor.Category.event_v3;
        } else if (record instanceof LogDataRecord) {
            return Monitor.Category.log_data;
        } else if (record instanceof LaunchRecord) {
            return Monitor.Category.launch;
        } else if (record instanceof TerminateRecord) {
            return Monitor.Category.terminate;
        } else if (record instanceof PackedRecord) {
            return Monitor.Category.pack;
        } else {
            return Monitor.Category.monitor_default;
        }
    }
}
