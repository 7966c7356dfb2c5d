/*
 * Reports the outcome of a network request as a status-rate monitor event. It builds a JSON object
 * with the URL, the HTTP method, the network type and whether the network is available. The
 * response code is used as the event status, or a fixed negative code when there is no response.
 * The single instance is created lazily by a double-checked getter.
 */
package com.bytedance.bdp.appbase.base.network;

import android.content.Context;
import android.util.Log;

import com.bytedance.bdp.appbase.base.log.BdpLogger;
import com.bytedance.bdp.appbase.base.monitor.BdpAppMonitor;
import com.bytedance.bdp.bdpbase.util.NetUtil;
import com.bytedance.bdp.serviceapi.defaults.network.BdpRequest;
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求监控
 */
public class BdpNetRequestMonitor {

    protected static final String EVENT_NET_REQUEST_RESULT = "bdp_net_request_result";

    /**
     * Status sent instead of a response code when the response is null, so a missing response is
     * counted apart from real server codes.
     */
    protected static final int STATUS_NULL_RESPONSE = -606;

    private static BdpNetRequestMonitor instance;

    private BdpNetRequestMonitor() {

    }

    public static BdpNetRequestMonitor getInstance() {
        if (instance == null) {
            synchronized (BdpNetRequestMonitor.class) {
                if (instance == null) {
                    instance = new BdpNetRequestMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing when context or request is null. The err_msg and err_stack fields are added
     * only when a response exists.
     */
    protected void monitorRequestResult(Context context, BdpRequest request, BdpResponse response) {
        if (context == null || request == null) {
            return;
        }
        JSONObject monitorJson = new JSONObject();
        try {
            monitorJson.put("url", request.getUrl());
            monitorJson.put("request_type", request.getMethod());
            monitorJson.put("net_type", NetUtil.getNetType(context));
            monitorJson.put("net_available", NetUtil.isNetworkAvailable(context));
            if (response == null) {
                // A null response is reported at once, so its event carries only the URL and
                // network fields.
                BdpAppMonitor.statusRate(null, EVENT_NET_REQUEST_RESULT, STATUS_NULL_RESPONSE, monitorJson);
                return;
            }
            monitorJson.put("err_msg", response.getMessage());
            if (response.getThrowable() != null) {
                monitorJson.put("err_stack", Log.getStackTraceString(response.getThrowable()));
            }
            BdpAppMonitor.statusRate(null, EVENT_NET_REQUEST_RESULT, response.getCode(), monitorJson);
        } catch (JSONException ex) {
            // A JSONException from any put skips the statusRate call, so no event is sent for this
            // request.
            BdpLogger.logOrThrow("BdpNetRequestMonitor", ex);
        }
    }
}
