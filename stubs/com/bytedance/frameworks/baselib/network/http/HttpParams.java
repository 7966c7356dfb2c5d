// Stand-in for the network library's hooks (ttnet HttpParams): the request hook that adds common
// parameters and the monitor callback for API results. Kept as given; no engine calls them here.
package com.bytedance.frameworks.baselib.network.http;

import java.util.Map;

public final class HttpParams {
    private HttpParams() {}

    public interface RequestHook<T> {
        String appendCommonParams(String url, boolean isApi);

        void putCommonParams(Map<String, String> commonParams, boolean isApi);

        void awaitDeviceId();

        String resolveUrl(String url, boolean isApi, Object... args);

        void onRequestError(String url, Throwable e, long requestStartTime, T extra);

        void onRequestStart(String url, long requestStartTime, T extra);

        Map<String, String> getCommonParams(int apiLev);
    }

    public abstract static class MonitorCallback<T> {
        public abstract void onApiError(long startTimeStamp, long callBackTime, String url, String callbackName, T extra, Throwable error);

        public abstract void onApiSuccess(long startTimeStamp, long callBackTime, String url, String callbackName, T extra);
    }
}
