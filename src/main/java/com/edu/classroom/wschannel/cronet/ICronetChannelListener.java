package com.edu.classroom.wschannel.cronet;

import org.json.JSONObject;

/**
 * Told by a connection of the frames it receives and of its connection state reports.
 */
public interface ICronetChannelListener {
    void onChannelData(int channelId, byte[] binary);

    void onReceiveConnection(ICronetChannel connection, int channelId, JSONObject jsonObject);
}
