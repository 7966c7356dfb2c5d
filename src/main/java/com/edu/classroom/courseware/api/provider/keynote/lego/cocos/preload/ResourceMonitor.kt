/*
 * Reports cocos resource download and unzip steps, URL selection results and webview data download
 * and intercept outcomes. Each goes to a log (PreloadLog or CoursewareLog) and most also go to
 * ESDKMonitor under the "classroom_courseware_service" service name. Callers pair a begin call
 * with a finish call; a status of 0 counts as success, which adds download metrics and picks the
 * notification's result text. Download and unzip steps can also post a debug notification built
 * from one lazily created, shared builder. URL selection updates the single MonitorUsage that
 * getUsage exposes.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bytedance.common.utility.Logger
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.preload.resource.PreloadLog
import com.edu.classroom.base.preload.resource.util.FileUtil
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.courseware.api.R
import com.edu.classroom.courseware.api.provider.CoursewareLog
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

object ResourceMonitor {
    /**
     * Created on the first debug notification by ensureNotificationBuilder, then reused and
     * overwritten for every later one.
     */
    private lateinit var builder: NotificationCompat.Builder
    /**
     * incrementAndGet yields ids from 1 upward, so each post gets a new id and is shown beside
     * earlier ones instead of replacing them.
     */
    private val notificationIdCounter = AtomicInteger(0)
    private val monitorUsage = MonitorUsage()
    /**
     * Always the same instance, so a subscriber to its updates sees every count change made by
     * recordUrlSelection.
     */
    fun getUsage(): MonitorUsage {
        return monitorUsage
    }

    fun logDownloadBegin(url: String) {
        val attributes = JSONObject()
        attributes.put("download_url", url)
        PreloadLog.info("courseware_cocos_download_begin: $attributes")
        showDebugNotification("开始下载", "下载 Url: $url")
    }

    /**
     * The -1 defaults mark an unknown duration or size; they still appear in the logged bundle,
     * and fileSize is passed through FileUtil.formatSize there.
     */
    fun reportDownloadFinish(
        url: String, status: Int, duration: Long = -1, fileSize: Long = -1
    ) {
        val monitorStatus = JSONObject()
        monitorStatus.put("courseware_cocos_download_finish", status)
        ESDKMonitor.sendEvent("classroom_courseware_service", monitorStatus)
        // Only a successful download sends duration and size metrics; any other status reports
        // just the status event.
        if (status == 0) {
            reportDownloadDurationAndSize(duration, fileSize)
        }
        val attributes = Bundle().apply {
            putString("download_url", url)
            putInt("status", status)
            putLong("duration", duration)
            putString("file_size", FileUtil.formatSize(fileSize))
        }
        PreloadLog.info("courseware_cocos_download_finish", attributes)
        showDebugNotification("下载结果", "下载 Url: $url\n结果: ${if (status == 0) "成功" else "失败"}")
    }

    /**
     * Sends two separate events, each carrying a single metric as its metricExtra object.
     */
    private fun reportDownloadDurationAndSize(duration: Long, size: Long) {
        val durationMetric = JSONObject()
        durationMetric.put("courseware_cocos_download_duration", duration)
        ESDKMonitor.sendEvent(
            "classroom_courseware_service", metricExtra = durationMetric
        )
        val sizeMetric = JSONObject()
        sizeMetric.put("courseware_cocos_download_size", size)
        ESDKMonitor.sendEvent(
            "classroom_courseware_service", metricExtra = sizeMetric
        )
    }

    fun logUnzipBegin(url: String) {
        val attributes = JSONObject()
        attributes.put("mapping_url", url)
        PreloadLog.info("courseware_cocos_unzip_begin, $attributes")
        showDebugNotification("解压开始", "匹配 Url: $url")
    }

    fun reportUnzipFinish(
        url: String, status: Int, duration: Long = -1
    ) {
        val monitorStatus = JSONObject()
        monitorStatus.put("courseware_cocos_unzip_finish", status)

        val monitorDuration = JSONObject()
        monitorDuration.put("courseware_cocos_unzip_duration", duration)

        // Unlike the download path, status and duration go out together in one event, and the
        // duration is sent whatever the status is.
        ESDKMonitor.sendEvent("classroom_courseware_service", monitorStatus, monitorDuration)

        val attributes = JSONObject().apply {
            put("mapping_url", url)
            put("status", status)
            put("duration", duration)
        }
        PreloadLog.info("courseware_cocos_unzip_finish, $attributes")

        showDebugNotification("解压结果", "匹配 Url: $url\n结果: ${if (status == 0) "成功" else "失败"}")
    }

    /**
     * Only 0, 1 and 2 change a counter, and each increment runs the setter and emits one update.
     * Any other status is only logged, and otherCount is never touched here. Example: status 2
     * raises twoCount by one, so zeroPlusTwoCount and totalCount both rise by one.
     */
    fun recordUrlSelection(status: Int) {
        if (status == 0) {
            monitorUsage.zeroCount++
        } else if (status == 1) {
            monitorUsage.oneCount++
        } else if (status == 2) {
            monitorUsage.twoCount++
        }

        val selection = JSONObject()
        selection.put("status", status)
        CoursewareLog.debug("courseware_cocos_url_selection, $selection")
    }

    // Posts a notification only in debug builds with cocos debugging enabled
    private fun showDebugNotification(title: String, content: String) {
        // Both checks must pass, so release builds and runs without the debug flag return before
        // any builder or channel work.
        if (!Logger.debug() || !ClassroomConfig.get().debugConfig.enableCocosDebugToast()) {
            return
        }
        ensureNotificationBuilder()
        // Runs on every post; registering a channel whose id already exists is allowed and does
        // not create a second channel.
        createNotificationChannel()
        // Because the builder is shared, these setters overwrite the previous post's title, text
        // and style before build.
        builder.setContentTitle(title)
        builder.setContentText(content)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(content))
        val manager = NotificationManagerCompat.from(ClassroomConfig.get().context)
        val notificationId = notificationIdCounter.incrementAndGet()
        manager.notify(notificationId, builder.build())
    }

    private fun ensureNotificationBuilder() {
        if (::builder.isInitialized) {
            return
        }
        // The channel id must match the one registered in createNotificationChannel, or the
        // notification has no channel on API 26 and above.
        builder = NotificationCompat.Builder(ClassroomConfig.get().context, "Cocos-Debug")
            .setSmallIcon(R.drawable.icon_coin)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26 (O); on older versions nothing is
        // registered here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "ofh_channel"
            val descriptionText = "ofh use for cocos test"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("Cocos-Debug", name, importance).apply {
                description = descriptionText
            }
            val notificationManager: NotificationManager =
                ClassroomConfig.get().context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun logWebviewDownloadBegin(url: String) {
        val attributes = Bundle()
        attributes.putString("url", url)
        CoursewareLog.info("webview_data_download_begin", attributes)
    }

    /**
     * Sends status and duration together in one event regardless of status, and posts no debug
     * notification.
     */
    fun reportWebviewDownloadFinish(
        url: String, status: Int, duration: Long
    ) {
        val attributes = Bundle()
        attributes.putString("url", url)
        attributes.putInt("status", status)
        CoursewareLog.info("webview_data_download_finish", attributes)

        val monitorStatus = JSONObject()
        monitorStatus.put("webview_data_download_finish", status)

        val monitorDuration = JSONObject()
        monitorDuration.put("webview_data_download_duration", duration)

        ESDKMonitor.sendEvent("classroom_courseware_service", monitorStatus, monitorDuration)

    }

    /**
     * Logs at error level with the optional throwable but reuses the finish key, so in the monitor
     * event a failure differs from a finish only by its status value.
     */
    fun reportWebviewDownloadFailure(url: String, status: Int, e: Throwable? = null) {
        val attributes = Bundle()
        attributes.putString("url", url)
        attributes.putInt("status", status)
        CoursewareLog.error("webview_data_download_finish", e, attributes)

        val monitorStatus = JSONObject()
        monitorStatus.put("webview_data_download_finish", status)
        ESDKMonitor.sendEvent("classroom_courseware_service", monitorStatus)
    }

    /**
     * Only logs; no monitor event is sent.
     */
    fun logWebviewSwitchOff() {
        CoursewareLog.info("webview_data_download_switch_off")
    }

    /**
     * Every call sends a status event under "webview_data_intercept", whatever the status.
     */
    fun reportWebviewIntercept(status: Int, url: String, fileName: String) {
        val attributes = Bundle()
        attributes.putInt("status", status)
        attributes.putString("url", url)
        attributes.putString("file_name", fileName)
        CoursewareLog.info("webview_data_intercept", attributes)

        val monitorStatus = JSONObject()
        monitorStatus.put("webview_data_intercept", status)

        ESDKMonitor.sendEvent("classroom_courseware_service", monitorStatus)
    }

    /**
     * Same log name and monitor key as reportWebviewIntercept, but logged at error level with the
     * optional throwable.
     */
    fun reportWebviewInterceptFailure(status: Int, url: String, fileName: String, e: Throwable? = null) {
        val attributes = Bundle()
        attributes.putInt("status", status)
        attributes.putString("url", url)
        attributes.putString("file_name", fileName)
        CoursewareLog.error("webview_data_intercept", e, attributes)

        val monitorStatus = JSONObject()
        monitorStatus.put("webview_data_intercept", status)
        ESDKMonitor.sendEvent("classroom_courseware_service", monitorStatus)
    }

    /**
     * Only logs; like logWebviewSwitchOff, it sends no monitor event.
     */
    fun logWebviewInterceptSwitchOff() {
        CoursewareLog.info("webview_data_intercept_switch_off")
    }
}
