/*
 * Plain option bundle copied field by field into a BdpRequest by applyOptions.
 */
package com.bytedance.bdp.serviceapi.defaults.network;

/**
 * 网络请求定义模型
 */
public class RequestOptions {
    public boolean followRedirects;
    public Canceller cancelHandler;
    public long connectTimeout;
    public long writeTimeout;
    public long readTimeout;
}
