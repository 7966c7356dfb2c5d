/*
 * Holds one snapshot of statistics for a single remote user's received video stream, keyed by uid,
 * as public mutable fields that a producer fills in. Numeric fields start at -1, uid at the empty
 * string and isScreen at false until assigned. Through IVideoStats it exposes the same getters as
 * the local stats class, taking frame rate from the decoder output and bitrate from the received
 * rate, so callers can treat local and remote entries alike.
 */
package com.ss.video.rtc.oner.stats;

public class RemoteVideoStats implements IVideoStats {
    public String uid = "";                // remote user id
    public int width = -1;                  // operational width (px)
    public int height = -1;                 // operational height (px)
    public float receivedKBitrate = -1;   // video received kilo bitrate (Kbps)
    public int decoderOutputFrameRate = -1; // decoder output frame rate
    public int rendererOutputFrameRate = -1;// renderer output frame rate
    public int rxStreamType = -1;
    public float videoLossRate = -1;      // video loss rate (%)
    public int stallCount = -1;             // stall count
    public int stallDuration = -1;          // stall duration (ms)
    public int statsInterval = -1;          // statistic interval
    public long e2eDelay = -1;            // end to end video transmitting delay (ms)
    public boolean isScreen = false;
    public int rtt = -1;

    public int totalFrozenTime = -1;
    public int networkTransportDelay = -1;

    @Override
    public String toString() {
        // Every field except rtt appears in the text, and only uid is wrapped in quotes.
        return "RemoteVideoStats{" +
                "uid='" + uid + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", receivedKBitrate=" + receivedKBitrate +
                ", decoderOutputFrameRate=" + decoderOutputFrameRate +
                ", rendererOutputFrameRate=" + rendererOutputFrameRate +
                ", rxStreamType=" + rxStreamType +
                ", videoLossRate=" + videoLossRate +
                ", stallCount=" + stallCount +
                ", stallDuration=" + stallDuration +
                ", statsInterval=" + statsInterval +
                ", e2eDelay=" + e2eDelay +
                ", isScreen=" + isScreen +
                ", totalFrozenTime=" + totalFrozenTime +
                ", networkTransportDelay=" + networkTransportDelay +
                '}';
    }

    @Override
    public int getVideoFrameRate() {
        // The decoder's output rate is used, not rendererOutputFrameRate.
        return decoderOutputFrameRate;
    }

    @Override
    public int getVideoWidth() {
        return width;
    }

    @Override
    public int getVideoHeight() {
        return height;
    }

    @Override
    public String getUID() {
        return uid;
    }

    @Override
    public int getVideoKBitrate() {
        // Truncates toward zero, for example 1500.7 Kbps gives 1500; an unset value gives -1.
        return (int) receivedKBitrate;
    }
}
