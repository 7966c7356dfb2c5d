/*
 * Sends synchronous GET, form POST and multipart POST requests through TTNet. Each entry point
 * splits the url into a domain and a relative path with UrlUtils.parseUrl, which also collects the
 * query into a map. It then obtains an INetworkApi for that domain from
 * RetrofitUtils.createSsService and converts the caller's headers into retrofit Header objects
 * before calling execute. The two POST paths also merge NetworkParams.putCommonParams entries into
 * the request, and the convenience methods delegate onward: get to getWithCache, post to
 * postWithParams and uploadFile to postMultiPart.
 */
package com.bytedance.mpaas.account;

import android.util.Pair;

import com.bytedance.bdp.bdpbase.util.UrlUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.mime.TypedFile;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.mime.TypedString;
import com.bytedance.ttnet.INetworkApi;
import com.bytedance.ttnet.http.RequestContext;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.http.message.basic.BasicHeader;
import com.ss.android.http.message.basic.BasicNameValuePair;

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
     * Calls getWithCache with forceRefresh true and with neither an outWs sink nor a
     * RequestContext, so no response headers are copied back to the caller.
     */
    public static SsResponse get(int id, String url,
                        List<com.ss.android.http.message.Header> headers)
            throws Exception {
        return getWithCache(id, url, true, true, headers, null, true, null);
    }

    /**
     * Returns null when the url is empty, or when no INetworkApi is
     * obtained for the domain. A url that does not parse, and exceptions thrown while running the
     * request, reach the caller.
     */
    public static SsResponse getWithCache(int id,
                                 String url,
                                 boolean useCache,
                                 boolean forceRefresh,
                                 List<com.ss.android.http.message.Header> headers,
                                 com.ss.android.a.a.a.d_2 outWs,
                                 boolean filterHeaders,
                                 RequestContext inputWrapper) throws Exception {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        // Filled by UrlUtils.parseUrl and then sent as the query map, so the url's query goes out with
        // the GET.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        Pair<String, String> urlAndPath = UrlUtils
                .parseUrl(url, params);
        // parseUrl returning null ends the call before any service lookup or header conversion
        // happens.
        if (urlAndPath == null) {
            return null;
        }
        String domain = urlAndPath.first;
        String relativePath = urlAndPath.second;
        INetworkApi networkApi = RetrofitUtils.createSsService(domain, INetworkApi.class);
        List<Header> newHeaders = new LinkedList<>();
        // A null or empty list adds no headers, and null entries inside the list are skipped
        // rather than failing the request.
        if (headers != null && !headers.isEmpty()) {
            for (com.ss.android.http.message.Header header : headers) {
                if (header != null) {
                    newHeaders.add(new Header(header.getName(), header.getValue()));
                }
            }
        }
        SsResponse<String> response = null;
        if (networkApi != null) {
            // forceRefresh, the id, the relative path, the query map and the converted headers are
            // handed to doGet in this order, and inputWrapper may be null.
            Call<String> request = networkApi.doGet(
                    forceRefresh,
                    id,
                    relativePath,
                    params,
                    newHeaders,
                    inputWrapper);
            // execute blocks the calling thread until the response arrives, and any failure is
            // thrown to the caller instead of producing a null result.
            response = request.execute();
            // Example: a response carrying ETag, Content-Type and cache-control headers gives two
            // outWs.a calls, one for ETag and one for cache-control, because the name match
            // ignores case.
            if (outWs != null) {
                List<Header> recvHeaders = response.headers();
                if (recvHeaders != null && !recvHeaders.isEmpty()) {
                    for (Header h : recvHeaders) {
                        String name = h.getName();
                        /**
                         * 只解决了 ETag、Last-Modified、Cache-Control
                         * 因此返过来的参数只包含上面三个 Header 的键值对
                         */
                        if (("ETag".equalsIgnoreCase(name))
                                || ("Last-Modified".equalsIgnoreCase(name))
                                || ("Cache-Control".equalsIgnoreCase(name))) {
                            BasicHeader cacheHeader = new BasicHeader(h.getName(), h.getValue());
                            outWs.a(cacheHeader);
                        }
                    }
                }
            }
        }
        return response;
    }

    /**
     * Delegates with no outWs and no RequestContext, so only the url, the form fields and the
     * headers reach postWithParams.
     */
    @Deprecated
    public static SsResponse post(int id,
                         String url,
                         List<BasicNameValuePair> params,
                         List<com.ss.android.http.message.Header> headers)
            throws Exception {
        return postWithParams(id,
                url,/* 请求url */
                params,/* 接口参数 */
                null,
                null,
                headers);
    }

    @Deprecated
    public static SsResponse postWithParams(int id,
                                   String url,
                                   List<BasicNameValuePair> params,
                                   com.bytedance.ttnet.d.d_2[] outWs,
                                   RequestContext inputWrapper,
                                   List<com.ss.android.http.message.Header> headers)
            throws Exception {
        // Null is returned under the same conditions as getWithCache.
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
        Pair<String, String> urlAndPath = UrlUtils
                .parseUrl(url, urlParams);
        if (urlAndPath == null) {
            return null;
        }
        String domain = urlAndPath.first;
        String relativePath = urlAndPath.second;
        INetworkApi networkApi = RetrofitUtils.createSsService(domain, INetworkApi.class);
        List<Header> newHeaders = new LinkedList<>();
        // A null or empty list adds no headers, and null entries are skipped.
        if (headers != null && headers.size() != 0) {
            for (com.ss.android.http.message.Header header : headers) {
                if (header != null) {
                    newHeaders.add(new Header(header.getName(), header.getValue()));
                }
            }
        }
        Map<String, String> postParams = new LinkedHashMap<>();
        if (params != null && !params.isEmpty()) {
            // Fields keep their list order, and when a name repeats the later value replaces the
            // earlier one, so [a=1, a=2] sends a=2.
            for (BasicNameValuePair param : params) {
                postParams.put(param.getName(), param.getValue());
            }
        }
        // NetworkParams.putCommonParams gets the form map before the call, so anything it adds is sent along with the
        // caller's fields.
        NetworkParams.putCommonParams(postParams, true);
        SsResponse<String> response = null;
        if (networkApi != null) {
            // The query taken from the url travels as urlParams, while the caller's fields and the
            // common params travel as the form body.
            Call<String> request = networkApi.doPost(
                    id,
                    relativePath,
                    urlParams,
                    postParams,
                    newHeaders,
                    inputWrapper);
            // Only the first slot of outWs is written, with a new anonymous d_2 instance, before
            // the request runs; any other slots are left unchanged.
            if (outWs != null && outWs.length > 0) {
                outWs[0] = new com.bytedance.ttnet.d.d_2() {
                };
            }
            response = request.execute();
            String body = response.body();
        }
        return response;
    }

    /**
     * 文件上传
     */
    @Deprecated
    public static SsResponse<String> uploadFile(int id,
                                       String url,
                                       String name,
                                       String path,/* 文件' path */
                                       Map<String, String> params,
                                       com.bytedance.ttnet.d.d_2[] outWs,
                                       List<com.ss.android.http.message.Header> headers)
            throws Exception {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        // Each text field is wrapped as a TypedString, keeping the map's iteration order.
        Map<String, TypedOutput> postParams = new LinkedHashMap<>();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                postParams.put(entry.getKey(), new TypedString(entry.getValue()));
            }
        }
        // The file part is added last under name with a null mime type, so it replaces any text
        // field of the same name.
        postParams.put(name, new TypedFile(null, new File(path)));

        // headers must be non-null here, because toArray is called on it without a check, and a
        // null headers list throws a NullPointerException.
        return postMultiPart(id,
                url,
                postParams,
                outWs,
                headers.toArray(new com.ss.android.http.message.Header[0]));
    }

    /**
     * @deprecated 发送 MultiPart
     */
    @Deprecated
    public static SsResponse<String> postMultiPart(int id,
                                          String url,
                                          Map<String, TypedOutput> params,
                                          com.bytedance.ttnet.d.d_2[] outWs,
                                          com.ss.android.http.message.Header... headers)
            throws Exception {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
        Pair<String, String> urlAndPath = UrlUtils.parseUrl(url, urlParams);
        if (urlAndPath == null) {
            return null;
        }
        String domain = urlAndPath.first;
        String relativePath = urlAndPath.second;
        INetworkApi networkApi = RetrofitUtils.createSsService(domain, INetworkApi.class);
        List<Header> newHeaders = new LinkedList<>();
        // Unlike the list-based methods, elements are not null-checked, so a null header in the
        // array throws when getName is called.
        if (headers != null && headers.length != 0) {
            for (com.ss.android.http.message.Header header : headers) {
                newHeaders.add(new Header(header.getName(), header.getValue()));
            }
        }
        // Entries from NetworkParams.putCommonParams are written into the caller's params map and replace fields of the
        // same name. params must be non-null and mutable whenever NetworkParams.putCommonParams adds anything.
        Map<String, String> commonParams = new LinkedHashMap<>();
        NetworkParams.putCommonParams(commonParams, true);
        if (!commonParams.isEmpty()) {
            for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                if (entry == null) {
                    continue;
                }
                params.put(entry.getKey(), new TypedString(entry.getValue()));
            }
        }
        if (networkApi != null) {
            // The url's query goes out as urlParams, and the caller's params map, after the common
            // entries have been merged in, becomes the multipart body.
            Call<String> request = networkApi.postMultiPart(id,
                    relativePath,
                    urlParams,
                    params,
                    newHeaders);
            if (outWs != null && outWs.length > 0) {
                outWs[0] = new com.bytedance.ttnet.d.d_2() {
                };
            }
            return request.execute();
        }
        // null is returned only when createSsService yields no INetworkApi for the domain.
        return null;
    }

}
