package com.ss.android.common.applog;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The app-log entry for events in the older form (tag, label, category, value, ext value): they go
 * to the app-log SDK as a v3 event named by the tag, with the other fields and the extra params
 * as its params.
 */
public final class AppLog {
    /** The header fields getHeaderCopy hands out. */
    public static final String[] HEADER_KEYS = {"aid", "app_version", "version_code", "channel", "package",
            "device_id", "install_id", "openudid", "os", "os_version", "os_api", "device_model", "device_brand",
            "language", "region", "resolution", "display_density", "access", "carrier", "mcc_mnc"};

    /** The A/B experiment vid added to, and the base vid removed from, the app log's ab_sdk_version. */
    public static volatile String sExperimentVid;
    public static volatile String sBaseVid;

    /** Told when an app-log session starts, carries a batch of events, and ends. */
    public interface ILogSessionHook {
        void onLogSessionStart(long time);

        void onLogSessionTerminate(long time, String sessionId, JSONObject events);

        void onLogSessionBatchEvent(long time, String sessionId, JSONObject events);
    }

    public interface ConfigUpdateListener {
        void onConfigUpdate();

        void onRemoteConfigUpdate(boolean hasConfig);
    }

    /** Also gets the remote config itself. */
    public interface ConfigUpdateListenerEnhanced extends ConfigUpdateListener {
        void handleConfigUpdate(JSONObject config);
    }

    public interface LogRequestTraceCallback {
    }

    /** Whether the app-log upload is encrypted and whether its congestion recovery is on. */
    public interface ILogEncryptConfig {
        boolean getEncryptSwitch();

        boolean getRecoverySwitch();
    }

    public interface ICustomInfo {
    }

    private AppLog() {
    }

    public static void onEvent(Context context, String tag, String label, String category, long value, long extValue, JSONObject extra) {
        JSONObject params = new JSONObject();
        try {
            if (extra != null) {
                for (Iterator<String> it = extra.keys(); it.hasNext(); ) {
                    String key = it.next();
                    params.put(key, extra.opt(key));
                }
            }
            params.put("category", category);
            params.put("label", label);
            params.put("value", value);
            params.put("ext_value", extValue);
        } catch (JSONException ignored) {
            // keys are never null here
        }
        com.bytedance.applog.AppLog.onEventV3(tag, params);
    }

    /** The app id the app-log SDK was started with; 0 before its init. */
    public static int getAppId() {
        com.bytedance.applog.BdtrackerConfig config = com.bytedance.applog.AppLog.getInitConfig();
        if (config == null || config.getAid() == null) {
            return 0;
        }
        try {
            return Integer.parseInt(config.getAid());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
