/*
 * Holds one outgoing HTTP request as a chainable mutable model; getters substitute defaults for
 * missing values, and applyOptions copies timeouts, redirect policy and cancel handler from a
 * RequestOptions in one step. cancel only forwards to whichever Canceller is installed, so calling
 * it before setCancelHandler or applyOptions does nothing.
 */
package com.bytedance.bdp.serviceapi.defaults.network;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求定义数据模型
 */
public class BdpRequest {
    private final String tag = "bdp_BdpRequest";

    private String url;
    private byte[] body;
    /**
     * Starts as GET, but a null or empty method set later is reported as POST by getMethod.
     */
    private String method = "GET";
    private Map<String, String> headers = new HashMap<>();

    /**
     * The three timeouts start at 10000 and have no individual setters, so applyOptions is the
     * only way to change them.
     */
    private long connectTimeout = 10000;
    private long readTimeout = 10000;
    private long writeTimeout = 10000;
    private boolean followRedirects = false;

    private Canceller cancelHandler;

    public BdpRequest() { }

    public String getMethod() {
        if (TextUtils.isEmpty(method))
            return "POST";
        return method;
    }

    public BdpRequest setMethod(String method) {
        this.method = method;
        return this;
    }

    public byte[] getBody() {
        return body;
    }

    public BdpRequest setBody(byte[] body) {
        this.body = body;
        return this;
    }

    public Map<String, String> getHeaders() {

        return this.headers;
    }

    public BdpRequest setHeaders(Map<String, String> headers) {
        // A null map is ignored so headers stays non-null; a non-null map is stored by reference,
        // so later addHeader calls write into the caller's map.
        if(headers == null)
            return this;
        this.headers = headers;
        return this;
    }

    public void addHeader(String key, String value) {

        if(headers == null)
            return;

        // Repeated keys are merged: with "a" stored, addHeader(k, "b") leaves "a,b"; a key mapped
        // to null is simply overwritten.
        if(headers.containsKey(key)){
            if(headers.get(key) == null)
                headers.put(key, value);
            else
                // 英文逗号分割 value
                headers.put(key,headers.get(key) + ',' + value);
        } else {
            headers.put(key, value);
        }
    }

    public String getUrl() {
        if (TextUtils.isEmpty(url))
            return "";
        return url;
    }

    public BdpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public BdpRequest setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
        return this;
    }

    /**
     * 取消请求
     */
    public void cancel() {
        if (cancelHandler != null) {
            cancelHandler.cancel();
        }
    }

    /**
     * 设置请求取消监听
     *
     * @param cancelHandler 取消监听
     */
    public BdpRequest setCancelHandler(Canceller cancelHandler) {
        this.cancelHandler = cancelHandler;
        return this;
    }

    /**
     * Overwrites every option field, including setting cancelHandler to null when the options
     * carry none; options must be non-null.
     */
    public BdpRequest applyOptions(RequestOptions options) {
        followRedirects = options.followRedirects;
        cancelHandler = options.cancelHandler;
        connectTimeout = options.connectTimeout;
        writeTimeout = options.writeTimeout;
        readTimeout = options.readTimeout;
        return this;
    }
}
