/*
 * Sets up, once per process, a shared SDKMonitor that receives location trace events. The
 * three-argument init picks the monitor by channel, builds a header holding the device id, and
 * registers sListener with BDLocationConfig; sListener then forwards each event, tagged with
 * sBusinessAppId, to that monitor. The single-argument init supplies the device id and app id,
 * waiting for device registration when no id is known yet.
 */
package com.bytedance.bdlocation.statistics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bytedance.bdlocation.trace.MonitorCallbacks;
import com.bytedance.bdlocation.trace.TraceListener;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitor;
import com.ss.alog.middleware.ALogService;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.deviceregister.DeviceRegisterManager;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class LocationStatistics {

    @SuppressLint({"CI_StaticFieldLeak", "StaticFieldLeak"})
    private static SDKMonitor sSdkMonitor;

    /**
     * Stays -1 until a successful init stores the business app id; sListener attaches it to every
     * event as app_id.
     */
    public static int sBusinessAppId = -1;

    @Keep
    public static synchronized void init(Context context, String deviceId, int appId) {
        // Together with synchronized, this check lets only the first call with a usable context
        // and device id take effect; calls with a null context or an empty id change nothing, so a
        // later call can still succeed.
        if (sSdkMonitor != null) {
            return;
        }
        if (context != null && !TextUtils.isEmpty(deviceId)) {
            sBusinessAppId = appId;

            JSONObject header = new JSONObject();
            try {
                header.put("device_id", deviceId);
                header.put("app_version", "1.5.0-rc.0");
                header.put("channel", "release");
            } catch (JSONException ignore) {
            }

            // Chinese channels use monitor 1500; others use 2328 and install its skip filter and
            // log handler before that monitor is initialised.
            if (BDLocationConfig.isChineseChannel()) {
                SDKMonitorUtils.initMonitor(context, "1500", header, null);
                sSdkMonitor = SDKMonitorUtils.getInstance("1500");
            } else {
                SDKMonitorUtils.setSkipFilter("2328", MonitorCallbacks.SKIP_FILTER);
                SDKMonitorUtils.setLogHandler("2328", MonitorCallbacks.LOG_HANDLER);
                SDKMonitorUtils.initMonitor(context, "2328", header, null);
                sSdkMonitor = SDKMonitorUtils.getInstance("2328");
            }

            // The listener is registered only after sSdkMonitor has been assigned, because onEvent
            // forwards to it.
            BDLocationConfig.addTraceListener(sListener);

            ALogService.i("BDLocation", "Statistics init success!");
        }
    }

    @Keep
    public static void init(final Context context) {
        try {
            String deviceId = TeaAgent.getServerDeviceId();
            int appId = AppLog.getAppId();

            // With no device id yet, initialisation waits for device registration: a changed
            // non-empty did, or a locally loaded one, triggers the full init, and the guard there
            // makes repeated callbacks harmless.
            if (TextUtils.isEmpty(deviceId)) {
                DeviceRegisterManager.addListener(new DeviceRegisterManager.RegistrationListener() {
                    @Override
                    public void onDeviceRegistrationInfoChanged(String iid, String did) {
                        if (!TextUtils.isEmpty(did)) {
                            init(context, did, AppLog.getAppId());
                        }
                    }

                    @Override
                    public void onDidLoadLocally(boolean hasLocalDid) {
                        if (hasLocalDid) {
                            init(context, TeaAgent.getServerDeviceId(), AppLog.getAppId());
                        }
                    }

                    @Override
                    public void onRemoteConfigUpdate(boolean succ, boolean hasUpdate) {

                    }
                });
            } else {
                init(context, deviceId, appId);
            }
        } catch (Exception e) {
            ALogService.e("BDLocation", "Statistics init failed : " + e);
        }
    }

    private static TraceListener sListener = new TraceListener() {
        @Override
        public void onEvent(String service, JSONObject metric, JSONObject category, JSONObject extra) {
            // A missing metric is replaced by a fresh object so the app id can still be attached;
            // a failure to add it is ignored and the event is sent anyway.
            if (metric == null) {
                metric = new JSONObject();
            }
            try {
                metric.put("app_id",sBusinessAppId);
            } catch (JSONException e) {
            }
            sSdkMonitor.monitorEvent(service, metric, category, extra);
        }
    };

}
