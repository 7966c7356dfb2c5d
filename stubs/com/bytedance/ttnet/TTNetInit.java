// Stand-in for TTNet's set-up (com.bytedance.ttnet): keeps the shared OkHttp client and the network
// quality the app last reported, and the request hook and API monitor the app hands it; no Cronet engine.
package com.bytedance.ttnet;

import android.app.Application;
import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.HttpParams;
import com.bytedance.ttnet.model.RequestInfo;

import okhttp3.OkHttpClient;

public final class TTNetInit {
    private static volatile OkHttpClient client = new OkHttpClient();
    private static volatile NetworkQuality networkQuality;
    private static volatile ITTNetDepend depend;
    private static volatile HttpParams.RequestHook<RequestInfo> requestHook;
    private static volatile HttpParams.MonitorCallback<RequestInfo> monitorCallback;

    private TTNetInit() {}

    /** The app's answers to the network library. */
    public static void setTTNetDepend(ITTNetDepend d) { depend = d; }

    public static ITTNetDepend getTTNetDepend() { return depend; }

    public static OkHttpClient getOkHttpClient() { return client; }

    public static void setOkHttpClient(OkHttpClient c) { client = c; }

    /** Keeps the app's request hook and API monitor; no Cronet engine is started. */
    public static void tryInitTTNet(Context context, Application application,
            HttpParams.RequestHook<RequestInfo> hook, HttpParams.MonitorCallback<RequestInfo> monitor,
            Object apiProcessHook, boolean mainProcess) {
        requestHook = hook;
        monitorCallback = monitor;
    }

    public static HttpParams.RequestHook<RequestInfo> getRequestHook() { return requestHook; }

    public static HttpParams.MonitorCallback<RequestInfo> getMonitorCallback() { return monitorCallback; }

    /** Null while nothing has been measured. */
    public static NetworkQuality getNetworkQuality() { return networkQuality; }

    public static void setNetworkQuality(NetworkQuality quality) { networkQuality = quality; }
}
