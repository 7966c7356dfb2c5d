package com.ss.video.rtc.oner.stats;

// Stand-in for the RTC engine SDK's IVideoStats, the video statistics the engine reports.
public interface IVideoStats {
    int getVideoFrameRate();

    int getVideoKBitrate();

    int getVideoWidth();

    int getVideoHeight();

    String getUID();
}
