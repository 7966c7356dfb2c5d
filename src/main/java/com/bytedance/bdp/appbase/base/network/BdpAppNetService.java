/*
 * Declares the network service for sending HTTP GET, JSON POST, multipart POST and URL-encoded
 * POST requests, for dispatching a prebuilt BdpRequest, and for creating a WebSocket client. Each
 * GET and POST shape comes in four overloads: with or without RequestOptions, and either
 * synchronous, returning a BdpResponse, or void with a BdpResponseListener. Every GET and POST
 * overload takes a Context, a URL and a header map in that order, and the POST overloads then take
 * the body.
 */
package com.bytedance.bdp.appbase.base.network;

import android.content.Context;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Return;
import com.bytedance.bdp.bdpbase.service.IBdpService;
import com.bytedance.bdp.serviceapi.defaults.network.BdpRequest;
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponse;
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponseListener;
import com.bytedance.bdp.serviceapi.defaults.network.RequestOptions;
import com.bytedance.bdp.serviceapi.defaults.network.WsClient;

import java.util.Map;

import org.json.JSONObject;

@BdpService(
        category = "网络",
        desc = "发送网络请求，业务方应该使用此类发送网络请求。",
        title = "网络请求的接口",
        since = "5.0.0",
        owner = "example.owner"
)
public interface BdpAppNetService extends IBdpService {
    /**
     * Unlike the HTTP methods, this takes no Context, URL or headers, only a WsClient.Listener
     * that is passed in when the client is created.
     */
    WsClient createWsClient(WsClient.Listener listener);

    @Method(
            desc = "同步发送HTTP GET请求，"
    )
    @Return(
            desc = "请求返回的结果"
    )
    BdpResponse get(
            Context context,
            String url,
            Map<String, String> headers) ;

    /**
     * This is the same synchronous GET as above, with RequestOptions added after the headers.
     */
    @Method(
            desc = "同步发送HTTP GET请求，"
    )
    @Return(
            desc = "请求返回的结果"
    )
    BdpResponse get(
            Context context,
            String url,
            Map<String, String> headers,
            RequestOptions options) ;

    /**
     * Returns void, so the result reaches the caller only through the BdpResponseListener, not as
     * a return value.
     */
    void get(
            Context context,
            String url,
            Map<String, String> headers,
            BdpResponseListener listener) ;

    void get(
            Context context,
            String url,
            Map<String, String> headers,
            RequestOptions options,
            BdpResponseListener listener) ;

    /**
     * The JSON body is an org.json JSONObject, placed after the headers.
     */
    BdpResponse postJSON(
            Context context,
            String url,
            Map<String, String> headers,
            JSONObject data) ;

    BdpResponse postJSON(
            Context context,
            String url,
            Map<String, String> headers,
            JSONObject data,
            RequestOptions options) ;

    /**
     * This is the listener-based JSON POST, and the listener is always the last parameter.
     */
    void postJSON(
            Context context,
            String url,
            Map<String, String> headers,
            JSONObject data,
            BdpResponseListener listener) ;

    void postJSON(
            Context context,
            String url,
            Map<String, String> headers,
            JSONObject data,
            RequestOptions options,
            BdpResponseListener listener) ;

    /**
     * BdpMultipart is not imported, so it resolves to a type in this same package.
     */
    BdpResponse postMultipart(
            Context context,
            String url,
            Map<String, String> headers,
            BdpMultipart data) ;

    BdpResponse postMultipart(
            Context context,
            String url,
            Map<String, String> headers,
            BdpMultipart data,
            RequestOptions options) ;

    void postMultipart(
            Context context,
            String url,
            Map<String, String> headers,
            BdpMultipart data,
            BdpResponseListener listener) ;

    void postMultipart(
            Context context,
            String url,
            Map<String, String> headers,
            BdpMultipart data,
            RequestOptions options,
            BdpResponseListener listener) ;

    /**
     * Form fields are a separate string-to-string map from the headers; a Map holds one value per
     * key, so a repeated field name cannot be sent.
     */
    BdpResponse postUrlEncoded(
            Context context,
            String url,
            Map<String, String> headers,
            Map<String, String> data) ;

    BdpResponse postUrlEncoded(
            Context context,
            String url,
            Map<String, String> headers,
            Map<String, String> data,
            RequestOptions options) ;

    void postUrlEncoded(
            Context context,
            String url,
            Map<String, String> headers,
            Map<String, String> data,
            BdpResponseListener listener) ;

    void postUrlEncoded(
            Context context,
            String url,
            Map<String, String> headers,
            Map<String, String> data,
            RequestOptions options,
            BdpResponseListener listener) ;

    /**
     * Takes a whole BdpRequest instead of separate URL, header and body arguments, and returns the
     * response synchronously like the other BdpResponse methods.
     */
    BdpResponse request(Context context, BdpRequest request) ;

    /**
     * This is the asynchronous form of the previous method, delivering the result to the listener.
     */
    void request(Context context, BdpRequest request, BdpResponseListener listener) ;

}
