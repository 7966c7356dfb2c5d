/*
 * Adds playback quality reporting around the base room manager's enter sequence, reporting as a
 * student with the playback upload type. enterRoom decorates the Completable from
 * super.enterRoom(): subscribing stamps enterTime and logs a begin event, the trackEnterDuration
 * callback logs and sends a status 0 result with the entry duration, and doOnError maps the
 * failure to a status code and reports it. The three callbacks share enterTime, so the begin and
 * end events pass the same start time to formatTraceId, and both end paths reset it to 0.
 */
package com.edu.classroom.room

import android.os.Bundle
import androidx.core.os.bundleOf
import com.edu.classroom.base.network.ApiServerException
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.player.PlayerException
import com.edu.classroom.base.rxjava.trackEnterDuration
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.message.MsgFetchException
import com.edu.classroom.message.MsgParseException
import com.edu.classroom.message.MsgPersistException
import com.edu.classroom.playback.utils.PlaybackLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.common.ClientType
import edu.drariza.room.RoomDataRoleType
import edu.drariza.room.RoomDataUploadType
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.json.JSONObject

/**
 * Description: 回放课教室管理器
 *
 * @param roomId 教室 ID
 */
class PlaybackRoomManager(roomId: String, clientType: ClientType): AbsRoomManager(roomId, clientType) {

    /**
     * 教室进入起始时间
     */
    private var enterTime: Long = 0L

    /**
     * 获取上传类型
     */
    override val uploadType: RoomDataUploadType
        get() = RoomDataUploadType.RoomDataUploadTypePlayback

    /**
     * 获取角色类型
     */
    override val roleType: RoomDataRoleType
        get() = RoomDataRoleType.RoomDataRoleTypeStudent

    /**
     * 进入教室
     */
    override fun enterRoom(): Completable {
        // A patch can supply the whole Completable, in which case no base entry or reporting is
        // set up here.
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 8243)
        if (proxyResult.isSupported) {
            return proxyResult.result as Completable
        }
        /**+ 上报开始*/
        return super.enterRoom()
            .doOnSubscribe(object : Consumer<Any> { override fun accept(it: Any) = onEnterBegin(it as Disposable)
            fun onEnterBegin(dis: Disposable) {
                if (PatchProxy.proxy(arrayOf(dis), this, patchRedirect, false, 8244).isSupported) {
                    return
                }
                // Taken when subscription starts, so every new subscription restarts the clock
                // used for the trace id.
                enterTime = RealTime.currentTimeMillis()
                val bundle = Bundle()
                bundle.putString("trace_id", QualityMonitor.formatTraceId(enterTime))
                PlaybackLog.infoEvent("playback_enter_begin", bundle)
            }
            })
            /**+ 上报进入结果*/
            .trackEnterDuration(object : Function1<Long, Unit> { override fun invoke(it: Long) = onEnterResult(it); fun onEnterResult(duration: Long) {
                if (PatchProxy.proxy(arrayOf(duration), this, patchRedirect, false, 8245).isSupported) {
                    return
                }
                val durationNew: Long
                // Prefers the QualityMonitor cumulative time over the measured duration and falls
                // back when it is not positive: cumulative 1200 with duration 850 reports 1200,
                // and cumulative 0 reports 850. The counter is reset right after the read.
                val cumulativeTime: Long = QualityMonitor.getCumulativeTime()
                QualityMonitor.resetTimes()
                var enterDuration = cumulativeTime
                if (cumulativeTime <= 0) {
                    enterDuration = duration
                }
                val status = 0
                PlaybackLog.infoEvent("playback_enter_end", bundleOf("duration" to enterDuration, "status" to status, "trace_id" to QualityMonitor.formatTraceId(enterTime), "api_errno" to status))
                // Cleared after the trace id is built so a stale start is not reused.
                enterTime = 0L
                durationNew =  enterDuration ;
                // Both values are sent so the raw duration can be compared with the chosen one.
                ESDKMonitor.sendEvent("classroom_playback_service", JSONObject().put("playback_enter_result", status),JSONObject().put("playback_enter_duration", duration).put("playback_enter_duration_new", durationNew))
            }
            })
            .doOnError(object : Consumer<Any> { override fun accept(it: Any) = onEnterError(it as Throwable)
            fun onEnterError(t: Throwable) {
                if (PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 8246).isSupported) {
                    return
                }
                var apiErrno = 0
                // The first matching branch wins: server errors give 1 and carry errNo into
                // api_errno, message fetch, parse or persist errors give 2, player errors 3,
                // IllegalStateException 4, and anything else 999. api_errno stays 0 outside server
                // errors.
                val result = when (t) {
                    is ApiServerException -> {
                        apiErrno = t.errNo
                        1
                    }
                    is MsgFetchException, is MsgParseException, is MsgPersistException -> 2
                    is IllegalStateException -> 4
                    is PlayerException -> 3
                    else -> 999
                }
                PlaybackLog.errorEvent("playback_enter_end", t, bundleOf("status" to result, "api_errno" to apiErrno, "trace_id" to QualityMonitor.formatTraceId(enterTime)))
                enterTime = 0L
                // Unlike the success path, only the result code is sent here, with no duration
                // metrics.
                ESDKMonitor.sendEvent("classroom_playback_service", JSONObject().put("playback_enter_result", result), null)
            }
            })
    }

    /**
     * patchRedirect is read by the proxy checks in enterRoom and in its three callbacks.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
