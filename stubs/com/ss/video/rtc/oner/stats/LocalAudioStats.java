package com.ss.video.rtc.oner.stats;

// Stand-in for the RTC engine SDK's LocalAudioStats (the engine itself is not served by any registry).
public class LocalAudioStats {
    public float audioLossRate;
    public float sentKBitrate;
    public int statsInterval;
}
