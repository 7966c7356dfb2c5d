/*
 * WebSocket client whose listener receives messages with their opcode and close details.
 */
package com.bytedance.bdp.serviceapi.defaults.network;

public interface WsClient {
    interface Listener{
        void onMessage(byte[] bytes, int opCode);
        void onClose(int code, String phrase, String errorMessage);

    }
}
