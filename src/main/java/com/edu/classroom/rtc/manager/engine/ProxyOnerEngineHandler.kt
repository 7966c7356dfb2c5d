/*
 * Sits between the RTC engine and one downstream handler, passing each engine callback on and
 * recording a subset of them as events. Every callback first calls the same method on `delegate`,
 * if one is attached, and only then writes to `RtcEventLog` where it logs at all. So the handler
 * has seen the event even if the log call that follows throws. With no handler attached, the
 * logging callbacks still record and the rest do nothing. The single handler slot is shared by
 * three setters. The log-report path reads one setting once and caches it for the object's
 * lifetime.
 */
package com.edu.classroom.rtc.manager.engine

import android.graphics.Rect
import com.edu.classroom.base.log.KeyLogUtil
import com.edu.classroom.base.rtccommon.IOnerProxyEngineHandlerProvider
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.compat.IClassroomOnerEngineHandler
import com.edu.classroom.compat.oner.ClassroomOnerDefines
import com.edu.classroom.rtc.api.RtcEventLog
import org.json.JSONObject

/**
 * Forwards every engine callback to the attached handler and records selected events in [RtcEventLog].
 */
class ProxyOnerEngineHandler : IClassroomOnerEngineHandler(), IOnerProxyEngineHandlerProvider {

    /**
     * The one downstream handler. `bindEngineHandler`, `setEngineHandler` and `setDelegate` all
     * write this field, so whichever runs last wins. Passing null detaches it, leaving only the
     * `RtcEventLog` side effects.
     */
    private var delegate: IClassroomOnerEngineHandler? = null
    /**
     * Read on the first `onLogReport` and cached from then on, so later changes to the settings do
     * not take effect for this instance. A missing `rtcSettings()` or a null or false
     * `isPrintToALog` all come out as false through the `== true` comparison.
     */
    private val isPrintToALogLazy = lazy {
        ClassroomSettingsManager.coreSettings.rtcSettings()?.isPrintToALog == true
    }

    /**
     * Not an interface override, but it writes the same slot as `setEngineHandler` and
     * `setDelegate`. Calling any one of them replaces a handler set by another.
     */
    fun bindEngineHandler(engineHandler: IClassroomOnerEngineHandler?) {
        delegate = engineHandler
    }

    override fun onRemoteAudioStop(trackId: String?) {
        delegate?.onRemoteAudioStop(trackId)
    }

    override fun onLocalAudioStats(stats: IClassroomOnerEngineHandler.LocalAudioStats?) {
        delegate?.onLocalAudioStats(stats)
    }

    override fun onFallbackOrRecover(
        roomId: String?,
        userId: String?,
        isFallback: Boolean,
        reason: ClassroomOnerDefines.OnerFallbackOrRecoverReason?
    ) {
        delegate?.onFallbackOrRecover(roomId, userId, isFallback, reason)
    }

    override fun onNetworkStats(currentUserId: String?, stat: IClassroomOnerEngineHandler.RtcStats?) {
        delegate?.onNetworkStats(currentUserId, stat)
    }

    override fun onFirstRemoteAudioFrame(roomId: String?, userId: String?, elapsed: Int) {
        // The handler is called before the event is logged.
        delegate?.onFirstRemoteAudioFrame(roomId, userId, elapsed)
        RtcEventLog.logFirstRemoteAudio(userId!!, elapsed)
    }

    override fun onError(code: Int) {
        // The code is passed to the handler and logged unchanged. `onWarning` below only forwards
        // and is never recorded.
        delegate?.onError(code)
        RtcEventLog.logEngineError(code)
    }

    override fun onFormatNotSupport(roomId: String?, code: Int, width: Short, height: Short) {
        delegate?.onFormatNotSupport(roomId, code, width, height)
    }

    override fun onWarning(code: Int) {
        delegate?.onWarning(code)
    }

    override fun onLocalVideoStateChanged(roomId: String?, userId: String?, state: Int, reason: Int) {
        delegate?.onLocalVideoStateChanged(roomId, userId, state, reason)
    }

    override fun onUserEnableVideo(roomId: String?, userId: String?, enabled: Boolean) {
        delegate?.onUserEnableVideo(roomId, userId, enabled)
    }

