package com.ss.video.rtc.oner.video;

// Stand-in for the RTC engine SDK's OnerVideoProfile (the engine itself is not served by any registry).
public class OnerVideoProfile {
    public enum VideoProfile { }
}
