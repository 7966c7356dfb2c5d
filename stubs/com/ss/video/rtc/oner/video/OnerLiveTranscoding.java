package com.ss.video.rtc.oner.video;

// Stand-in for the RTC engine SDK's OnerLiveTranscoding (the engine itself is not served by any registry).
public class OnerLiveTranscoding {
}
