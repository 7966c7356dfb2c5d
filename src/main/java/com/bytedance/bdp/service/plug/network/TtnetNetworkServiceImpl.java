/*
 * Implements BdpNetworkService on TTNet. request converts a BdpRequest into a call on a
 * BdpNetworkTTNetApi built for the URL's base, runs it on the calling thread and folds the status,
 * merged headers, body stream or error into a BdpResponse; the listener overload runs the same
 * path on an IO thread. createWsClient loads the TTNet WebSocket client by reflection and turns
 * its connection states and feedback logs into WsClient.Listener calls. The connection id and info
 * are kept between onConnection and onFeedBackLog.
 */
package com.bytedance.bdp.service.plug.network;

import android.content.Context;
import android.util.Pair;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.bdpbase.util.JsonUtils;
import com.bytedance.bdp.bdpbase.util.UrlUtils;
import com.bytedance.bdp.serviceapi.defaults.network.BdpRequest;
import com.bytedance.bdp.serviceapi.defaults.network.BdpNetworkService;
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponse;
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponseListener;
import com.bytedance.bdp.serviceapi.defaults.network.Canceller;
import com.bytedance.bdp.serviceapi.defaults.network.WsClient;
import com.bytedance.bdp.serviceapi.defaults.thread.BdpThreadService;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.frameworks.baselib.network.http.cronet.websocket.IMessageReceiveListener;
import com.bytedance.frameworks.baselib.network.http.cronet.websocket.IWsClient;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttnet.http.RequestContext;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.tt.miniapphost.MiniAppLogger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * desc: 基于TTNet实现网络请求
 */

@BdpServiceImpl(owner = "owner_c", title = "基于TTNet", priority = -9, desc = "", services = BdpNetworkService.class)
public class TtnetNetworkServiceImpl implements BdpNetworkService {
    /**
     * Blocks until the call completes or fails; the listener overload below moves this work onto
     * an IO thread.
     */
    @Override
    public BdpResponse request(Context context, BdpRequest request) {
        BdpResponse bdpResponse = new BdpResponse();
        // An empty URL returns at once with only a message set, and no code, throwable or body.
        if (StringUtils.isEmpty(request.getUrl())) {
            bdpResponse.setMessage("url is null");
            return bdpResponse;
        }

        byte[] body = request.getBody();
        // A missing body becomes an empty array, so every body-carrying verb below still gets a
        // TypedByteArray.
        if (body == null) {
            body = new byte[0];
        }
        RequestContext requestConfig = toRequestConfig(request);

        List<Header> headers = new ArrayList<>();
        if (request.getHeaders() != null && !request.getHeaders().isEmpty()) {
            for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                Header header = new Header(entry.getKey(), entry.getValue());
                headers.add(header);
            }
        }
        // Filled by parseUrl; LinkedHashMap keeps the query parameters in insertion order when
        // they are passed on as the encoded query map.
        Map<String, String> params = new LinkedHashMap<>();
        Pair<String, String> baseUrlPair;
        try {
            // The pair's first value is the base URL the service is created for, and the second is
            // the relative URL each call is made against.
            baseUrlPair = UrlUtils.parseUrl(request.getUrl(), params);
        } catch (IOException e) {
            // The message holds the exception class, its message and the code, e.g. "class
            // java.io.IOException:bad url,-1".
            bdpResponse.setMessage(e.getClass() + ":" + e.getMessage() + "," + DEFAULT_ERROR_CODE);
            bdpResponse.setCode(DEFAULT_ERROR_CODE);
            bdpResponse.setThrowable(e);
            return bdpResponse;
        }
        String baseUrl = baseUrlPair.first;
        String apiUrl = baseUrlPair.second;

        BdpNetworkTTNetApi tt = RetrofitUtils.createSsService(baseUrl, BdpNetworkTTNetApi.class);
        // When no service can be created, the response is returned without anything set.
        if (tt == null) {
            return bdpResponse;
        }
        com.bytedance.retrofit2.Call<?> call;

        String method = request.getMethod();
        boolean followRedirects = request.isFollowRedirects();

        // Matching is case-sensitive and any method not listed falls through to POST, so "PATCH"
        // or "get" goes out as a POST carrying the body; every branch passes -1 as the @MaxLength
        // value.
        switch (method) {
            case "GET":
                call = tt.getRaw(-1, apiUrl, params, headers, requestConfig, followRedirects);
                break;
            case "PUT":
                call = tt.put(-1, apiUrl, params, new com.bytedance.retrofit2.mime.TypedByteArray(null, body), headers, requestConfig, followRedirects);
                break;
            case "DELETE":
                call = tt.delete(-1, apiUrl, params, new com.bytedance.retrofit2.mime.TypedByteArray(null, body), headers, requestConfig, followRedirects);
                break;
            case "OPTIONS":
                call = tt.options(-1, apiUrl, params, new com.bytedance.retrofit2.mime.TypedByteArray(null, body), headers, requestConfig, followRedirects);
                break;
            case "HEAD":
                // Asks for the identity encoding, i.e. no compression, and is appended only to
                // this request's local header list.
                headers.add(new Header("Accept-Encoding", "identity"));
                call = tt.head(-1, apiUrl, params, headers, requestConfig, followRedirects);
                break;
            default:
                call = tt.post(-1, apiUrl, params, new com.bytedance.retrofit2.mime.TypedByteArray(null, body), headers, requestConfig, followRedirects);
                break;
        }

