/*
 * Records one network time sample and orders samples by quality, so callers can keep the most
 * precise one.
 */
package com.dallaren.android.nettime

import java.io.Serializable

/**
 * @desc 获取真实时间
 */
class NetTimeResult(
    val bootTime: Long,     // 当前系统TIME_ZONE_BASE_ELAPSED的时间戳
    val clockOffset: Long,  // 当前时间与真实时间的偏差
    val roundTripTime: Long, // 最近一次往返请求的时间，越短越准确
    val accuracy: Long      // 时间戳的精度
) : Serializable, Comparable<NetTimeResult> {

    /**
     * A smaller roundTripTime plus accuracy sorts first. For example, 40+10=50 against 30+30=60
     * returns -1, and equal sums return 0 even when the individual fields differ.
     */
    override fun compareTo(other: NetTimeResult): Int {
        val estimate = roundTripTime + accuracy
        val otherEstimate = other.roundTripTime + other.accuracy
        return when {
            estimate < otherEstimate -> -1
            estimate == otherEstimate -> 0
            else -> 1
        }
    }

    companion object {}

    /**
     * Equality uses all four fields, and hashCode mixes the same four with factor 31, so equal
     * results hash alike. compareTo can still return 0 for results that are not equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is NetTimeResult && bootTime == other.bootTime && clockOffset == other.clockOffset && roundTripTime == other.roundTripTime && accuracy == other.accuracy
        }
    }

    override fun hashCode(): Int {
        var result = bootTime.hashCode()
        result = 31 * result + clockOffset.hashCode()
        result = 31 * result + roundTripTime.hashCode()
        result = 31 * result + accuracy.hashCode()
        return result
    }

    override fun toString(): String {
        return "NetTimeResult(bootTime=$bootTime, clockOffset=$clockOffset, roundTripTime=$roundTripTime, accuracy=$accuracy)"
    }
}
