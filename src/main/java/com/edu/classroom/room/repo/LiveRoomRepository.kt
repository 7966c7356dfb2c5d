/*
 * Sends enter and exit room requests through LiveRoomApi and reports timing and outcome to
 * RoomLog, QualityMonitor and ESDKMonitor. enterRoom records its start time in enterStartTime,
 * sends the request, then logs either a success or a classified error. It maps the response
 * through the overridable toEnterRoomInfo. enterStartTime is shared with exitRoom: a non-zero
 * value there means an enter call is still in flight, and exitRoom logs that as an abandoned enter
 * before sending its own request.
 */
package com.edu.classroom.room.repo

import androidx.core.os.bundleOf
import com.bytedance.common.utility.NetworkUtils
import com.edu.classroom.base.sdkmonitor.SDKMonitorHelper
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.base.network.ApiServerException
import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.base.rxjava.withMonitor
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.room.RoomLog
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.room.module.LiveRoomInfo
import com.edu.classroom.room.repo.api.LiveRoomApi
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager

import edu.drariza.common.ClientType
import edu.drariza.room.EnterRoomRequest
import edu.drariza.room.EnterRoomResponse
import edu.drariza.room.ExitRoomRequest

import io.reactivex.Completable
import io.reactivex.Single

import org.json.JSONObject

@ClassroomScope
open class LiveRoomRepository(private val retrofit: IRetrofit, private val source: String) :
    RoomRepository {

    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var statisticsManager: IRoomEnvStatisticsManager

    /**
     * The Retrofit proxy is created on the first enter or exit call and reused afterwards.
     */
    private val roomApi: LiveRoomApi by lazy { retrofit.create(LiveRoomApi::class.java) }

    /**
     * Start of the pending enter request in wall-clock milliseconds, where 0 means none is
     * pending; success and error both reset it.
     */
    private var enterStartTime = 0L

    override fun enterRoom(roomId: String, type: ClientType?): Single<EnterRoomInfo> {
        QualityMonitor.onEnterRoomBegin()
        enterStartTime = System.currentTimeMillis()
        RoomLog.info("room_enter_api_begin", bundleOf(
                "trace_id" to QualityMonitor.formatTraceId(enterStartTime),
                "enter_room_action_id" to QualityMonitor.enterRoomActionId))
        // A null client type falls back to the normal student type.
        val request = EnterRoomRequest(roomId, type ?: ClientType.ClientTypeStudentNormal, false)
        // The withMonitor block logs status 0 and errno 0, so the code treats it as the success
        // path; its duration comes from withMonitor, not from enterStartTime.
        return roomApi.enterClassroom(request)
                .withMonitor { _, duration ->
                    RoomLog.info("room_enter_api_end", bundleOf(
                            "status" to 0,
                            "trace_id" to QualityMonitor.formatTraceId(enterStartTime),
                            "enter_room_action_id" to QualityMonitor.enterRoomActionId,
                            "source" to source,
                            "enter_type" to QualityMonitor.enterType,
                            "api_errno" to 0,
                            "duration" to duration,
                            "monitorsdk" to SDKMonitorHelper.isInitialized))
                    // Clearing the start time stops a later exitRoom from logging this enter as
                    // abandoned.
                    enterStartTime = 0L
                    QualityMonitor.onEnterRoomInterface(true)
                    // Math.rint rounds to the nearest whole number with ties to even, so 72.5
                    // becomes 72 and 73.5 becomes 74.
                    val deviceScore = Math.rint(ClassroomConfig.get().deviceConfig.deviceScore.invoke().toDouble())
                    ESDKMonitor.sendEvent("classroom_room_service",
                            JSONObject().put("enter_api_result", 0).put("device_score", deviceScore),
                            JSONObject().put("enter_api_duration", duration))
                }
                .doOnError { e ->
                    var errno = 0
                    // Status -2 marks a server error and keeps its errNo. Status -1 marks any
                    // other failure while the network is reachable, and -4 marks a failure with no
                    // network.
                    val status = when (e) {
                        is ApiServerException -> {
                            errno = e.errNo
                            ESDKMonitor.sendEvent("classroom_room_service",
                                    JSONObject().put("enter_room_api_errno", errno))
                            -2
                        }
                        else -> if (NetworkUtils.isNetworkAvailable(ClassroomConfig.get().context)) -1 else -4
                    }
                    // If the start time was already cleared, the duration is reported as -1 rather
                    // than a bogus span since epoch 0.
                    val duration = if (enterStartTime > 0) {
                        System.currentTimeMillis() - enterStartTime
                    } else -1L
                    RoomLog.error(
                            "room_enter_api_end",
                            e,
                            bundleOf(
                                    "status" to status,
                                    "trace_id" to QualityMonitor.formatTraceId(enterStartTime),
                                    "api_errno" to errno,
                                    "duration" to duration,
                                    "source" to source,
                                    "enter_type" to QualityMonitor.enterType,
                                    "enter_room_action_id" to QualityMonitor.enterRoomActionId))
                    enterStartTime = 0
                    QualityMonitor.onEnterRoomInterface(false, errno)
                    val deviceScore = Math.rint(ClassroomConfig.get().deviceConfig.deviceScore.invoke().toDouble())
                    // The error event passes null for the third argument and puts the errno in the
                    // fourth, unlike the success event.
                    ESDKMonitor.sendEvent("classroom_room_service",
                            JSONObject().put("enter_api_result", status).put("device_score", deviceScore),
                            null,
                            JSONObject().put("enter_api_errno", errno))
                }
                .map { toEnterRoomInfo(it) }
    }

    /**
     * Open so subclasses can build a different EnterRoomInfo from the same response, as the AI
     * record repository does.
     */
    open fun toEnterRoomInfo(response: EnterRoomResponse): EnterRoomInfo {
        // Heartbeat timeouts of 30 seconds or less fall back to 60 seconds.
        val timeoutSecond = if (response.heartbeat_timeout_second <= 30) {
            // For example, a timeout of 30 or 0 becomes 60, while 45 stays 45.
            60
        } else {
            response.heartbeat_timeout_second
        }
        return LiveRoomInfo(response.room_info, response.channel_conf, response.rtc_conf,
                response.fsm, response.user_state, response.deprecated_dual_stream_config,
                response.deprecated_stream_resolution_config, response.external_rtc_confs, response.rtc_conf_rules,
                response.deputy_rtc_confs, response.user_info, timeoutSecond, response.cover_info)
    }

    override fun exitRoom(roomId: String, type: ClientType?): Completable {
        // Status -3 in the log means the room was exited while the enter request had not yet
        // finished.
        if (enterStartTime > 0) {
            val duration = System.currentTimeMillis() - enterStartTime
            RoomLog.info("room_enter_api_end", bundleOf(
                    "status" to -3,
                    "trace_id" to QualityMonitor.formatTraceId(enterStartTime),
                    "duration" to duration,
                    "enter_room_action_id" to QualityMonitor.enterRoomActionId,
                    "enter_type" to QualityMonitor.enterType,
                    "api_errno" to 0
            ))
        }
        val request = ExitRoomRequest(roomId, type ?: ClientType.ClientTypeStudentNormal)
        // ignoreElement drops the exit response body, so callers only see completion or an error.
        return roomApi.exitClassroom(request).ignoreElement()
    }
}
