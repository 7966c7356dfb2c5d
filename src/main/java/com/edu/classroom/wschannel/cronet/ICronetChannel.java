/*
 * Contract for one channel's connection: set up with init, opened or reopened from a params map
 * and url list, told of app and network state changes, used to send bytes, and ended with destroy.
 */
package com.edu.classroom.wschannel.cronet;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * One websocket connection of a channel.
 */
public interface ICronetChannel {
    void init(Context context, ICronetChannel channel);

    void openConnection(Map<String, Object> params, List<String> urls);

    void onParameterChange(Map<String, Object> params, List<String> urls);

    boolean isConnected();

    void sendMessage(byte[] data);

    void onAppStateChanged(int appState);

    void onNetworkStateChanged(int networkState);

    void destroy();
}
