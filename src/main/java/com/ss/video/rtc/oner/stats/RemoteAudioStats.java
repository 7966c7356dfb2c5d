package com.ss.video.rtc.oner.stats;

/**
 * Audio statistics for one remote user. Numeric fields start at -1, meaning not yet reported, and
 * uid starts as an empty string.
 */
public class RemoteAudioStats implements IAudioStats {
    public String uid = "";          // remote user id
    public float audioLossRate = -1;     // audio loss rate
    public float receivedKBitrate = -1;  // received kilo bitrate (Kbps)
    public int stallCount = -1;          // stall count
    public int stallDuration = -1;       // stall duration (ms)
    public long e2eDelay = -1;           // end to end delay (ms)
    public int rtt = -1;               // round trip time
    public int statsInterval = -1;       // statistic interval(ms)
    public int playSampleRate = -1;      //audio play sample rate

    public int networkTransportDelay = -1;
    public int jitterBufferDelay = -1;

    public int totalFrozenTime = -1;

    @Override
    public String toString() {
        return "RemoteAudioStats{" +
                "uid='" + uid + '\'' +
                ", audioLossRate='" + audioLossRate + '\'' +
                ", receivedKBitrate='" + receivedKBitrate + '\'' +
                ", totalFrozenTime='" + totalFrozenTime + '\'' +
                ", stallCount='" + stallCount + '\'' +
                ", stallDuration='" + stallDuration + '\'' +
                ", e2eDelay='" + e2eDelay + '\'' +
                '}';
    }

    @Override
    public int getKBitrate() {
        // The cast truncates, so 63.7 Kbps becomes 63 and an unset -1 stays -1.
        return (int) receivedKBitrate;
    }

    @Override
    public float getLost() {
        return audioLossRate;
    }

    @Override
    public String getUID() {
        return uid;
    }
}
