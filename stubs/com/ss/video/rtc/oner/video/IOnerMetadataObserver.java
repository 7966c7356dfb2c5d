package com.ss.video.rtc.oner.video;

// Stand-in for the RTC engine SDK's IOnerMetadataObserver (the engine itself is not served by any registry).
public interface IOnerMetadataObserver {
    byte[] onReadyToSendMetadata(long timeStampMs);

    void onMetadataReceived(byte[] buffer, String uid, long timeStampMs);
}