    override fun onAudioRouteChanged(route: Int) {
        delegate?.onAudioRouteChanged(route)
    }

    override fun onUserJoined(roomId: String?, userId: String?, role: Int, state: Int, elapsed: Int) {
        // Only the room and user reach the log, with a null user logged as an empty string; role,
        // state and elapsed go to the handler alone.
        delegate?.onUserJoined(roomId, userId, role, state, elapsed)
        RtcEventLog.logUserJoin(roomId, userId ?: "")
    }

    override fun onUserMuteAudio(roomId: String?, userId: String?, state: Int, reason: Int, elapsed: Int) {
        delegate?.onUserMuteAudio(roomId, userId, state, reason, elapsed)
    }

    override fun onRemoteVideoStateChanged(roomId: String?, userId: String?, state: Int, reason: Int, elapsed: Int) {
        delegate?.onRemoteVideoStateChanged(roomId, userId, state, reason, elapsed)
    }

    override fun onMusicPlayFinished() {
        delegate?.onMusicPlayFinished()
    }

    override fun onLocalAudioStateChanged(roomId: String?, userId: String?, state: Int, reason: Int) {
        delegate?.onLocalAudioStateChanged(roomId, userId, state, reason)
    }

    override fun onConnectionBanned() {
        delegate?.onConnectionBanned()
    }

    override fun onLuckyCallback(code: Int, roomId: String?, message: String?) {
        delegate?.onLuckyCallback(code, roomId, message)
    }

    override fun onNetworkTypeChanged(type: Int) {
        // The log call takes no arguments, so only the fact of a change is recorded; the new type
        // value goes to the handler only.
        delegate?.onNetworkTypeChanged(type)
        RtcEventLog.logNetworkTypeChanged()
    }

    override fun onRemoteAudioStats(roomId: String?, stats: IClassroomOnerEngineHandler.RemoteAudioStats?) {
        delegate?.onRemoteAudioStats(roomId, stats)
    }

    override fun onVideoSizeChanged(roomId: String?, userId: String?, width: Int, height: Int, rotation: Int) {
        delegate?.onVideoSizeChanged(roomId, userId, width, height, rotation)
    }

    override fun onStartRtmpVideoMix(url: String?) {
        delegate?.onStartRtmpVideoMix(url)
    }

    override fun onUserOffline(roomId: String?, userId: String?, reason: Int) {
        delegate?.onUserOffline(roomId, userId, reason)
        // Unlike the neighbouring callbacks, `userId` is passed to the log as is, without the
        // empty-string fallback, together with the reason.
        RtcEventLog.logUserOffline(roomId, userId, reason)
    }

    override fun onAudioFileEnd() {
        delegate?.onAudioFileEnd()
    }

    override fun onLogReport(level: ClassroomOnerDefines.OnerRtcLogLevel?, message: String?, throwable: Throwable?) {
        // The handler receives every report regardless of the setting; the setting only decides
        // whether the message is also written through `KeyLogUtil`.
        delegate?.onLogReport(level, message, throwable)
        // The first call here triggers the one-time settings read behind `isPrintToALogLazy`.
        if (isPrintToALog()) {
            KeyLogUtil.d(message)
        }
    }

    override fun onLocalVideoStats(stats: IClassroomOnerEngineHandler.LocalVideoStats?) {
        delegate?.onLocalVideoStats(stats)
    }

    override fun onStreamMessageError(userId: String?, streamId: Int, code: Int, missed: Int, cached: Int) {
        delegate?.onStreamMessageError(userId, streamId, code, missed, cached)
    }

    override fun onJoinChannelSuccess(roomId: String, userId: String, elapsed: Int) {
        delegate?.onJoinChannelSuccess(roomId, userId, elapsed)
        // Only `elapsed` is recorded; the room and user ids reach the handler alone.
        // `onRejoinChannelSuccess` below is not logged.
        RtcEventLog.logJoinChannelSuccess(elapsed)
    }

    override fun onPlayMicMusic(playing: Boolean) {
        delegate?.onPlayMicMusic(playing)
    }

    override fun onRejoinChannelSuccess(roomId: String?, elapsed: Int) {
        delegate?.onRejoinChannelSuccess(roomId, elapsed)
    }

    override fun onInitVideoEngineSuccess() {
        delegate?.onInitVideoEngineSuccess()
    }

