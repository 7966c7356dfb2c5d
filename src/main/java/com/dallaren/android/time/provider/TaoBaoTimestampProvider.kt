/*
 * Estimates network time from an HTTPS timestamp endpoint and returns it as a NetTimeResult tied
 * to SystemClock.elapsedRealtime. fetch sends a GET with the configured timeouts, reads the whole
 * body, takes data.t from the JSON, and turns it into an offset from the monotonic clock. Each
 * outcome is reported to RealTimeUtils under "taobao" with the time since the start. A missing,
 * zero or negative time, or any exception, yields null.
 */
package com.dallaren.android.time.provider

import android.os.SystemClock
import android.util.Log

import com.dallaren.android.nettime.NetTimeResult
import com.dallaren.android.nettime.TimeSource
import com.dallaren.android.nettime.impl.RealTimeUtils

import java.net.URL

import javax.net.ssl.HttpsURLConnection

import okio.ByteString.Companion.readByteString

import org.json.JSONObject

class TaoBaoTimestampProvider(
    private val connectTimeout: Int,
    private val readTimeout: Int
) : TimeSource {

    override fun fetch(): NetTimeResult? {
        val taobaoNtpUrl = "https://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp"

        //读取网络时间
        val startTime = SystemClock.elapsedRealtime()
        // Kept outside the try so the finally block can disconnect it even when a later step
        // throws.
        var connection: HttpsURLConnection? = null
        return try {
            val url = URL(taobaoNtpUrl)
            val urlConnection = url.openConnection() as HttpsURLConnection
            connection = urlConnection
            //设置请求超时
            urlConnection.run {
                requestMethod = "GET"
                setConnectTimeout(this@TaoBaoTimestampProvider.connectTimeout)
                setReadTimeout(this@TaoBaoTimestampProvider.readTimeout)
                doInput = true
                doOutput = false
            }
            urlConnection.connect()

            // Taken after connect, so rt covers only reading the body, not connection setup.
            val beginTime = SystemClock.elapsedRealtime()

            val body = urlConnection.inputStream.use { it.readByteString(urlConnection.contentLength) }
            val endTime = SystemClock.elapsedRealtime()
            val rt = endTime - beginTime
            //解析数据
            val dataObj = JSONObject(body.utf8()).optJSONObject("data")
            // A missing data object and a missing t field both become 0, which the check below
            // rejects.
            val time = dataObj?.optLong("t", 0L) ?: 0L
            val totalTime = SystemClock.elapsedRealtime() - startTime
            if (time <= 0L) {
                RealTimeUtils.reportRequestResult("taobao", "", totalTime, null, "time <= 0")
                return null
            }
            //根据读取数据的周期计算远程服务器当前时间，读取时间=(结束读取时间-开始读取时间)/2
            val elapsedTimestamp = endTime
            // Assumes the server stamped t halfway through the read. With t = 1,000,000, rt = 40
            // and endTime = 5,000, the offset is 1,000,000 + 20 − 5,000 = 995,020, so the
            // estimated current time is elapsedRealtime plus 995,020.
            val timeOffset = time + rt / 2 - endTime
            val netTimeResult = NetTimeResult(
                bootTime = elapsedTimestamp,
                clockOffset = timeOffset,
                roundTripTime = rt,
                accuracy = 1000
            )
            RealTimeUtils.reportRequestResult("taobao", "", totalTime, netTimeResult, null)
            RealTimeUtils.logInfo("TaoBaoTimestampProvider requestNetTime success", "netTimeResult = $netTimeResult")
            netTimeResult
        } catch (e: Exception) {
            RealTimeUtils.reportRequestResult("taobao", "", SystemClock.elapsedRealtime() - startTime, null, e.toString())
            RealTimeUtils.logWarn("TaoBaoTimestampProvider requestNetTime with exception", Log.getStackTraceString(e))
            null
        } finally {
            // Runs on success, on the early return and on exception; connection stays null if
            // openConnection itself failed.
            connection?.disconnect()
        }
    }
}
