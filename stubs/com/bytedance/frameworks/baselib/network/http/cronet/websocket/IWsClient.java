// Stand-in for the network library's websocket client (Cronet websocket); no engine here provides one.
package com.bytedance.frameworks.baselib.network.http.cronet.websocket;

public interface IWsClient {
}
