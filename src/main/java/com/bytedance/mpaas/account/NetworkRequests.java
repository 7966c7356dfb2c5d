package com.bytedance.mpaas.account;

import android.util.Pair;

import com.bytedance.common.utility.n;
import com.bytedance.frameworks.baselib.network.http.e_2;
import com.bytedance.frameworks.baselib.network.http.g.g;
import com.bytedance.retrofit2.e.h;
import com.bytedance.retrofit2.e.i;
import com.bytedance.retrofit2.x;
import com.bytedance.ttnet.INetworkApi;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 借助 ByteRetrofit + TTNet 统一发起网络请求
 */
public class NetworkRequests {

    private static volatile boolean initialized = false;
    private static volatile int pendingCode = -1;

    private static volatile boolean enabled = true;

    /**
     * Shorthand for getWithCache with forceRefresh true, no inputWrapper and no outWs, so response
     * headers are never collected.
     */
    public static x get(int id, String url,
                        List<com.ss.android.a.a.b_2> headers)
            throws Exception {
        return getWithCache(id, url, true, true, headers, null, true, null);
    }

    /**
     * Returns null when n.a(url) holds, when g.a yields no pair, or when no INetworkApi is
     * obtained for the domain. Exceptions thrown while running the request reach the caller.
     */
    public static x getWithCache(int id,
                                 String url,
                                 boolean useCache,
                                 boolean forceRefresh,
                                 List<com.ss.android.a.a.b_2> headers,
                                 com.ss.android.a.a.a.d_2 outWs,
                                 boolean filterHeaders,
                                 com.bytedance.ttnet.d.e inputWrapper) throws Exception {
        if (n.a(url)) {
            return null;
        }
        // Handed to g.a and then sent as the query map, so whatever g.a puts here goes out with
        // the GET.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        Pair<String, String> urlAndPath = g
                .a(url, params);
        if (urlAndPath == null) {
            return null;
        }
        String domain = urlAndPath.first;
        String relativePath = urlAndPath.second;
        INetworkApi networkApi = com.bytedance.ttnet.h.e.a(domain, INetworkApi.class);
        // Caller headers are copied into the retrofit header type. Null entries are skipped, and a
        // null or empty list adds no headers.
        List<com.bytedance.retrofit2.b.b_2> newHeaders = new LinkedList<>();
        if (headers != null && !headers.isEmpty()) {
            for (com.ss.android.a.a.b_2 header : headers) {
                if (header != null) {
                    newHeaders.add(new com.bytedance.retrofit2.b.b_2(header.b(), header.c()));
                }
            }
        }
        // Stays null if networkApi is null, so the caller gets null rather than an exception.
        x<String> response = null;
        if (networkApi != null) {
            com.bytedance.retrofit2.b_2<String> request = networkApi.doGet(
                    forceRefresh,
                    id,
                    relativePath,
                    params,
                    newHeaders,
                    inputWrapper);
            response = request.a();
            if (outWs != null) {
                List<com.bytedance.retrofit2.b.b_2> recvHeaders = response.c();
                if (recvHeaders != null && !recvHeaders.isEmpty()) {
                    // Matching is case-insensitive but the name is passed on as received. A header
                    // repeated in the response is added to outWs once per occurrence.
                    for (com.bytedance.retrofit2.b.b_2 h : recvHeaders) {
                        String name = h.a();
                        /**
                         * 只解决了 ETag、Last-Modified、Cache-Control
                         * 因此返过来的参数只包含上面三个 Header 的键值对
                         */
                        if (("ETag".equalsIgnoreCase(name))
                                || ("Last-Modified".equalsIgnoreCase(name))
                                || ("Cache-Control".equalsIgnoreCase(name))) {
                            com.ss.android.a.a.a.a_2 cacheHeader = new com.ss.android.a.a.a.a_2(h.a(), h.b());
                            outWs.a(cacheHeader);
                        }
                    }
                }
            }
        }
        return response;
    }

    /**
     * Same as postWithParams with no outWs and no inputWrapper.
     */
    @Deprecated
    public static x post(int id,
                         String url,
                         List<com.ss.android.a.a.a.c_2> params,
                         List<com.ss.android.a.a.b_2> headers)
            throws Exception {
        return postWithParams(id,
                url,/* 请求url */
                params,/* 接口参数 */
                null,
                null,
                headers);
    }

