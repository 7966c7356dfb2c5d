package com.ss.video.rtc.oner.audio;

// Stand-in for the RTC engine SDK's OnerAudioFrame (the engine itself is not served by any registry).
public class OnerAudioFrame {
    public byte[] samples;
    public int numOfSamples;
    public int bytesPerSample;
    public int channels;
    public int samplesPerSec;
}
