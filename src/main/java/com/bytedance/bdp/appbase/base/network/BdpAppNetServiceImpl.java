/*
 * Builds BdpRequest objects for GET, form-encoded POST, JSON POST and multipart POST calls, and
 * hands them to the BdpNetworkService that BdpManager supplies. Each overload sets the method, the
 * URL, the caller's map through setHeaders, a Content-Type where one applies, optional
 * RequestOptions and a body. It then routes the request into one of the two request methods, which
 * block or take a listener. Those two methods pass each result to BdpNetRequestMonitor on an IO
 * task, once a response exists. WebSocket clients go straight to the network service, with no
 * monitoring.
 */
package com.bytedance.bdp.appbase.base.network;

import android.content.Context;

import com.bytedance.bdp.appbase.base.bdptask.BdpTask;
import com.bytedance.bdp.appbase.base.log.BdpLogger;
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.defaults.log.BdpLogService;
import com.bytedance.bdp.serviceapi.defaults.network.BdpNetworkService;
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponse;
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponseListener;
import com.bytedance.bdp.serviceapi.defaults.network.BdpMediaType;
import com.bytedance.bdp.serviceapi.defaults.network.BdpRequest;
import com.bytedance.bdp.serviceapi.defaults.network.RequestOptions;
import com.bytedance.bdp.serviceapi.defaults.network.WsClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registers the class with the service framework as the BdpAppNetService implementation, with the
 * priority value given here.
 */
@BdpServiceImpl(
    priority = -10,
    services = BdpAppNetService.class
)
public class BdpAppNetServiceImpl implements BdpAppNetService {
    @Override
    public BdpResponse get(Context context, String url, Map<String, String> queryParams) {
        BdpRequest request = new BdpRequest();
        request.setMethod("GET");
        request.setUrl(url);
        // The map named queryParams goes to setHeaders, the same call the POST overloads use for
        // their header map. Nothing in this class appends it to the URL.
        request.setHeaders(queryParams);
        return this.request(context, request);
    }

    @Override
    public BdpResponse get(Context context, String url, Map<String, String> queryParams, RequestOptions options) {
        BdpRequest request = new BdpRequest();
        request.setMethod("GET");
        request.setUrl(url);
        request.setHeaders(queryParams);
        // Options are applied after method, URL and headers are set. This overload changes nothing
        // else about the request.
        request.applyOptions(options);
        return this.request(context, request);
    }

    @Override
    public void get(Context context, String url, Map<String, String> queryParams, BdpResponseListener listener) {
        BdpRequest request = new BdpRequest();
        request.setMethod("GET");
        request.setUrl(url);
        request.setHeaders(queryParams);
        this.request(context, request, listener);
    }

    @Override
    public void get(Context context, String url, Map<String, String> queryParams, RequestOptions options, BdpResponseListener listener) {
        BdpRequest request = new BdpRequest();
        request.setMethod("GET");
        request.setUrl(url);
        request.setHeaders(queryParams);
        request.applyOptions(options);
        this.request(context, request, listener);
    }

    @Override
    public BdpResponse postUrlEncoded(Context context, String postUrl, Map<String, String> urlParams, Map<String, String> params) {
        BdpRequest request = new BdpRequest();
        request.setMethod("POST");
        request.setUrl(postUrl);
        request.setHeaders(urlParams);
        // Content-Type is added after setHeaders, so it sits on top of whatever map the caller
        // passed rather than being handed over with it.
        request.addHeader("Content-Type","application/x-www-form-urlencoded");
        // A null params map yields an empty body. Percent-encoded output is plain ASCII, so the
        // default charset of getBytes() does not change the bytes. For example, {"q": "a b"}
        // becomes "q=a+b".
        request.setBody(buildQuery(params).getBytes());
        return this.request(context, request);
    }

    @Override
    public BdpResponse postUrlEncoded(Context context, String postUrl, Map<String, String> urlParams, Map<String, String> params, RequestOptions options) {
        BdpRequest request = new BdpRequest();
        request.setMethod("POST");
        request.setUrl(postUrl);
        request.setHeaders(urlParams);
        request.addHeader("Content-Type","application/x-www-form-urlencoded");
        // Here options are applied before the body is set; the body is then built from params
        // exactly as in the overload without options.
        request.applyOptions(options);
        request.setBody(buildQuery(params).getBytes());
        return this.request(context, request);
    }

    @Override
    public void postUrlEncoded(Context context, String postUrl, Map<String, String> urlParams, Map<String, String> params, BdpResponseListener listener) {
        BdpRequest request = new BdpRequest();
        request.setMethod("POST");
        request.setUrl(postUrl);
        request.setHeaders(urlParams);
        request.addHeader("Content-Type","application/x-www-form-urlencoded");
        request.setBody(buildQuery(params).getBytes());
        this.request(context, request, listener);
    }

