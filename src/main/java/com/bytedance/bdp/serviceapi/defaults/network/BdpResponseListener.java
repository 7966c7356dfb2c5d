package com.bytedance.bdp.serviceapi.defaults.network;

/**
 * Hears the response of an asynchronous BdpNetworkService request.
 */
public interface BdpResponseListener {
    void onResponse(BdpResponse response);
}
