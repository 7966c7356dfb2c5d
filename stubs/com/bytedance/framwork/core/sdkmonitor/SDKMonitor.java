// Stand-in for the vendor's SDK monitor (com.bytedance.framwork.core.sdkmonitor), which uploads an
// SDK's monitor events and logs: here one instance per app id keeps what it was given, in order.
package com.bytedance.framwork.core.sdkmonitor;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SDKMonitor {
    /** Extra parameters the host adds to every upload. */
    public interface IGetExtendParams {
        java.util.Map<String, String> getCommonParams();

        String getSessionId();
    }

    /** One recorded call: its kind ("status", "event", "log"), name and data. */
    public static final class Record {
        public final String kind;
        public final String name;
        public final Object[] data;

        Record(String kind, String name, Object... data) {
            this.kind = kind;
            this.name = name;
            this.data = data;
        }
    }

    final String aid;
    private final List<Record> records = Collections.synchronizedList(new ArrayList<Record>());

    SDKMonitor(String aid) {
        this.aid = aid;
    }

    public void monitorStatusAndDuration(String serviceName, int status, JSONObject duration, JSONObject logExtra) {
        records.add(new Record("status", serviceName, status, duration, logExtra));
    }

    public void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject logExtra) {
        records.add(new Record("event", serviceName, category, metric, logExtra));
    }

    public void monitorCommonLog(String logType, JSONObject logData) {
        records.add(new Record("log", logType, logData));
    }

    public void monitorStatusRate(String serviceName, int status, JSONObject logExtra) {
        records.add(new Record("status", serviceName, status, logExtra));
    }

    public void monitorDuration(String serviceName, JSONObject duration, JSONObject logExtra) {
        records.add(new Record("duration", serviceName, duration, logExtra));
    }

    /** Uploads what is buffered; nothing is uploaded here, the records stay. */
    public void flushBuffer() {
        records.add(new Record("flush", null));
    }

    public List<Record> getRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }
}