        try {

            // The canceller is installed before execute so another thread can cancel the blocking
            // call; it holds the call only weakly, and cancel does nothing once the call has been
            // collected.
            WeakReference<com.bytedance.retrofit2.Call<?>> callRef = new WeakReference<>(call);
            request.setCancelHandler(new Canceller() {
                @Override
                public void cancel() {
                    com.bytedance.retrofit2.Call<?> pendingCall = callRef.get();
                    if (pendingCall != null) {
                        pendingCall.cancel();
                    }
                }
            });
            // An HttpResponseException thrown from here keeps its HTTP status in the response,
            // while any other exception is reported with DEFAULT_ERROR_CODE.
            SsResponse<?> ttResponse = call.execute();
            List<Header> list = ttResponse.raw().getHeaders();
            if (list != null) {
                for (Header item : list) {
                    String key = item.getName();
                    String value = item.getValue();
                    // repeated header names are joined with commas
                    if (bdpResponse.getHeaders().containsKey(key)) {
                        // A stored null is replaced rather than joined, so the result never reads
                        // "null,x"; two Set-Cookie values a and b end up as "a,b".
                        if (bdpResponse.getHeaders().get(key) == null) {
                            bdpResponse.getHeaders().put(key, value);
                        } else {
                            String preValue = bdpResponse.getHeaders().get(key);
                            bdpResponse.getHeaders().put(key, preValue + "," + value);
                        }
                    } else {
                        bdpResponse.getHeaders().put(key, value);
                    }
                }
            }
            bdpResponse.setCode(ttResponse.code());
            bdpResponse.setMessage(ttResponse.raw().getReason());
            // Only a TypedInput body is exposed, as its input stream; a HEAD call has a null body,
            // and any other body type leaves the response body unset.
            if (ttResponse.body() == null) {
                bdpResponse.setBody(null);
            } else if (ttResponse.body() instanceof com.bytedance.retrofit2.mime.TypedInput) {
                bdpResponse.setBody(((com.bytedance.retrofit2.mime.TypedInput) ttResponse.body()).in());
            }
        } catch (HttpResponseException e) {
            // An HTTP error keeps its status code, e.g. 404, in both the code and the message.
            bdpResponse.setMessage(e.getClass() + ":" + e.getMessage() + "," + e.getStatusCode());
            bdpResponse.setCode(e.getStatusCode());
            bdpResponse.setThrowable(e);
        } catch (Exception e) {
            // Any other failure falls back to DEFAULT_ERROR_CODE in both the code and the message.
            bdpResponse.setMessage(e.getClass() + ":" + e.getMessage() + "," + DEFAULT_ERROR_CODE);
            bdpResponse.setCode(DEFAULT_ERROR_CODE);
            bdpResponse.setThrowable(e);
        }
        return bdpResponse;

    }

    @Override
    public void request(final Context context, final BdpRequest request, final BdpResponseListener listener) {
        // The request runs on BdpThreadService's IO executor, and the listener is called on that
        // same thread.
        BdpManager.getInst().getService(BdpThreadService.class).executeIO(new Runnable() {
            @Override
            public void run() {
                // With no listener nothing is sent at all, since there is nobody to deliver the
                // response to.
                if (listener == null) {
                    return;
                }
                BdpResponse response = request(context, request);
                listener.onResponse(response);
            }
        });
    }

    private static final String TAG = "bdp_BdpNetworkServiceTTNetImpl";

    @Override
    public WsClient createWsClient(final WsClient.Listener listener) {
        try {
            IWsClient ttWsClient = newWsClient(new IMessageReceiveListener() {
                // TTNet state values that are held back until onFeedBackLog; they are also the
                // state codes later passed to the listener's onClose.
                private final int connectedState = 4;
                private final int reconnectState = 3;
                private final int failedState = 2;
                // Saved by onConnection for states 4, 3 and 2 and reused when onFeedBackLog
                // reports the outcome.
                private String connectionId;
                private String connectionInfo;

                @Override
                public void onConnection(int ttState, String connResult, JSONObject connInfo) {
                    MiniAppLogger.debug(TAG, "onConnection:", ttState);
                    if (listener == null) {
                        return;
                    }
                    // A null connInfo is reported as the empty JSON object "{}".
                    String connectInfo = "{}";
                    if (connInfo != null) {
                        connectInfo = String.valueOf(connInfo);
                    }
                    // States 4, 3 and 2 are only recorded; any other state, e.g. 1, closes the
                    // listener at once with that state, the result string and the info.
                    switch (ttState) {
                        case connectedState:
                        case reconnectState:
                        case failedState:
                            // reported later from onFeedBackLog
                            connectionId = connResult;
                            connectionInfo = connectInfo;
                            break;
                        default:
                            listener.onClose(ttState, connResult, connectInfo);
                    }
                }

                @Override
                public void onMessage(byte[] message, int onMessageReceiveResult) {
                    MiniAppLogger.debug(TAG, "onMessage:", onMessageReceiveResult);
                    if (listener == null) {
                        return;
                    }
                    listener.onMessage(message, toWsChannelType(onMessageReceiveResult));
                }

                @Override
                public void onFeedBackLog(String log) {
                    MiniAppLogger.debug(TAG, "onFeedBackLog:", log);
                    if (listener == null) {
                        return;
                    }
                    JSONObject logJson = JsonUtils.safeToJsonObj(log);
                    final int mpFailedState = -1;
                    // A log without ws_state reads as -1 and is ignored.
                    int wsState = logJson.optInt("ws_state", mpFailedState);
                    if (wsState == mpFailedState) {
                        return;
                    }
                    // ws_state 0 reports state 4 with the saved connection id and the saved info,
                    // enriched with the response header, "quic" or "tcp" from using_quic, and the
                    // whole log. A ws_state of 1 or 3 reports state 3 with ws_error as the text,
                    // and any other value, e.g. 2, reports nothing.
                    if (wsState == 0) {
                        String transportProtocol = logJson.optBoolean("using_quic") ? "quic" : "tcp";
                        JSONObject connInfo = JsonUtils.safeToJsonObj(connectionInfo);

                        JsonUtils.safePutStr(connInfo, "__MP_RESP_HEADER", logJson.optString("response_header"));
                        JsonUtils.safePutStr(connInfo, "__MP_TRANSPORT_PROTOCOL", transportProtocol);
                        JsonUtils.safePutObj(connInfo, "__MP_LOG", logJson);
                        listener.onClose(connectedState, connectionId, String.valueOf(connInfo));
                    } else if (wsState == 1 || wsState == 3) {
                        String error = logJson.optString("ws_error");
                        listener.onClose(reconnectState, connectionId, error);
                    }
                }
            });
            if (ttWsClient == null) {
                return null;
            }
            return new WsClientWrapper(ttWsClient);
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Looks the TTNet client class up by name and builds it through its IMessageReceiveListener
     * constructor, so a missing class becomes an exception that createWsClient turns into a null
     * client.
     */
    private static IWsClient newWsClient(IMessageReceiveListener listener) throws Exception {

        Class TTWsClientCls = null;
        try {
            TTWsClientCls = Class.forName("org.chromium.wschannel.WsClient");
        } catch (Throwable ignored) {
        }
        // Any lookup failure, not only ClassNotFoundException, is rethrown as a
        // ClassNotFoundException.
        if (TTWsClientCls == null) {
            throw new ClassNotFoundException("org.chromium.wschannel.WsClient class not found");
        }
        Object object = TTWsClientCls.getDeclaredConstructor(IMessageReceiveListener.class).newInstance(listener);
        if (object instanceof IWsClient) {
            return (IWsClient) object;
        }
        return null;
    }

    /**
     * Copies only the connect, write and read timeouts into a new RequestContext; a null request
     * yields null.
     */
    public RequestContext toRequestConfig(BdpRequest request) {
        RequestContext tTNetRequestConfig = null;
        if (request != null) {
            tTNetRequestConfig = new RequestContext();
            tTNetRequestConfig.timeout_connect = request.getConnectTimeout();
            tTNetRequestConfig.timeout_write = request.getWriteTimeout();
            tTNetRequestConfig.timeout_read = request.getReadTimeout();
        }
        return tTNetRequestConfig;
    }

    /**
     * Status code used whenever no HTTP status is available: URL parse failures and exceptions
     * that are not HttpResponseException.
     */
    private static final int DEFAULT_ERROR_CODE = -1;

    /**
     * Passes 1 (text) and 2 (binary) through unchanged and maps every other value to 0, so 5
     * becomes 0.
     */
    private static int toWsChannelType(int onMessageReceiveType) {
        int type = 0;
        final int DATA_TYPE_TEXT = 1;
        final int DATA_TYPE_BINARY = 2;
        if (onMessageReceiveType == DATA_TYPE_TEXT) {
            type = 1;
        } else if (onMessageReceiveType == DATA_TYPE_BINARY) {
            type = 2;
        }
        return type;
    }
}
