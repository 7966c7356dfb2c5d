/*
 * Adapts the TTNet IWsClient built by createWsClient to the WsClient type, keeping it in a final
 * field.
 */
package com.bytedance.bdp.service.plug.network;

import com.bytedance.bdp.serviceapi.defaults.network.WsClient;
import com.bytedance.frameworks.baselib.network.http.cronet.websocket.IWsClient;

public class WsClientWrapper implements WsClient {

    private final IWsClient wsClient;

    WsClientWrapper(IWsClient wsClient) {
        this.wsClient = wsClient;
    }

}
