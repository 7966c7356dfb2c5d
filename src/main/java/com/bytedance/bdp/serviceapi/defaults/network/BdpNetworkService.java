/*
 * Declares the network service contract: a request that returns a BdpResponse directly, a variant
 * that hands results to a listener, and a factory for WebSocket clients bound to a listener.
 */
package com.bytedance.bdp.serviceapi.defaults.network;

import android.content.Context;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.service.IBdpService;

/**
 * desc: 网络请求接口
 */
@BdpService(
        owner = "net.owner",
        title = "底层网络请求接口",
        desc = "BDP 底层网络请求接口，不建议上层业务使用。",
        category = "网络",
        since = "5.0.0"
)
public interface BdpNetworkService extends IBdpService {
    BdpResponse request(Context context, BdpRequest request);

    void request(Context context, BdpRequest request, BdpResponseListener listener);

    WsClient createWsClient(WsClient.Listener listener);
}