    @Override
    public void postUrlEncoded(Context context, String postUrl, Map<String, String> urlParams, Map<String, String> params, RequestOptions options, BdpResponseListener listener) {
        BdpRequest request = new BdpRequest();
        request.setMethod("POST");
        request.setUrl(postUrl);
        request.setHeaders(urlParams);
        request.addHeader("Content-Type","application/x-www-form-urlencoded");
        request.applyOptions(options);
        request.setBody(buildQuery(params).getBytes());
        this.request(context, request, listener);
    }

    @Override
    public BdpResponse postJSON(Context context, String postUrl, Map<String, String> urlParams, JSONObject json) {
        BdpRequest request = new BdpRequest();
        request.setMethod("POST");
        request.setUrl(postUrl);
        request.setHeaders(urlParams);
        request.addHeader("Content-Type","application/json");
        // A null JSON object is sent as the two-character body "{}" rather than an empty body.
        if (json == null) {
            request.setBody(new JSONObject().toString().getBytes());
        } else {
            request.setBody(json.toString().getBytes());
        }
        return this.request(context, request);
    }

    @Override
    public BdpResponse postJSON(Context context, String postUrl, Map<String, String> urlParams, JSONObject json, RequestOptions options) {
        BdpRequest request = new BdpRequest();
        request.setMethod("POST");
        request.setUrl(postUrl);
        request.setHeaders(urlParams);
        request.addHeader("Content-Type","application/json");
        request.applyOptions(options);
        if (json == null) {
            request.setBody(new JSONObject().toString().getBytes());
        } else {
            request.setBody(json.toString().getBytes());
        }
        return this.request(context, request);
    }

    @Override
    public void postJSON(Context context, String postUrl, Map<String, String> urlParams, JSONObject json, BdpResponseListener listener) {
        BdpRequest request = new BdpRequest();
        request.setMethod("POST");
        request.setUrl(postUrl);
        request.setHeaders(urlParams);
        request.addHeader("Content-Type","application/json");
        if (json == null) {
            request.setBody(new JSONObject().toString().getBytes());
        } else {
            request.setBody(json.toString().getBytes());
        }
        this.request(context, request, listener);
    }

    @Override
    public void postJSON(Context context, String postUrl, Map<String, String> urlParams, JSONObject json, RequestOptions options, BdpResponseListener listener) {
        BdpRequest request = new BdpRequest();
        request.setMethod("POST");
        request.setUrl(postUrl);
        request.setHeaders(urlParams);
        request.addHeader("Content-Type","application/json");
        request.applyOptions(options);
        if (json == null) {
            request.setBody(new JSONObject().toString().getBytes());
        } else {
            request.setBody(json.toString().getBytes());
        }
        this.request(context, request, listener);
    }

    @Override
    public BdpResponse postMultipart(Context context, String postUrl, Map<String, String> urlParams, BdpMultipart multipart) {
        // Headers, Content-Type with boundary, and body are all prepared by buildMultipartRequest;
        // this overload only sends the result.
        BdpRequest request = buildMultipartRequest(postUrl, urlParams, multipart);
        return this.request(context, request);
    }

    @Override
    public BdpResponse postMultipart(Context context, String postUrl, Map<String, String> urlParams, BdpMultipart multipart, RequestOptions options) {
        BdpRequest request = buildMultipartRequest(postUrl, urlParams, multipart);
        // Options are applied after the multipart body and its boundary header already exist.
        request.applyOptions(options);
        return this.request(context, request);
    }

    @Override
    public void postMultipart(Context context, String postUrl, Map<String, String> urlParams, BdpMultipart multipart, BdpResponseListener listener) {
        BdpRequest request = buildMultipartRequest(postUrl, urlParams, multipart);
        this.request(context, request, listener);
    }

    @Override
    public void postMultipart(Context context, String postUrl, Map<String, String> urlParams, BdpMultipart multipart, RequestOptions options, BdpResponseListener listener) {
        BdpRequest request = buildMultipartRequest(postUrl, urlParams, multipart);
        request.applyOptions(options);
        this.request(context, request, listener);
    }

    @Override
    public BdpResponse request(Context context, BdpRequest request) {
        // Blocks until the underlying network service returns a response. That same response
        // object is both returned to the caller and given to the monitor.
        final BdpResponse unitedResponse = BdpManager.getInst().getService(BdpNetworkService.class).request(context, request);
        // Monitoring is started as a separate IO task, so the caller gets the response without
        // waiting for the monitor to run.
        new BdpTask.Builder().onIO().runnable(new Runnable() {
            @Override
            public void run() {
                BdpNetRequestMonitor.getInstance().monitorRequestResult(context, request, unitedResponse);
            }
        }).start();
        return unitedResponse;
    }