    override fun onFirstLocalAudioFrame(roomId: String?, userId: String?, elapsed: Int) {
        delegate?.onFirstLocalAudioFrame(roomId, userId, elapsed)
    }

    override fun onUserEnableLocalAudio(roomId: String?, userId: String?, enabled: Boolean) {
        delegate?.onUserEnableLocalAudio(roomId, userId, enabled)
        // Records the user, with null turned into an empty string, and the enabled flag; the room
        // id is not logged.
        RtcEventLog.logUserEnableLocalAudio(userId ?: "", enabled)
    }

    override fun onLeaveChannel(roomId: String?, userId: String?, duration: Int) {
        delegate?.onLeaveChannel(roomId, userId, duration)
        // Records only that the channel was left; room, user and duration go to the handler.
        RtcEventLog.logLeaveChannel()
    }

    override fun onRtcStats(roomId: String?, userId: String?, stats: IClassroomOnerEngineHandler.RtcStats?) {
        delegate?.onRtcStats(roomId, userId, stats)
    }

    override fun onUserMuteVideo(userId: String?, muted: Boolean) {
        delegate?.onUserMuteVideo(userId, muted)
    }

    override fun onHostSubmitPlayScoreEvent(success: Boolean) {
        delegate?.onHostSubmitPlayScoreEvent(success)
    }

    override fun onFirstLocalVideoFramePublished(roomId: String?, elapsed: Int) {
        delegate?.onFirstLocalVideoFramePublished(roomId, elapsed)
    }

    override fun onStreamMessage(uid: String?, data: String?) {
        // Logged once per message with no payload, so the message data itself never reaches the
        // event log.
        delegate?.onStreamMessage(uid, data)
        RtcEventLog.logStreamMessage()
    }

    override fun onStopLocalVideoTranscoder() {
        delegate?.onStopLocalVideoTranscoder()
    }

    override fun onRemoteVideoStats(roomId: String?, stats: IClassroomOnerEngineHandler.RemoteVideoStats?) {
        delegate?.onRemoteVideoStats(roomId, stats)
    }

    override fun onSendErrorStats(type: Int, code: Int, count: Int) {
        // Type, code and count go only to the handler; the log call records just that a send error
        // happened.
        delegate?.onSendErrorStats(type, code, count)
        RtcEventLog.logSendError()
    }

    override fun onAudioSourceFileFinished() {
        delegate?.onAudioSourceFileFinished()
    }

    override fun onLastmileQuality(quality: Int) {
        delegate?.onLastmileQuality(quality)
    }

    override fun onCapturedAudioFrame(roomId: String?, length: Int, data: ByteArray?) {
        delegate?.onCapturedAudioFrame(roomId, length, data)
    }

    override fun onCameraFocusChanged(rect: Rect?) {
        delegate?.onCameraFocusChanged(rect)
    }

    override fun onMusicPlayStart() {
        delegate?.onMusicPlayStart()
    }

    override fun onConnectionInterrupted(roomId: String?) {
        delegate?.onConnectionInterrupted(roomId)
        // Records the interruption without the room id.
        RtcEventLog.logConnectionInterrupt()
    }

    override fun onPlayMicMusicStart() {
        delegate?.onPlayMicMusicStart()
    }

    override fun onUserEnableAudio(roomId: String?, userId: String?, enabled: Boolean) {
        delegate?.onUserEnableAudio(roomId, userId, enabled)
    }

    override fun onMusicPlayStop() {
        delegate?.onMusicPlayStop()
    }

    override fun onReconnectServerFailed() {
        delegate?.onReconnectServerFailed()
        // This callback and `onReconnectServerSucceed` below each record their outcome with no
        // arguments.
        RtcEventLog.logReconnectServerFailed()
    }

    override fun onRemoteAudioLevels(infos: Array<out IClassroomOnerEngineHandler.AudioVolumeInfo>?, totalVolume: Int) {
        delegate?.onRemoteAudioLevels(infos, totalVolume)
    }

    override fun onReconnectServerSucceed() {
        delegate?.onReconnectServerSucceed()
        RtcEventLog.logReconnectServerSucceed()
    }

    override fun onLastmileProbeResult() {
        delegate?.onLastmileProbeResult()
    }