    @Deprecated
    public static x postWithParams(int id,
                                   String url,
                                   List<com.ss.android.a.a.a.c_2> params,
                                   com.bytedance.ttnet.d.d_2[] outWs,
                                   com.bytedance.ttnet.d.e inputWrapper,
                                   List<com.ss.android.a.a.b_2> headers)
            throws Exception {
        // Null is returned under the same three conditions as getWithCache.
        if (n.a(url)) {
            return null;
        }
        LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
        Pair<String, String> urlAndPath = g
                .a(url, urlParams);
        if (urlAndPath == null) {
            return null;
        }
        String domain = urlAndPath.first;
        String relativePath = urlAndPath.second;
        INetworkApi networkApi = com.bytedance.ttnet.h.e.a(domain, INetworkApi.class);
        List<com.bytedance.retrofit2.b.b_2> newHeaders = new LinkedList<>();
        if (headers != null && headers.size() != 0) {
            for (com.ss.android.a.a.b_2 header : headers) {
                if (header != null) {
                    newHeaders.add(new com.bytedance.retrofit2.b.b_2(header.b(), header.c()));
                }
            }
        }
        // Parameters go into a map, so a later name replaces an earlier value but keeps the first
        // position. A null element in params throws.
        Map<String, String> postParams = new LinkedHashMap<>();
        if (params != null && !params.isEmpty()) {
            for (com.ss.android.a.a.a.c_2 param : params) {
                postParams.put(param.a(), param.b());
            }
        }
        // e_2.a gets the form map before the call, so anything it adds is sent along with the
        // caller's fields.
        e_2.a(postParams, true);
        x<String> response = null;
        if (networkApi != null) {
            com.bytedance.retrofit2.b_2<String> request = networkApi.doPost(
                    id,
                    relativePath,
                    urlParams,
                    postParams,
                    newHeaders,
                    inputWrapper);
            // Only slot 0 of outWs is written, and it is filled before the request runs.
            if (outWs != null && outWs.length > 0) {
                outWs[0] = new com.bytedance.ttnet.d.d_2() {
                };
            }
            response = request.a();
            String body = response.e();
        }
        return response;
    }

    /**
     * 文件上传
     */
    @Deprecated
    public static x<String> uploadFile(int id,
                                       String url,
                                       String name,
                                       String path,/* 文件' path */
                                       Map<String, String> params,
                                       com.bytedance.ttnet.d.d_2[] outWs,
                                       List<com.ss.android.a.a.b_2> headers)
            throws Exception {
        if (n.a(url)) {
            return null;
        }
        // Plain string fields are wrapped in i and keep the caller's order.
        Map<String, h> postParams = new LinkedHashMap<>();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                postParams.put(entry.getKey(), new i(entry.getValue()));
            }
        }
        // The file part is put last under name, so a params entry with the same key is replaced by
        // the file.
        postParams.put(name, new com.bytedance.retrofit2.e.f(null, new File(path)));

        // headers must not be null here because toArray is called on it directly.
        return postMultiPart(id,
                url,
                postParams,
                outWs,
                headers.toArray(new com.ss.android.a.a.b_2[0]));
    }

    /**
     * @deprecated 发送 MultiPart
     */
    @Deprecated
    public static x<String> postMultiPart(int id,
                                          String url,
                                          Map<String, h> params,
                                          com.bytedance.ttnet.d.d_2[] outWs,
                                          com.ss.android.a.a.b_2... headers)
            throws Exception {
        if (n.a(url)) {
            return null;
        }
        LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
        Pair<String, String> urlAndPath = g.a(url, urlParams);
        if (urlAndPath == null) {
            return null;
        }
        String domain = urlAndPath.first;
        String relativePath = urlAndPath.second;
        INetworkApi networkApi = com.bytedance.ttnet.h.e.a(domain, INetworkApi.class);
        List<com.bytedance.retrofit2.b.b_2> newHeaders = new LinkedList<>();
        // Every element is dereferenced, so the array must not contain null.
        if (headers != null && headers.length != 0) {
            for (com.ss.android.a.a.b_2 header : headers) {
                newHeaders.add(new com.bytedance.retrofit2.b.b_2(header.b(), header.c()));
            }
        }
        // Entries from e_2.a are written into the caller's params map and replace fields of the
        // same name. params must be non-null and mutable whenever e_2.a adds anything.
        Map<String, String> commonParams = new LinkedHashMap<>();
        e_2.a(commonParams, true);
        if (!commonParams.isEmpty()) {
            for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                if (entry == null) {
                    continue;
                }
                params.put(entry.getKey(), new i(entry.getValue()));
            }
        }
        if (networkApi != null) {
            com.bytedance.retrofit2.b_2<String> request = networkApi.postMultiPart(id,
                    relativePath,
                    urlParams,
                    params,
                    newHeaders);
            if (outWs != null && outWs.length > 0) {
                outWs[0] = new com.bytedance.ttnet.d.d_2() {
                };
            }
            // Null is returned only when no INetworkApi was obtained for the domain.
            return request.a();
        }
        return null;
    }

}
