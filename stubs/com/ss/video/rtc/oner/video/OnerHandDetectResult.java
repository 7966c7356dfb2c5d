package com.ss.video.rtc.oner.video;

// Stand-in for the RTC engine SDK's OnerHandDetectResult (the engine itself is not served by any registry).
public class OnerHandDetectResult {
    public OnerHandInfo[] handInfo = new OnerHandInfo[0];
    public int handCount;
}
