// Stand-in for the network library's websocket listener (Cronet websocket): connection state, messages, logs.
package com.bytedance.frameworks.baselib.network.http.cronet.websocket;

import org.json.JSONObject;

public interface IMessageReceiveListener {
    void onConnection(int state, String connResult, JSONObject connInfo);

    void onMessage(byte[] message, int type);

    void onFeedBackLog(String log);
}
