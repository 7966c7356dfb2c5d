/*
 * Implements ISlardarMonitor by forwarding status events straight to ApmAgent and by uploading
 * ALog files. uploadRecentAlog reads the last upload time from MonitorPrefs, asks ApmAgent to
 * upload the logs between that time and now, and then stores now as the new last upload time, so
 * successive calls cover back-to-back windows. The ALog service is looked up on each upload, and
 * the callback handed to ApmAgent wraps that service's flush.
 */
package com.dalridex.live.monitor_impl

import com.bytedance.apm.ApmAgent
import com.bytedance.apm.listener.IALogActiveUploadObserver
import com.bytedance.mpaas.alog.IALogService
import com.bytedance.news.common.service.manager.ServiceManager
import com.dalridex.live.monitor_impl.prefs.MonitorPrefs
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.slardar.ISlardarMonitor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONObject

class SlardarMonitorImpl : ISlardarMonitor {

    override fun monitorStatusAndEvent(serviceName: String, status: Int, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?) {
        ApmAgent.monitorStatusAndEvent(serviceName, status, category, metric, extraLog)
    }

    override fun uploadRecentAlog(hour: Int, scene: String, uploadLimitHour: Int) {
        val curTime = System.currentTimeMillis()
        val lastUploadTime = MonitorPrefs.getLastUploadTime()
        LogDelegator.e(TAG_ALOGHELPER, "本次上传日志时间范围: ${getFormatTime(lastUploadTime)} ~ ${getFormatTime(curTime)}")
        uploadAlogInternal(lastUploadTime, curTime, scene)
        // The timestamp is saved right after the request is issued, even when the ALog service is
        // missing and nothing was uploaded.
        MonitorPrefs.setLastUploadTime(curTime)
    }

    private fun uploadAlogInternal(startTime: Long, endTime: Long, filterTag: String) {
        // With no IALogService registered, the upload is skipped after logging an error.
        val service = ServiceManager.getService(IALogService::class.java)
        if (service == null) {
            LogDelegator.e(TAG_ALOGHELPER, "ALog doesn't exist")
            return
        }
        // The time range is passed in seconds
        ApmAgent.activeUploadAlog(
                service.alogDir,
                startTime / 1000,
                endTime / 1000,
                filterTag, AlogFlushCallback(service)
        )
    }

    /**
     * Formats a millisecond timestamp in the device's default locale and time zone for the range
     * printed in the upload log line.
     */
    private fun getFormatTime(ts: Long): String {
        val cal: Calendar = Calendar.getInstance()
        cal.time = Date(ts)
        val formatter: SimpleDateFormat = SimpleDateFormat("yyyy年MM月dd日HH : mm : ss", Locale.getDefault())
        return formatter.format(cal.time)
    }

    /**
     * Flush exceptions are printed and swallowed so they don't propagate out of flushAlogDataToFile().
     */
    private class AlogFlushCallback(private val service: IALogService) : IALogActiveUploadObserver {

        override fun flushAlogDataToFile() {
            try {
                service.flushAlogDataToFile()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private const val TAG_ALOGHELPER = "ALogHelper"
    }
}
