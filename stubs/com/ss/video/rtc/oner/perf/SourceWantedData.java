package com.ss.video.rtc.oner.perf;

// Stand-in for the RTC engine SDK's SourceWantedData (the engine itself is not served by any registry).
public class SourceWantedData {
    public int width;
    public int height;
    public int frameRate;
}
