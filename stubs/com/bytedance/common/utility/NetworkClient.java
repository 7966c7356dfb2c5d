// Stand-in for the vendor's common utility network client (com.bytedance.common.utility.NetworkClient):
// the app registers its client with setDefault; until it does, requests go out through the shared
// OkHttp client of TTNet's set-up.
package com.bytedance.common.utility;

import android.util.Pair;

import com.bytedance.ttnet.TTNetInit;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class NetworkClient {
    private static volatile NetworkClient sDefault;

    /** Options of one request. */
    public static class ReqContext {
        public boolean addCommonParams;
    }

    public static void setDefault(NetworkClient client) {
        sDefault = client;
    }

    public static NetworkClient getDefault() {
        NetworkClient client = sDefault;
        return client != null ? client : OkHttpNetworkClient.INSTANCE;
    }

    public abstract String get(String url, Map<String, String> headers, ReqContext reqContext) throws Exception;

    public abstract String post(String url, List<Pair<String, String>> params, Map<String, String> headers,
            ReqContext reqContext) throws Exception;

    public abstract String post(String url, byte[] body, Map<String, String> headers, ReqContext reqContext)
            throws Exception;

    private static final class OkHttpNetworkClient extends NetworkClient {
        static final OkHttpNetworkClient INSTANCE = new OkHttpNetworkClient();

        @Override
        public String get(String url, Map<String, String> headers, ReqContext reqContext) throws Exception {
            return execute(url, headers, null);
        }

        @Override
        public String post(String url, List<Pair<String, String>> params, Map<String, String> headers,
                ReqContext reqContext) throws Exception {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Pair<String, String> p : params) form.add(p.first, p.second);
            }
            return execute(url, headers, form.build());
        }

        @Override
        public String post(String url, byte[] body, Map<String, String> headers, ReqContext reqContext)
                throws Exception {
            String type = headers == null ? null : headers.get("Content-Type");
            return execute(url, headers, RequestBody.create(type == null ? null : MediaType.parse(type), body));
        }

        private static String execute(String url, Map<String, String> headers, RequestBody body) throws Exception {
            Request.Builder request = new Request.Builder().url(url);
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) request.header(h.getKey(), h.getValue());
            }
            if (body != null) request.post(body);
            try (Response response = TTNetInit.getOkHttpClient().newCall(request.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new CommonHttpException(response.code(), response.message());
                }
                return response.body() == null ? null : response.body().string();
            }
        }
    }

    /** How a request body is compressed. */
    public enum CompressType {
        NONE, GZIP, DEFLATER
    }
}
