package com.ss.video.rtc.oner.audio;

// Stand-in for the RTC engine SDK's IOnerAudioFrameObserver (the engine itself is not served by any registry).
public interface IOnerAudioFrameObserver {
}