    override fun onDeviceStateChanged(roomId: String?, deviceId: String?, state: Int) {
        delegate?.onDeviceStateChanged(roomId, deviceId, state)
        // The device state value is not logged, only the room and device id, with a null device id
        // logged as an empty string.
        RtcEventLog.logDeviceStateChanged(roomId, deviceId ?: "")
    }

    override fun onStreamRemoved(roomId: String?) {
        delegate?.onStreamRemoved(roomId)
    }

    override fun onFirstRemoteDataReceive(roomId: String?, userId: String?, elapsed: Int) {
        delegate?.onFirstRemoteDataReceive(roomId, userId, elapsed)
        // Records room, user and elapsed; a null user is logged as an empty string.
        RtcEventLog.logFirstRemoteData(roomId, userId ?: "", elapsed)
    }

    override fun onNetworkQuality(roomId: String?, userId: String?, txQuality: Int, rxQuality: Int) {
        delegate?.onNetworkQuality(roomId, userId, txQuality, rxQuality)
        // Only quality levels of 3 and above are recorded.
        if (txQuality >= 3 || rxQuality >= 3) {
            // Either direction alone is enough. For example, tx 1 with rx 4 is logged because rx
            // meets the bar, while tx 2 with rx 2 is not logged.
            RtcEventLog.logNetworkQuality(userId, txQuality, rxQuality)
        }
    }

    override fun onJsonMessage(roomId: String?, json: JSONObject?) {
        delegate?.onJsonMessage(roomId, json)
    }

    override fun onRemoteAudioStateChanged(roomId: String?, userId: String?, state: Int, reason: Int, elapsed: Int) {
        delegate?.onRemoteAudioStateChanged(roomId, userId, state, reason, elapsed)
    }

    override fun onUserEnableLocalVideo(roomId: String?, userId: String?, enabled: Boolean) {
        delegate?.onUserEnableLocalVideo(roomId, userId, enabled)
        RtcEventLog.logUserEnableLocalVideo(userId ?: "", enabled)
    }

    override fun onFirstRemoteVideoFrame(roomId: String?, userId: String?, elapsed: Int) {
        delegate?.onFirstRemoteVideoFrame(roomId, userId, elapsed)
    }

    override fun onConnectionStateChanged(roomId: String?, userId: String?, state: Int) {
        delegate?.onConnectionStateChanged(roomId, userId, state)
        // Only the state value is recorded; the room and user ids go to the handler alone.
        RtcEventLog.logConnectionState(state)
    }

    override fun onStreamPublishChanged(roomId: String?, userId: String?, published: Boolean) {
        delegate?.onStreamPublishChanged(roomId, userId, published)
        // Chooses between two log events by the flag. `published = true` with user "u1" records a
        // published event for "u1"; false records an unpublished one. In both cases null is logged
        // as an empty string.
        if (published) {
            RtcEventLog.logStreamPublished(userId ?: "")
        } else {
            RtcEventLog.logStreamUnpublished(userId ?: "")
        }
    }

    override fun onMusicPlayFinish() {
        delegate?.onMusicPlayFinish()
    }

    override fun onMediaRelayStateChanged(state: Int, code: Int) {
        delegate?.onMediaRelayStateChanged(state, code)
    }

    override fun onHandDetectResult(result: IClassroomOnerEngineHandler.OnerHandDetectResult?) {
        delegate?.onHandDetectResult(result)
    }

    /**
     * Same effect as `bindEngineHandler`; this is the override required by
     * `IOnerProxyEngineHandlerProvider` or the base class.
     */
    override fun setEngineHandler(engineHandler: IClassroomOnerEngineHandler?) {
        delegate = engineHandler
    }

    /** The same slot again, under the name the RTC engines set their handler by. */
    override fun setDelegate(handler: IClassroomOnerEngineHandler?) {
        delegate = handler
    }

    override fun onRtmpStateChanged(url: String?, state: Int, code: Int, extra: Int) {
        delegate?.onRtmpStateChanged(url, state, code, extra)
    }

    override fun onRemoteAudioStart(trackId: String?, sei: String?) {
        delegate?.onRemoteAudioStart(trackId, sei)
    }

