/*
 * Mutable call statistics whose counters all start at zero, with a toString that prints every
 * field for logging.
 */
package com.edu.classroom.compat.oner

/**
 * 数据统计
 */
class ClassroomInternalRtcStats {
    var totalDuration: Int = 0
    /**
     * Byte totals are Int, so each one can hold at most Int.MAX_VALUE.
     */
    var txBytes: Int = 0
    var rxBytes: Int = 0
    var txKBitRate: Int = 0
    var rxKBitRate: Int = 0
    var txAudioKBitRate: Int = 0
    var rxAudioKBitRate: Int = 0
    var txVideoKBitRate: Int = 0
    var rxVideoKBitRate: Int = 0
    var users: Int = 0
    var cpuTotalUsage: Double = 0.toDouble()
    var cpuAppUsage: Double = 0.toDouble()
    
    /**
     * The string is assembled by hand under the RtcStats prefix, so a newly added field appears
     * only if it is added here too.
     */
    override fun toString(): String {
        return "RtcStats{" + "totalDuration=" + this.totalDuration + ", txBytes=" + this.txBytes + ", rxBytes=" + this.rxBytes + ", txKBitRate=" + this.txKBitRate + ", rxKBitRate=" + this.rxKBitRate + ", txAudioKBitRate=" + this.txAudioKBitRate + ", rxAudioKBitRate=" + this.rxAudioKBitRate + ", txVideoKBitRate=" + this.txVideoKBitRate + ", rxVideoKBitRate=" + this.rxVideoKBitRate + ", users=" + this.users + ", cpuTotalUsage=" + this.cpuTotalUsage + ", cpuAppUsage=" + this.cpuAppUsage + "}"
    }

    companion object
}
