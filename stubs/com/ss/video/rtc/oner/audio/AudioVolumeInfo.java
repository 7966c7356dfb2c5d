package com.ss.video.rtc.oner.audio;

// Stand-in for the RTC engine SDK's AudioVolumeInfo (the engine itself is not served by any registry).
public class AudioVolumeInfo {
    public String uid;
    public int volume;
}
