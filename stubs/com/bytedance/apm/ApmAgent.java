// Stand-in for the APM (performance/monitoring) SDK's static entry: keeps what it is given.
package com.bytedance.apm;

import com.bytedance.apm.listener.IALogActiveUploadCallback;
import com.bytedance.apm.listener.IALogActiveUploadObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class ApmAgent {
    /** Each call as "method:name" with its JSON, in order. */
    public static final List<String> records = new ArrayList<>();
    /** Log types the server switched on. */
    public static final Set<String> logTypeSwitches = new HashSet<>();

    private ApmAgent() {}

    private static synchronized void record(String what, Object data) {
        records.add(what + (data != null ? " " + data : ""));
    }

    public static synchronized boolean getLogTypeSwitch(String logType) {
        return logTypeSwitches.contains(logType);
    }

    public static void monitorApiError(long duration, long sendTime, String url, String ip, String traceCode, int status, int netType, JSONObject extra) {
        record("apiError:" + url + ":" + status, extra);
    }

    public static void monitorSLA(long duration, long sendTime, String url, String ip, String traceCode, int status, int netType, JSONObject extra) {
        record("sla:" + url + ":" + status, extra);
    }

    public static void monitorStatusAndEvent(String serviceName, int status, JSONObject category, JSONObject metric, JSONObject extraLog) {
        record("event:" + serviceName + ":" + status, category);
    }

    public static void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extraLog) {
        record("event:" + serviceName, category);
    }

    public static void monitorCommonLog(String logType, JSONObject log) {
        record("log:" + logType, log);
    }

    /** Flushes the log first, then records the upload of the files in the time range. */
    public static void activeUploadAlog(String alogDir, long startSeconds, long endSeconds, String scene, IALogActiveUploadObserver observer) {
        if (observer != null) {
            observer.flushAlogDataToFile();
        }
        record("alogUpload:" + scene + ":" + startSeconds + "-" + endSeconds, null);
    }

    /** As above; nothing is uploaded, so the callback is told the upload did not happen. */
    public static void activeUploadAlog(String alogDir, long startSeconds, long endSeconds, String scene, IALogActiveUploadObserver observer, IALogActiveUploadCallback callback) {
        activeUploadAlog(alogDir, startSeconds, endSeconds, scene, observer);
        if (callback != null) {
            callback.onCallback(false, "stand-in: no upload");
        }
    }

    public static void monitorStatusRate(String serviceName, int status, JSONObject extra) {
        record("statusRate:" + serviceName + ":" + status, extra);
    }
}
