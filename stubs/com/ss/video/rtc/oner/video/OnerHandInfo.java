package com.ss.video.rtc.oner.video;

// Stand-in for the RTC engine SDK's OnerHandInfo (the engine itself is not served by any registry).
public class OnerHandInfo {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public int action;
    public float score;
}
