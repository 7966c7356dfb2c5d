package com.ss.video.rtc.oner.stats;

/**
 * Whole-call statistics for one room. -1 marks an unfilled value, except memory, which starts at
 * 0, so an unset memory reading looks the same as a real zero.
 */
public class RtcStats {
    public String roomId = "";              // room id
    public int totalDuration = -1;          // total call duration
    public long txBytes = -1;               // tx bytes
    public long rxBytes = -1;               // rx bytes
    public int txKBitRate = -1;             // tx kilo bitrate    Kbps
    public int rxKBitRate = -1;             // rx kilo bitrate    Kbps
    public int txAudioKBitRate = -1;        // tx audio kilo bitrate
    public int rxAudioKBitRate = -1;        // rx audio kilo bitrate
    public int txVideoKBitRate = -1;        // tx video kilo bitrate
    public int rxVideoKBitRate = -1;        // rx video kilo bitrate
    public int users = -1;                  // current visible  user count
    public int lastmileDelay = -1;          // last mile delay,   ms
    public double cpuTotalUsage = -1;       // system cpu usage
    public double cpuAppUsage = -1;         // self cpu usage
    public float txPacketLossRate = -1;
    public float rxPacketLossRate = -1;
    public int memory = 0;
}
