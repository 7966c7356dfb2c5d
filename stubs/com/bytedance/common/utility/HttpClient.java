// Stand-in for the vendor's common utility HTTP helper (com.bytedance.common.utility, not served):
// hands each request on to NetworkClient.getDefault(); a failure becomes an HttpResponseException
// with the response code (CommonHttpException's, else 400 as the app-log wrapper reads it).
package com.bytedance.common.utility;

import android.util.Pair;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public final class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    private HttpClient() {}

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    private static HttpResponseException fail(Exception e) {
        int code = e instanceof CommonHttpException ? ((CommonHttpException) e).getResponseCode() : 400;
        return new HttpResponseException(code, e);
    }

    public String get(String url, Map<String, String> headers, NetworkClient.ReqContext ctx) throws HttpResponseException {
        try {
            return NetworkClient.getDefault().get(url, headers, ctx);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    public String post(String url, byte[] body, Map<String, String> headers, NetworkClient.ReqContext ctx) throws HttpResponseException {
        try {
            return NetworkClient.getDefault().post(url, body, headers, ctx);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    public String postForm(String url, List<Pair<String, String>> params) throws HttpResponseException {
        try {
            return NetworkClient.getDefault().post(url, params, null, null);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    public byte[] postStream(String url, byte[] body, Map<String, String> headers, NetworkClient.ReqContext ctx) throws HttpResponseException {
        String answer = post(url, body, headers, ctx);
        return answer == null ? null : answer.getBytes(StandardCharsets.UTF_8);
    }
}
