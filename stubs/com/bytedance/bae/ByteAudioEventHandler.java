// Stand-in for the ByteAudio engine SDK's ByteAudioEventHandler (device events and log lines).
package com.bytedance.bae;

public interface ByteAudioEventHandler {
    void onByteAudioEvent(int eventType, int eventCode, String desc);

    void onByteAudioLogMessage(String message);
}
