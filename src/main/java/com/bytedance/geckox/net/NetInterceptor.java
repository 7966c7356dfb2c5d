package com.bytedance.geckox.net;

/**
 * Sees every request the client sends, with its timing and outcome.
 */
public interface NetInterceptor {
    void onRequest(String url, String method, String requestBody, long startTime, long endTime,
                   INetWork.Response response, Throwable error);
}
