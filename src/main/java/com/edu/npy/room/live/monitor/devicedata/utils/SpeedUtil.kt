/*
 * Samples device-wide traffic counters to derive receive and transmit rates, and grades the Wi-Fi
 * signal. startNetSpeedService subscribes an RxJava one-second interval that reads the totals in
 * KiB. It divides each change by the elapsed milliseconds and stores the results as strings in
 * rxNetSpeed and txNetSpeed. stopNetSpeedService disposes that subscription and clears
 * monitorRunning, so the service can be started again. Separately, refreshNetParam shifts the
 * current counters and time into the last* fields, and getTxSpeed and getRxSpeed compute from
 * whatever pair the two latest refresh calls left. checkWifiState maps RSSI to a
 * NetworkSignalStrength bucket.
 */
package com.edu.npy.room.live.monitor.devicedata.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.TrafficStats
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

import edu.drariza.common.NetworkSignalStrength

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

object SpeedUtil {
    var monitorRunning = false

    var rxNetSpeed = "0kb/s"

    var txNetSpeed = "0kb/s"

    var inited = false

    var lastTxTotal: Long = 0L

    var currTxTotal: Long = 0L

    var lastRxTotal: Long = 0L

    var currRxTotal: Long = 0L

    var lastTime: Long = System.currentTimeMillis()

    var currTime: Long = System.currentTimeMillis()

    private var disposable: Disposable? = null

    private var lastTotalRxBytes = 0L
    private var lastTotalTxBytes = 0L
    private var lastTimeStamp = 0L

    @SuppressLint("CheckResult")
    fun startNetSpeedService(context: Context) {
        // The guard stops a second subscription from being created; only stopNetSpeedService
        // resets the flag.
        if (monitorRunning) return
        monitorRunning = true
        val uid = context.applicationInfo.uid
        disposable = Flowable.interval(
            1, TimeUnit.SECONDS
        ).subscribe {
            val nowTotalRxBytes: Long = getTotalRxBytes(uid)
            val nowTotalTxBytes: Long = getTotalTxBytes(uid)
            val nowTimeStamp = System.currentTimeMillis()
            // On the first tick lastTimeStamp and both byte baselines are still 0, so the interval
            // is the whole epoch time and the first rates come out near zero.
            val calculationTime = (nowTimeStamp - lastTimeStamp)
            // 至少间隔 10 毫秒才更新一次，防止频繁更新
            if (calculationTime < 10) {
                return@subscribe
            }
            // Totals are in KiB, so the result is KiB per second; for example, 512 more KiB over
            // 1000 ms gives 512, and over 2000 ms gives 256 after integer truncation.
            val speed =
                ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / calculationTime)
            val speedTx =
                ((nowTotalTxBytes - lastTotalTxBytes) * 1000 / calculationTime)

            // Baselines move only after a rate is computed, so ticks skipped by the 10 ms guard
            // keep measuring from the older sample.
            lastTimeStamp = nowTimeStamp
            lastTotalRxBytes = nowTotalRxBytes
            lastTotalTxBytes = nowTotalTxBytes

            rxNetSpeed = "${speed}kb/s"
            txNetSpeed = "${speedTx}kb/s"
        }
    }

    /**
     * Current values must move into the last* fields before the new read, or the getters would
     * subtract a value from itself.
     */
    fun refreshNetParam(uid: Int) {
        lastRxTotal = currRxTotal
        lastTxTotal = currTxTotal
        currRxTotal = getTotalRxBytes(uid)
        currTxTotal = getTotalTxBytes(uid)
        lastTime = currTime
        currTime = System.currentTimeMillis()
    }

    fun getTxSpeed(): String {
        return "${(currTxTotal - lastTxTotal) * 1000 / (currTime - lastTime)}kb/s"
    }

    fun getRxSpeed(): String {
        return "${(currRxTotal - lastRxTotal) * 1000 / (currTime - lastTime)}kb/s"
    }

    /**
     * The disposable field is not cleared, and a later start overwrites it with the new
     * subscription.
     */
    fun stopNetSpeedService() {
        monitorRunning = false
        disposable?.dispose()
    }

    /**
     * TrafficStats reports bytes on all interfaces since boot, and the division truncates to whole
     * KiB; an UNSUPPORTED result of -1 becomes 0 here.
     */
    fun getTotalRxBytes(uid: Int): Long {
        return TrafficStats.getTotalRxBytes() / 1024
    }

    fun getTotalTxBytes(uid: Int): Long {
        return TrafficStats.getTotalTxBytes() / 1024
    }

    fun isWifiConnect(context: Context): Boolean {
        val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        return networkInfo.isConnected
    }

    fun checkWifiState(context: Context): NetworkSignalStrength {
        if (isWifiConnect(context)) {
            val wifiManager =
                context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo: WifiInfo = wifiManager.connectionInfo
            val ss = wifiInfo.rssi
            // Worked cases: -45 and -65 both give Good, -75 gives Average and -90 gives Bad; 0,
            // -100 or anything lower give Unknown.
            if (ss > -50 && ss < 0) {
                return NetworkSignalStrength.NetworkSignalStrengthGood
            }
            if (ss > -70 && ss <= -50) {
                return NetworkSignalStrength.NetworkSignalStrengthGood
            }
            if (ss > -80 && ss <= -70) {
                return NetworkSignalStrength.NetworkSignalStrengthAverage
            }
            return if (ss > -100 && ss <= -80) {
                NetworkSignalStrength.NetworkSignalStrengthBad
            } else {
                NetworkSignalStrength.NetworkSignalStrengthUnknown
            }
        }
        return NetworkSignalStrength.NetworkSignalStrengthUnknown
    }
}
