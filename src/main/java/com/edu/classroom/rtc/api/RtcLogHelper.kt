/*
 * Records the timing and outcome of RTC channel joins and link-mic stream publishing, writing each
 * as an RtcLog entry and sending metrics to ESDKMonitor and QualityMonitor. Join attempts are
 * tracked per room: onJoinChannelBegin stamps a start time, and onJoinChannelSuccess turns it into
 * a duration and closes the attempt. onLinkmicBegin sets a target bitmask (1 audio, 2 video) and
 * listens for first-local-frame events. Those events OR bits into publishedTypes until the mask
 * equals the target, or until a 10-second gap times out. clear ends open joins with status -1 and
 * an open link-mic with status 3.
 */
package com.edu.classroom.rtc.api

import android.os.Bundle
import com.bytedance.common.utility.NetworkUtils
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.round

class RtcLogHelper {

    /**
     * inOneTimeJoin is true between a begin and its success. startTime is the wall-clock millis of
     * the latest begin and is reset to 0 on success.
     */
    data class JoinChannelData(var inOneTimeJoin: Boolean, var startTime: Long)

    private var startedFlag = AtomicBoolean(false)
    private var stoppedFlag = AtomicBoolean(false)


    /**
     * Keyed by room id, and entries are removed only by clear, so rejoining a room reuses its
     * entry.
     */
    private val joinChannelDataMap = HashMap<String, JoinChannelData>()

    fun onJoinChannelBegin(roomid: String, result: Int) {
        var joinData = joinChannelDataMap[roomid]
        if (joinData == null) {
            joinData = JoinChannelData(true, 0)
            joinChannelDataMap[roomid] = joinData
        }

        /**
         * The QualityMonitor start mark is set only for the room ClassroomConfig reports as
         * current. Other rooms are still logged.
         */
        if (isCurrentRoom(roomid)) {
            QualityMonitor.markJoinChannelStart()
        }

        /**
         * A second begin before success overwrites this, so the duration counts from the latest
         * begin.
         */
        joinData.startTime = System.currentTimeMillis()


        Bundle().apply {
            putInt("result", result)
            putString("roomid", roomid)
            putString("trace_id", QualityMonitor.formatTraceId(joinData.startTime))
            putString("enter_room_action_id", QualityMonitor.enterRoomActionId)
            RtcLog.info("join_channel_begin", this)
        }
        joinData.inOneTimeJoin = true
    }

    fun onJoinChannelSuccess(roomId: String?, status: Int) {
        val joinData = joinChannelDataMap[roomId]
        // A success with no open begin, or a repeated success, is ignored, because the first
        // success sets inOneTimeJoin to false.
        if (joinData != null && joinData.inOneTimeJoin) {
            val duration = System.currentTimeMillis() - joinData.startTime
            Bundle().apply {
                putString("roomId", roomId ?: "")
                putLong("duration", duration)
                putString("trace_id", QualityMonitor.formatTraceId(joinData.startTime))
                putInt("status", status)
                putString("enter_type", QualityMonitor.enterType)
                putString("enter_room_action_id", QualityMonitor.enterRoomActionId)
                joinData.startTime = 0L
                RtcLog.info("join_channel_success", this)
            }

            val deviceScore = round(ClassroomConfig.get().deviceConfig.deviceScoreProvider.invoke().toDouble())
            if (isCurrentRoom(roomId)) {
                // Both 0 and -1 (the status clear passes) are reported as a successful join with a
                // duration. Any other status is reported as a failure.
                if (status == 0 || status == -1) {
                    QualityMonitor.reportJoinChannelResult(true)
                    QualityMonitor.reportJoinChannelDuration(duration)
                } else {
                    QualityMonitor.reportJoinChannelResult(false)
                }
            }

            // Only status 0 attaches the duration to the ESDK event. For example, -1 from clear
            // sends join_channel_result -1 without a duration.
            val commonCategoryData = if (status == 0) {
                JSONObject().put("join_channel_duration", duration)
            } else {
                null
            }

            val commonMetricData = JSONObject().put("join_channel_result", status)
                .put("device_score", deviceScore)
            ESDKMonitor.sendEvent("classroom_rtc_service", commonMetricData, commonCategoryData)

            joinData.inOneTimeJoin = false
        }
    }

    /**
     * Assigned only in onLinkmicBegin. The other dispose calls run only while linkmicActive is
     * true, which onLinkmicBegin sets, and clear checks isInitialized first.
     */
    private lateinit var publishDisposable: Disposable

    private var linkmicActive = false
    private val localFrameSubject = PublishSubject.create<Int>()
    private var linkmicStartTime = 0L
    private var targetType = 0
    private var publishedTypes = AtomicInteger()
    private val screenFrameSubject = PublishSubject.create<Int>()

    private var linkmicTraceTime = 0L

    fun logStreamMute(uid: Int, streamId: Int, mediaType: Int, mute: Boolean) {
        RtcLog.info("stream_mute uid: $uid stream: $streamId media: $mediaType mute: $mute")
    }

