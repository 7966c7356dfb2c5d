/*
 * Gets network time from one SNTP server through SntpClient and wraps it as a NetTimeResult tied
 * to the elapsedRealtime at which the reply was handled. Each call resolves the host, sends one
 * request with the configured port and timeout, and reports the outcome and duration to
 * RealTimeUtils under "ntp". A failed request, whether reported by the client or thrown, yields
 * null.
 */
package com.dallaren.android.time.provider

import android.os.SystemClock
import android.util.Log

import com.dallaren.android.net.ntp.SntpClient
import com.dallaren.android.nettime.NetTimeResult
import com.dallaren.android.nettime.TimeSource
import com.dallaren.android.nettime.impl.RealTimeUtils

import java.net.InetAddress

/**
 * SNTP 协议
 */
class SntpTimeProvider(
    private val server: String,
    private val timeout: Int,
    private val port: Int
) : TimeSource {

    override fun fetch(): NetTimeResult? {
        val requestTs = SystemClock.elapsedRealtime()
        val sntpClient = SntpClient()
        try {
            // Host resolution happens here too, so an unknown host throws into the catch block
            // rather than returning false.
            val success = sntpClient.requestTime(InetAddress.getByName(server), port, timeout)
            val timeOffsetMs = sntpClient.clockOffset
            val rttMs = sntpClient.roundTripDelay
            // bootTime is read after the request completes, so the stored offset is paired with
            // the monotonic clock at reply time.
            val timestamp = SystemClock.elapsedRealtime()
            val duration = timestamp - requestTs
            if (success) {
                val netTimeResult = NetTimeResult(
                    bootTime = timestamp,
                    clockOffset = timeOffsetMs,
                    roundTripTime = rttMs,
                    accuracy = 1
                )
                RealTimeUtils.logInfo("SntpTimeProvider requestNetTime($server) success", "netTimeResult= $netTimeResult")
                RealTimeUtils.reportRequestResult("ntp", server, duration, netTimeResult, null)
                return netTimeResult
            } else {
                // On a reported failure the client's own exception text is sent, and a null
                // exception gives a null error string.
                RealTimeUtils.reportRequestResult("ntp", server, duration, null, sntpClient.exception?.toString())
                RealTimeUtils.logWarn("SntpTimeProvider requestNetTime($server) failed", "exception = ${Log.getStackTraceString(sntpClient.exception)}")
            }
        } catch (e: Exception) {
            // Duration is recomputed here because the one above may never have been assigned
            // before the throw.
            val duration = SystemClock.elapsedRealtime() - requestTs
            RealTimeUtils.reportRequestResult("ntp", server, duration, null, e.toString())
            RealTimeUtils.logWarn("SntpTimeProvider requestNetTime($server) with exception", Log.getStackTraceString(e))
        }
        return null
    }
}
