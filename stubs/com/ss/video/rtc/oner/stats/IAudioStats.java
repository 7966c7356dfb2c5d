package com.ss.video.rtc.oner.stats;

// Stand-in for the RTC engine SDK's IAudioStats, the audio statistics the engine reports.
public interface IAudioStats {
    int getKBitrate();

    float getLost();

    String getUID();
}