    @Override
    public void request(final Context context, final BdpRequest request, final BdpResponseListener listener) {
        // Wraps the caller's listener so each response is first delivered to it and only then
        // scheduled for monitoring. If the caller's listener throws, the monitoring task for that
        // response is not started.
        BdpResponseListener wrapperListener = new BdpResponseListener() {
            @Override
            public void onResponse(final BdpResponse bdpResponse) {
                listener.onResponse(bdpResponse);
                new BdpTask.Builder().onIO().runnable(new Runnable() {
                    @Override
                    public void run() {
                        BdpNetRequestMonitor.getInstance().monitorRequestResult(context, request, bdpResponse);
                    }
                }).start();
            }
        };
        BdpManager.getInst().getService(BdpNetworkService.class).request(context, request, wrapperListener);
    }

    @Override
    public WsClient createWsClient(WsClient.Listener listener) {
        // WebSocket clients are created by the underlying service unchanged; their traffic is not
        // reported to BdpNetRequestMonitor.
        return BdpManager.getInst().getService(BdpNetworkService.class).createWsClient(listener);
    }

    /**
     * Joins key=value pairs with '&' in the map's iteration order, encoding keys and values
     * separately. For example, an ordered map {"k": "a&b", "n": "1"} gives "k=a%26b&n=1". An empty
     * map gives "", the same as a null map.
     */
    private String buildQuery(Map<String, String> postMap) {
        if (postMap == null) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : postMap.entrySet()) {
                // The separator is written only before the second and later pairs, so the result
                // never starts or ends with '&'.
                if (sb.length() > 0) {
                    sb.append("&");
                }

                // Encoding key and value apart keeps a literal '=' or '&' inside them from being
                // read as a separator.
                sb.append(encodeComponent(entry.getKey()));
                sb.append('=');
                sb.append(encodeComponent(entry.getValue()));
            }

            return sb.toString();
        }
    }

    // Values are taken as raw text and percent-encoded as UTF-8.
    private String encodeComponent(String value) {
        try {
            // URLEncoder writes spaces as '+' and other reserved or non-ASCII characters as %XX of
            // their UTF-8 bytes. For example, "é" becomes "%C3%A9".
            return URLEncoder.encode(value, kotlin.text.Charsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch exists to satisfy the checked
            // exception. If it were reached, the error is logged and the raw, unencoded value is
            // used.
            BdpManager.getInst().getService(BdpLogService.class).e("BdpAppNetServiceImpl", "encode post k,v error");
            return value;
        }
    }

    /**
     * Adds all string fields first, then the file parts, and only then creates the request. This
     * is why the boundary is known by the time the Content-Type header is written.
     */
    private BdpRequest buildMultipartRequest(String postUrl, Map<String, String> urlParams, BdpMultipart multipart) {
        BdpMultipartBody.Builder builder = (new BdpMultipartBody.Builder()).setType(BdpMediaType.parse("multipart/form-data"));

        for (Map.Entry<String, String> entry : multipart.getStringPartMap().entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }

        List<String> fileParmNameList = multipart.getFilePartNames();
        List<BdpMultipart.FilePart> filePartList = multipart.getFileParts();

        // File part names and file parts are paired by index, so both lists must be in matching
        // order. A name list longer than the part list makes filePartList.get fail, while extra
        // file parts beyond the names are left out.
        for(int index = 0; index < fileParmNameList.size(); ++index) {
            String name = fileParmNameList.get(index);
            BdpMultipart.FilePart filePart = filePartList.get(index);
            // The filename sent for each part is the file's own name, not the form field name, and
            // the part's media type is parsed from its stored MIME type.
            builder.addFormDataPart(name, filePart.getFile().getName(), BdpRequestBody.create(BdpMediaType.parse(filePart.getMimeType()), filePart.getFile()));
        }

        BdpRequest request = new BdpRequest();
        request.setMethod("POST");
        request.setUrl(postUrl);
        BdpMultipartBody multipartBody = builder.build();
        // Unlike the other request builders, headers are copied one by one with addHeader, and a
        // null map simply adds no headers.
        if (urlParams != null) {
            for (Map.Entry<String, String> header : urlParams.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }

        // The boundary is read from the built body so that the header names the same separator the
        // body bytes use. This line must therefore follow builder.build().
        request.addHeader("Content-Type","multipart/form-data; boundary=" + multipartBody.boundary());

        try {
            // If serializing the parts throws IOException, the error is logged and the request is
            // still returned, with no body set by this method.
            request.setBody(multipartBody.toBytes());
        } catch (IOException e) {
            BdpLogger.e("BdpAppNetServiceImpl", e);
        }

        return request;
    }
}
