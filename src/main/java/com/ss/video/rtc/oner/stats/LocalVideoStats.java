/*
 * Holds one snapshot of statistics for the locally sent video stream as public mutable fields,
 * each numeric one starting at -1 until a producer assigns it. The IVideoStats getters give a
 * subset in the same shape as the remote stats class: frame rate and bitrate come from the
 * send-side fields, the user id is a fixed string, and width and height are reported as 0 whatever
 * the fields hold.
 */
package com.ss.video.rtc.oner.stats;

public class LocalVideoStats implements IVideoStats {
    public float sentKBitrate = -1;     // sent kilo bitrate (Kbps)
    public int sentFrameRate = -1;         // send frame rate
    public int encoderOutputFrameRate = -1; // encoder output frame rate
    public int rendererOutputFrameRate = -1; // renderer output frame rate

    public int width = -1;
    public int height = -1;

    public int targetKBitrate = -1;        // target kilo bitrate (Kbps)
    public int targetFrameRate = -1;       // target frame rate
    public int statsInterval = -1;          // statistic interval (ms)
    public float videoLostRatio = -1;
    public int codecType = -1;
    public int rtt = -1;

    @Override
    public String toString() {
        return "LocalVideoStats{" +
                "sentKBitrate=" + sentKBitrate +
                ", sentFrameRate=" + sentFrameRate +
                ", encoderOutputFrameRate=" + encoderOutputFrameRate +
                ", rendererOutputFrameRate=" + rendererOutputFrameRate +
                ", targetKBitrate=" + targetKBitrate +
                ", targetFrameRate=" + targetFrameRate +
                ", statsInterval=" + statsInterval +
                ", videoLostRatio=" + videoLostRatio +
                '}';
    }

    @Override
    public int getVideoFrameRate() {
        return sentFrameRate;
    }

    @Override
    public int getVideoKBitrate() {
        // The cast truncates toward zero, so 812.9 Kbps reads as 812 and the unset -1.0 reads as
        // -1.
        return (int) sentKBitrate;
    }

    @Override
    public String getUID() {
        return "localUser";
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }
}