    fun onLinkmicBegin(publishType: Int) {
        linkmicActive = true
        targetType = publishType
        publishedTypes.set(0)
        linkmicStartTime = RealTime.currentTimeMillis()
        linkmicTraceTime = RealTime.currentTimeMillis()
        val typeName = linkmicTypeName(publishType)
        Bundle().apply {
            putString("origin_linkmic_type", typeName)
            putString("trace_id", QualityMonitor.formatTraceId(linkmicTraceTime))
            RtcLog.info("linkmic_link_begin", this)
        }


        // The timeout fires when no frame arrives within 10 seconds of subscribing or of the
        // previous frame. The error branch then reports 2 if the network is available and 4 if
        // not. Other errors are ignored. Frames emitted before this subscription are lost, since a
        // PublishSubject does not replay.
        publishDisposable = localFrameSubject.timeout(10, TimeUnit.SECONDS)
            .subscribe({
                markPublishedType(it)
            }, {
                if (it is TimeoutException) {
                    if (NetworkUtils.isNetworkAvailable(ClassroomConfig.get().context)) {
                        reportPublishStreamResult(2)
                    } else {
                        reportPublishStreamResult(4)
                    }
                }
            })
    }

    private fun markPublishedType(type: Int) {
        // Bits accumulate by OR. With target 3, an audio frame makes the mask 1 and a later video
        // frame makes it 3, which matches and reports status 0.
        publishedTypes.set(publishedTypes.get() or type)
        if (publishedTypes.get() == targetType) {
            reportPublishStreamResult(0)
            publishDisposable.dispose()
        }
    }

    private fun reportPublishStreamResult(status: Int) {
        // Each path that reports ends by setting linkmicActive to false, so one attempt reports at
        // most once.
        if (!linkmicActive) {
            return
        }
        val typeName = linkmicTypeName(publishedTypes.get())
        val duration = RealTime.currentTimeMillis() - linkmicStartTime

        Bundle().apply {
            putInt("status", status)
            putString("final_linkmic_type", typeName)
            putString("target_linkmic_type", linkmicTypeName(targetType))
            putLong("duration", duration)
            putString("trace_id", QualityMonitor.formatTraceId(linkmicTraceTime))
            RtcLog.info("linkmic_link_end", this)
        }

        linkmicTraceTime = 0L


        val deviceScore = round(ClassroomConfig.get().deviceConfig.deviceScoreProvider.invoke().toDouble())

        val commonMetricData =
            JSONObject().put("push_stream_result", status).put("device_score", deviceScore)
                .put("type", typeName)

        // The duration is attached only when every target bit was published. A timeout with mask 1
        // and target 3 sends type "audio" with no duration.
        val commonCategoryData = if (publishedTypes.get() == targetType) {
            JSONObject().put("push_stream_duration", duration)
        } else {
            null
        }
        ESDKMonitor.sendEvent("classroom_rtc_service", commonMetricData, commonCategoryData)
        RtcLog.info("reportPublishStreamResult$commonMetricData")

        // Reset so that later frames or type changes cannot match a finished attempt.
        publishedTypes.set(0)
        targetType = 0
        linkmicActive = false
    }


    private fun linkmicTypeName(type: Int): String {
        // The combined case is checked first, and bits above 2 are ignored when bit 1 or 2 is set.
        // So 7 gives video_audio, while 4 gives "4" and 0 gives "0".
        return when {
            (type and 3) == 3 -> "video_audio"
            (type and 2) == 2 -> "video"
            (type and 1) == 1 -> "audio"
            else -> type.toString()
        }
    }

    fun onFirstLocalVideoFrame() {
        RtcLog.info("onFirstLocalVideoFrame")
        localFrameSubject.onNext(2)
    }

    fun onFirstLocalAudioFrame() {
        RtcLog.info("onFirstLocalAudioFrame")
        localFrameSubject.onNext(1)
    }

    fun onFirstRemoteScreenFrame() {
        RtcLog.info("onFirstRemoteScreenFrame")
    }

    fun onScreenStreamRemove() {
        RtcLog.info("onScreenStreamRemove")
    }

    fun reportStartPreview(width: Int, height: Int, frameRate: Int, isPreviewCustomize: Boolean) {
        Bundle().apply {
            putInt("width", width)
            putInt("height", height)
            putInt("frameRate", frameRate)
            putBoolean("isPreviewCustomize", isPreviewCustomize)
            RtcLog.info("startPreview", this)
        }
    }


    /**
     * 移除推流 type
     */
    fun removePublishType(type: Int) {
        // The bits are cleared from both masks. If what remains is already published, the attempt
        // completes with 0. For example, target 3 with mask 1, removing 2, leaves 1 == 1. Removing
        // every bit before any frame gives 0 == 0 and also completes.
        targetType = targetType and (type.inv())
        publishedTypes.set(publishedTypes.get() and type.inv())
        if (publishedTypes.get() == targetType && linkmicActive) {
            reportPublishStreamResult(0)
            publishDisposable.dispose()
        }
    }

    /**
     * Adding a bit that was already published can complete the attempt immediately.
     */
    fun addTargetType(type: Int) {
        targetType = targetType or type
        if (publishedTypes.get() == targetType && linkmicActive) {
            reportPublishStreamResult(0)
            publishDisposable.dispose()
        }
    }

    fun clear() {
        if (::publishDisposable.isInitialized && !publishDisposable.isDisposed) {
            publishDisposable.dispose()
        }
        // Every tracked room goes through onJoinChannelSuccess with -1, but only rooms with an
        // open attempt produce a report.
        joinChannelDataMap.forEach { (t, _) ->
            onJoinChannelSuccess(t, -1)
        }
        joinChannelDataMap.clear()

        // The subscription is already disposed at this point, so no timeout report can follow this
        // status-3 report.
        if (linkmicActive) {
            reportPublishStreamResult(3)
        }
    }

    private fun isCurrentRoom(roomId: String?) = ClassroomConfig.get().roomId == roomId

    companion object
}