    // The engine's callbacks as ClassRoomConvert reports them, forwarded like the ones above; the
    // user join, error, connection state and network type are recorded as in their overloads above.
    override fun onUserJoined(channel: String?, uid: String?, elapsed: Int) {
        delegate?.onUserJoined(channel, uid, elapsed)
        // Mirrors the five-argument `onUserJoined`, with `channel` taking the room's place in the
        // log call.
        RtcEventLog.logUserJoin(channel, uid ?: "")
    }
    override fun onError(channel: String?, uid: String?, err: Int) {
        delegate?.onError(channel, uid, err)
        // Records the error code under the same log event as the single-argument `onError`, so the
        // two overloads cannot be told apart in the log.
        RtcEventLog.logEngineError(err)
    }
    override fun onConnectionStateChanged(channel: String?, uid: String?, state: Int, reason: Int) {
        delegate?.onConnectionStateChanged(channel, uid, state, reason)
        // The reason goes to the handler only; the log receives the state, as in the
        // three-argument overload.
        RtcEventLog.logConnectionState(state)
    }
    override fun onNetworkTypeChanged(oldType: Int, newType: Int) {
        delegate?.onNetworkTypeChanged(oldType, newType)
        // Both the old and new types are dropped from the log entry; the handler receives both.
        RtcEventLog.logNetworkTypeChanged()
    }
    /**
     * From here down each override is a pure forward. None of them reaches `RtcEventLog`, and with
     * no handler attached they do nothing.
     */
    override fun onRejoinChannelSuccess(channel: String?, uid: String?, elapsed: Int) { delegate?.onRejoinChannelSuccess(channel, uid, elapsed) }
    override fun onFirstRemoteVideoFrame(channel: String?, uid: String?, width: Int, height: Int, elapsed: Int) { delegate?.onFirstRemoteVideoFrame(channel, uid, width, height, elapsed) }
    override fun onFirstRemoteScreenFrame(uid: String?, width: Int, height: Int, elapsed: Int) { delegate?.onFirstRemoteScreenFrame(uid, width, height, elapsed) }
    override fun onFirstLocalAudioFrame(elapsed: Int) { delegate?.onFirstLocalAudioFrame(elapsed) }
    override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) { delegate?.onFirstLocalVideoFrame(width, height, elapsed) }
    override fun onScreenStreamRemove(userId: String?, streamId: String?) { delegate?.onScreenStreamRemove(userId, streamId) }
    override fun onRtcStats(channel: String?, stats: IClassroomOnerEngineHandler.RtcStats?) { delegate?.onRtcStats(channel, stats) }
    override fun onLogReport(logType: String?, logExtr: JSONObject?) { delegate?.onLogReport(logType, logExtr) }
    override fun onAudioVolumeIndication(infos: Array<out IClassroomOnerEngineHandler.AudioVolumeInfo>?, totalVolume: Int) { delegate?.onAudioVolumeIndication(infos, totalVolume) }
    /**
     * Parameters are passed through in the same order under the names they carry.
     */
    override fun onStreamStateChanged(s: String?, s1: String?, i: Int) { delegate?.onStreamStateChanged(s, s1, i) }
    override fun onVideoEffectHandDetectResult(result: IClassroomOnerEngineHandler.OnerHandDetectResult?) { delegate?.onVideoEffectHandDetectResult(result) }
    override fun onMediaEngineLoadSuccess() { delegate?.onMediaEngineLoadSuccess() }
    override fun onRemoteRtcStats(channel: String?, uid: String?, stats: IClassroomOnerEngineHandler.RtcStats?) { delegate?.onRemoteRtcStats(channel, uid, stats) }
    override fun onRemoteRoleChanged(channel: String?, uid: String?, role: Int) { delegate?.onRemoteRoleChanged(channel, uid, role) }
    override fun onAudioDeviceReady() { delegate?.onAudioDeviceReady() }
    override fun onVideoDeviceReady(channel: String?, uid: String?) { delegate?.onVideoDeviceReady(channel, uid) }
    /**
     * Stopping the engine does not clear `delegate`; the handler stays attached until a setter
     * replaces it.
     */
    override fun onEngineStopped() { delegate?.onEngineStopped() }

    /**
     * Reads `isPrintToALogLazy.value`, which runs the settings lookup only on the first call.
     */
    private fun isPrintToALog(): Boolean =
        isPrintToALogLazy.value
}
