package com.bytedance.ug.sdk.share.impl.event;

import com.bytedance.ug.sdk.share.api.config.ShareMonitorConfig;
import com.bytedance.ug.sdk.share.impl.core.ShareSdkManager;

import org.json.JSONException;
import org.json.JSONObject;

/** Times of the share panel, to the app's monitor: from a click to its handling. */
public final class ShareStatsReporter {
    /** When the last panel item was clicked. */
    public static volatile long clickTime;

    private ShareStatsReporter() {
    }

    /** status 0 is success, 1 failure. */
    public static void reportDuration(int status, long duration) {
        ShareMonitorConfig monitor = ShareSdkManager.getInstance().getConfig().getMonitorConfig();
        if (monitor == null) {
            return;
        }
        JSONObject extra = new JSONObject();
        try {
            extra.put("duration", duration);
        } catch (JSONException ignored) {
        }
        monitor.monitorEvent("ug_sdk_share_click_duration", status, extra);
    }
}
