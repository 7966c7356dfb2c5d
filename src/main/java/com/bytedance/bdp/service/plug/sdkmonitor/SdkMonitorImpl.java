/*
 * Wraps one SDKMonitor instance per app id. The constructor registers config URLs, initialises the
 * monitor and looks the instance up by aid, and each recordEvent overload forwards to a different
 * SDKMonitor call chosen by its argument types. If the lookup returns null, every call becomes a
 * no-op.
 */
package com.bytedance.bdp.service.plug.sdkmonitor;

import android.content.Context;

import com.bytedance.bdp.serviceapi.defaults.monitor.MonitorHandle;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitor;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SdkMonitorImpl implements MonitorHandle {

    private SDKMonitor monitor;

    /**
     * 初始化SDK Monitor
     * @param context Context
     * @param aid AID
     * @param config 配置
     * @param services 添加数监的服务
     */
    public SdkMonitorImpl(Context context, String aid, JSONObject config, List<String> services) {
        // Config URLs are registered before initMonitor, and the instance is read only after
        // initialisation has run.
        SDKMonitorUtils.setConfigUrl(aid, services);
        SDKMonitorUtils.initMonitor(context, aid, config, new SDKMonitor.IGetExtendParams() {
            @Override
            public String getSessionId() {
                return null;
            }

            @Override
            public Map<String, String> getCommonParams() {
                return null;
            }
        });
        monitor = SDKMonitorUtils.getInstance(aid);
    }

    @Override
    public void recordEvent(String event, int value, JSONObject logTypeJson, JSONObject extraValuesJson) {
        if (monitor != null) {
            monitor.monitorStatusAndDuration(event, value, logTypeJson, extraValuesJson);
        }
    }

    @Override
    public void recordEvent(String event, int value, JSONObject common) {
        if (monitor != null) {
            monitor.monitorStatusRate(event, value, common);
        }
    }

    @Override
    public void recordEvent(String event, JSONObject common, JSONObject metric) {
        if (monitor != null) {
            monitor.monitorDuration(event, common, metric);
        }
    }

    /**
     * The four-argument JSON form goes to monitorEvent, whereas two JSON objects go to
     * monitorDuration and a single one to monitorCommonLog.
     */
    @Override
    public void recordEvent(String event, JSONObject logTypeJson, JSONObject metricJson, JSONObject extraJson) {
        if (monitor != null) {
            monitor.monitorEvent(event, logTypeJson, metricJson, extraJson);
        }
    }

    @Override
    public void recordEvent(String event, JSONObject jsonObject) {
        if (monitor != null) {
            monitor.monitorCommonLog(event, jsonObject);
        }
    }

    @Override
    public void flush() {
        if (monitor != null) {
            monitor.flushBuffer();
        }
    }
}
