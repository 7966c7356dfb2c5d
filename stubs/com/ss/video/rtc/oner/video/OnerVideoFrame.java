package com.ss.video.rtc.oner.video;

// Stand-in for the RTC engine SDK's OnerVideoFrame (the engine itself is not served by any registry).
public class OnerVideoFrame {
}
