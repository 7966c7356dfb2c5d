/*
 * Collects every RTC callback the classroom handles into one abstract class whose members all have
 * empty bodies, so it cannot be instantiated as is, yet a subclass or object expression overrides
 * only the callbacks it cares about and inherits no-ops for the rest. The nested classes are
 * mutable holders that the stats, volume, alarm and hand-detection callbacks receive; most start
 * at -1 or 0 and are filled field by field. Many names are overloaded with different parameter
 * lists, and each overload is a separate method: overriding one never catches calls made to
 * another.
 */
package com.edu.classroom.compat

import android.graphics.Rect
import com.edu.classroom.compat.oner.ClassroomOnerDefines
import org.json.JSONObject

/**
 * The classroom's receiver of the RTC engine's callbacks (joins, users, streams, stats, network,
 * logs). Every callback does nothing unless overridden; the stats it hands on are the nested
 * classes below, copied from the engine's own.
 */
abstract class IClassroomOnerEngineHandler {

    /**
     * Statistics holder passed to onLeaveChannel, onUserRtcStats, both onRtcStats overloads,
     * onNetworkStats and onRemoteRtcStats. Every field starts at -1, so one the sender never set
     * still reads -1 instead of a believable 0.
     */
    class RtcStats {
        var totalDuration: Int = -1
        /**
         * Byte totals are Long while the rates are Int, so a total past Int.MAX_VALUE,
         * 2,147,483,647 bytes, still fits without wrapping negative.
         */
        var txBytes: Long = -1
        var rxBytes: Long = -1
        var txKBitRate: Int = -1
        var rxKBitRate: Int = -1
        var txAudioKBitRate: Int = -1
        var rxAudioKBitRate: Int = -1
        var txVideoKBitRate: Int = -1
        var rxVideoKBitRate: Int = -1
        var users: Int = -1
        var cpuTotalUsage: Double = -1.0
        var cpuAppUsage: Double = -1.0
        var txPacketLossRate: Float = -1f
        var rxPacketLossRate: Float = -1f
        var lastmileDelay: Int = -1
    }

    /**
     * Local video sending figures for onLocalVideoStats; like the other stats holders, unset
     * fields keep -1 and only reserved starts at 0.
     */
    class LocalVideoStats {
        /**
         * A Float beside the Int targetKBitrate: Kotlin rejects == between Float and Int, so
         * convert one side before comparing sent against target.
         */
        var sentKBitrate: Float = -1f
        var sentFrameRate: Int = -1
        var encoderOutputFrameRate: Int = -1
        var rendererOutputFrameRate: Int = -1
        var targetKBitrate: Int = -1
        var targetFrameRate: Int = -1
        var statsInterval: Int = -1
        var videoLostRatio: Float = -1f
        /**
         * Starts at 0, unlike the -1 of its neighbours, so an unset reserved cannot be told from a
         * real 0; the same holds in the three stats classes below.
         */
        var reserved: Int = 0
    }

    /**
     * Receiving figures of one remote user's video, handed to onRemoteVideoStats; uid says which
     * user and keeps its default until the sender fills it.
     */
    class RemoteVideoStats {
        var uid: String = ""
        var width: Int = -1
        var height: Int = -1
        var videoLossRate: Float = -1f
        var receivedKBitrate: Float = -1f
        var decoderOutputFrameRate: Int = -1
        var rendererOutputFrameRate: Int = -1
        var stallCount: Int = -1
        var e2eDelay: Int = -1
        /**
         * A Boolean has no -1, so the false default cannot be told from a reported false.
         */
        var isScreen: Boolean = false
        var statsInterval: Int = -1
        var reserved: Int = 0
    }

    /**
     * Local audio sending figures for onLocalAudioStats.
     */
    class LocalAudioStats {
        var audioLossRate: Float = -1f
        var sentKBitrate: Float = -1f
        var statsInterval: Int = -1
        var reserved: Int = 0
    }

    /**
     * Receiving figures of one remote user's audio, for onRemoteAudioStats; stallCount and
     * stallDuration both start at -1 like the rest.
     */
    class RemoteAudioStats {
        var uid: String = ""
        var audioLossRate: Float = -1f
        var receivedKBitrate: Float = -1f
        var stallCount: Int = -1
        var stallDuration: Int = -1
        var e2eDelay: Int = -1
        var statsInterval: Int = -1
        var reserved: Int = 0
    }

    /**
     * Unlike the stats holders, immutable: uid and volume are fixed at construction. Arrays of it
     * reach onAudioVolumeIndication and onRemoteAudioLevels together with a totalVolume.
     */
    class AudioVolumeInfo(val uid: String, val volume: Int)

    /**
     * Handed to onPerformanceAlarms with a level; its fields start at 0 rather than -1, so a zero
     * here may mean either unset or reported as zero.
     */
    class SourceWantedData {
        var width: Int = 0
        var height: Int = 0
        var frameRate: Int = 0
    }

    /**
     * One detected hand: four edge values, an action and a score, all starting at 0 and set by
     * whoever builds the result.
     */
    class OnerHandInfo {
        var left: Float = 0f
        var top: Float = 0f
        var right: Float = 0f
        var bottom: Float = 0f
        var action: Int = 0
        var score: Float = 0f
    }

    /**
     * Result of a hand detection, delivered through onHandDetected, onVideoEffectHandDetectResult
     * and onHandDetectResult.
     */
    class OnerHandDetectResult {
        var handInfo: Array<OnerHandInfo> = emptyArray()
        /**
         * Set separately from handInfo; nothing here keeps it equal to handInfo.size, so index by
         * the array's own size.
         */
        var handCount: Int = 0
    }

    /**
     * Takes non-null arguments, as do the first onLeaveChannel and onHandDetected; an override
     * must keep these types, since a nullable parameter would override nothing.
     */
    open fun onJoinChannelSuccess(channel: String, uid: String, elapsed: Int) {}
    open fun onRecovered() {}
    open fun onVideoRectChanged(r: Rect?) {}
    open fun onExtraInfo(s: String?, jsonObject: JSONObject?) {}
    open fun onUserLeft(s: String?) {}
    /**
     * One of three onLeaveChannel overloads, with () and (roomId, userId, duration) further down;
     * a call reaches only the overload whose parameter list it matches.
     */
    open fun onLeaveChannel(channel: String, uid: String, rtcStats: RtcStats) {}
    /**
     * onLoggerMessage and the second onLogReport take the same level, message and throwable; each
     * is its own method, so a handler that logs everything overrides all three.
     */
    open fun onRtcLog(level: ClassroomOnerDefines.OnerRtcLogLevel?, msg: String?, e: Throwable?) {}
    open fun onVideoSizeChanged(channel: String?, uid: String?, width: Int, height: Int, rotation: Int) {}
    open fun onDataReceived(s: String?, i: Int, bytes: ByteArray?) {}
    open fun onStatsReport(s: String?, i: Int, i1: Int, i2: Int) {}
    open fun onLocalMuteChanged(s: String?, s1: String?, b: Boolean) {}
    open fun onPeerMessage(i: Int, s: String?, s1: String?) {}
    /**
     * Takes only one Int; the four-argument onClientRoleChanged below is a different method.
     */
    open fun onClientRoleChanged(i: Int) {}
    open fun onServerEvent() {}
    open fun onRemoteAudioStats(roomId: String?, remoteStats: RemoteAudioStats?) {}
    open fun onUserMediaState(s: String?, s1: String?, i: Int, i1: Int) {}
    open fun onStreamStopped() {}
    open fun onUserJoinedChannel(s: String?, s1: String?, i: Int) {}
    open fun onMessageReceived(uid: String?, message: String?) {}
    open fun onDisconnected() {}
    open fun onAudioStarted() {}
    open fun onTranscodingUpdate(s: String?, s1: String?, i: Int, i1: Int, i2: Int) {}
    /**
     * The no-argument form; onConnectionLost(channel, uid) further down is separate.
     */
    open fun onConnectionLost() {}
    open fun onUserRtcStats(s: String?, userStats: RtcStats?) {}
    /**
     * onUserOffline(channel, uid, reason) below is a separate overload.
     */
    open fun onUserOffline(s: String?) {}
    open fun onLocalAudioStats(localAudioStats: LocalAudioStats?) {}
    open fun onConnectionRestored() {}
    open fun onRemoteVideoStats(roomId: String?, remoteStats: RemoteVideoStats?) {}
    open fun onStreamFailover(s: String?, s1: String?, i: Int) {}
    open fun onPacketStats(s: String?, s1: String?, i: Int, i1: Int, i2: Int) {}
    /**
     * Distinct from onStreamPublished(url, error) below, which takes a url and an error code.
     */
    open fun onStreamPublished(s: String?, s1: String?, i: Int, i1: Int, i2: Int) {}
    open fun onNetworkQualityChanged(i: Int) {}
    open fun onSpeedUpdate(uplink: Int, downlink: Int, totalKBytes: Float) {}
    open fun onValuesUpdated(i: Int, i1: Int) {}
    open fun onStreamMetadata(s: String?, s1: String?, i: Int, i1: Int) {}
    open fun onUserInfoUpdate(s: String?) {}
    open fun onMuteToggled(s: String?, s1: String?, b: Boolean) {}
    open fun onRoomInfo(s: String?, s1: String?, i: Int) {}
    open fun onTranscodingSnapshot(s: String?, s1: String?, i: Int, i1: Int, i2: Int) {}
    open fun onSubscribeResult(s: String?, s1: String?, i: Int) {}
    open fun onRemoteStateChanged(s: String?, s1: String?, b: Boolean) {}
    open fun onMediaEngineStarted(i: Int) {}
    open fun onTrackEvent(s: String?, s1: String?, i: Int) {}
    open fun onPublishToggled(s: String?, s1: String?, b: Boolean) {}
    open fun onStreamToggled(s: String?, s1: String?, b: Boolean) {}
    open fun onLocalVideoStats(localVideoStats: LocalVideoStats?) {}
    open fun onSessionRenew(s: String?, i: Int) {}
    /**
     * One Int here, while onNetworkTypeChanged(oldType, newType) below reports both types.
     */
    open fun onNetworkTypeChanged(type: Int) {}
    open fun onRejoinSuccess() {}
    open fun onEnableStateChanged(b: Boolean) {}
    open fun onStateToggled(b: Boolean) {}
    open fun onConnectionFallback(s: String?, s1: String?, b: Boolean, fallbackOrRecoverReason: ClassroomOnerDefines.OnerFallbackOrRecoverReason?) {}
    open fun onTokenExpired() {}
    open fun onAddressChanged(s: String?, s1: String?, i: Int, i1: Int) {}
    open fun onMediaStopped() {}
    /**
     * The out-projected array is read-only to the handler: Kotlin allows reading elements but not
     * storing into it. The array itself may be null.
     */
    open fun onAudioVolumeIndication(infos: Array<out AudioVolumeInfo>?, totalVolume: Int) {}
    open fun onUserStateChanged(s: String?, b: Boolean) {}
    open fun onUserIdentify(s: String?, i: Int) {}
    /**
     * Non-null result, whereas onVideoEffectHandDetectResult and onHandDetectResult receive a
     * nullable one.
     */
    open fun onHandDetected(result: OnerHandDetectResult) {}
    open fun onRegionUpdate(s: String?, i: Int, i1: Int, w: Int, h: Int) {}
    open fun onRoleChangeDone(i: Int) {}
    open fun onVideoStarted() {}
    open fun onPublishResult(s: String?, s1: String?, i: Int) {}
    open fun onFrameRateUpdate(s: String?, s1: String?, i: Int) {}
    open fun onStreamStateChanged(s: String?, s1: String?, i: Int) {}
    open fun onAudioFrameData(s: String?, i: Int, index: Short, sequence: Short) {}
    open fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {}
    open fun onReconnecting() {}
    /**
     * First of three onWarning overloads: a String here, (channel, uid, warn) and a bare Int code
     * below.
     */
    open fun onWarning(s: String?) {}
    open fun onWarningCleared() {}

    // The engine's callbacks as ClassRoomConvert forwards them (channel and uid first where the
    // engine has a room): every one does nothing by default.
    open fun onActiveSpeaker(uid: String?) {}
    open fun onApiCallExecuted(error: Int, api: String?, result: String?) {}
    open fun onAudioEffectFinished(soundId: Int) {}
    open fun onAudioMixingFinished() {}
    open fun onAudioQuality(uid: String?, quality: Int, delay: Short, lost: Short) {}
    open fun onAudioRouteChanged(routing: Int) {}
    open fun onCameraFocusAreaChanged(rect: Rect?) {}
    open fun onCameraReady() {}
    open fun onClientRoleChanged(channel: String?, uid: String?, oldRole: Int, newRole: Int) {}
    open fun onConfigureEngineSuccess() {}
    open fun onConnectionBanned() {}
    open fun onConnectionInterrupted() {}
    open fun onConnectionLost(channel: String?, uid: String?) {}
    open fun onConnectionStateChanged(channel: String?, uid: String?, state: Int, reason: Int) {}
    /**
     * onError(code) below is the overload without channel and uid.
     */
    open fun onError(channel: String?, uid: String?, err: Int) {}
    /**
     * onFirstLocalAudioFrame(roomId, userId, elapsed) below is a separate overload.
     */
    open fun onFirstLocalAudioFrame(elapsed: Int) {}
    open fun onFirstRemoteAudioDecoded(channel: String?, uid: String?, elapsed: Int) {}
    open fun onFirstRemoteAudioFrame(channel: String?, uid: String?, elapsed: Int) {}
    open fun onFirstRemoteScreenFrame(uid: String?, width: Int, height: Int, elapsed: Int) {}
    open fun onFirstRemoteVideoDecoded(channel: String?, uid: String?, width: Int, height: Int, elapsed: Int) {}
    /**
     * Distinct from onFirstRemoteVideoFrame(roomId, userId, elapsed) below, which has no size.
     */
    open fun onFirstRemoteVideoFrame(channel: String?, uid: String?, width: Int, height: Int, elapsed: Int) {}
    open fun onLastmileQuality(quality: Int) {}
    open fun onLocalPublishFallbackToAudioOnly(isFallbackOrRecover: Boolean) {}
    open fun onLocalVideoStateChanged(uid: String?, state: Int) {}
    /**
     * Same name as onLogReport(level, message, throwable) below but a different parameter list, so
     * the two are separate methods.
     */
    open fun onLogReport(logType: String?, logExtr: JSONObject?) {}
    open fun onLoggerMessage(level: ClassroomOnerDefines.OnerRtcLogLevel?, msg: String?, throwable: Throwable?) {}
    open fun onMediaEngineLoadSuccess() {}
    open fun onMediaEngineStartCallSuccess() {}
    open fun onMessageSendResult(msgid: Long, error: Int) {}
    open fun onMicrophoneEnabled(enabled: Boolean) {}
    open fun onNetworkQuality(channel: String?, uid: String?, txQuality: Int, rxQuality: Int) {}
    open fun onNetworkTestResult(quality: Int, rtt: Int, lost: Float) {}
    open fun onPerformanceAlarms(level: Int, data: SourceWantedData?) {}
    /**
     * onRejoinChannelSuccess(roomId, elapsed) and onRejoinSucceeded below are separate callbacks
     * for a rejoin.
     */
    open fun onRejoinChannelSuccess(channel: String?, uid: String?, elapsed: Int) {}
    open fun onRemoteAudioTransportStats(channel: String?, uid: String?, delay: Int, lost: Int, rxKBitRate: Int) {}
    open fun onRemoteSubscribeFallbackToAudioOnly(channel: String?, uid: String?, isFallbackOrRecover: Boolean, reason: ClassroomOnerDefines.OnerFallbackOrRecoverReason?) {}
    /**
     * Two-argument form; onRemoteVideoStateChangedWithReason and onRemoteVideoStateChanged(roomId,
     * userId, state, reason, elapsed) below both take the same five types under different names,
     * so an override of one is not reached by calls to the other.
     */
    open fun onRemoteVideoStateChanged(uid: String?, state: Int) {}
    open fun onRemoteVideoStateChangedWithReason(channel: String?, uid: String?, state: Int, reason: Int, elapsed: Int) {}
    open fun onRemoteVideoTransportStats(channel: String?, uid: String?, delay: Int, lost: Int, rxKBitRate: Int) {}
    open fun onRequestToken() {}
    open fun onRtcProviderSwitchError() {}
    open fun onRtcProviderSwitchStart() {}
    open fun onRtcProviderSwitchSuccess() {}
    /**
     * onRtcStats(roomId, userId, stats) below is a three-argument overload of this.
     */
    open fun onRtcStats(channel: String?, stats: RtcStats?) {}
    open fun onScreenStreamRemove(userId: String?, streamId: String?) {}
    open fun onStreamInjectedStatus(url: String?, uid: String?, status: Int) {}
    /**
     * onStreamMessage(uid, data) below receives the payload as a String instead of bytes.
     */
    open fun onStreamMessage(uid: String?, streamId: Int, data: ByteArray?) {}
    open fun onStreamMessageError(uid: String?, streamId: Int, error: Int, missed: Int, cached: Int) {}
    open fun onStreamPublishSucceed(streamId: String?) {}
    open fun onStreamPublished(url: String?, error: Int) {}
    open fun onStreamUnpublished(url: String?) {}
    open fun onTokenPrivilegeWillExpire(token: String?) {}
    open fun onTranscodingUpdated() {}
    open fun onUserEnableAudio(channel: String?, uid: String?, enabled: Boolean) {}
    open fun onUserEnableLocalAudio(uid: String?, enabled: Boolean) {}
    open fun onUserEnableLocalVideo(channel: String?, uid: String?, enabled: Boolean) {}
    open fun onUserEnableVideo(channel: String?, uid: String?, enabled: Boolean) {}
    /**
     * onUserJoined(roomId, userId, role, state, elapsed) below is a separate overload.
     */
    open fun onUserJoined(channel: String?, uid: String?, elapsed: Int) {}
    /**
     * The five-argument onUserMuteAudio below reports a state and reason rather than a Boolean.
     */
    open fun onUserMuteAudio(channel: String?, uid: String?, muted: Boolean) {}
    /**
     * onUserMuteVideo(userId, muted) below is the overload without a channel.
     */
    open fun onUserMuteVideo(channel: String?, uid: String?, muted: Boolean) {}
    open fun onUserOffline(channel: String?, uid: String?, reason: Int) {}
    open fun onVideoEffectHandDetectResult(result: OnerHandDetectResult?) {}
    open fun onVideoEffectStateChanged(event: Int, code: Int) {}
    open fun onVideoStopped() {}
    open fun onWarning(channel: String?, uid: String?, warn: Int) {}

    // The callbacks the classroom's RTC engines (rtc.manager: AbsClassroomRTCEngine's handler,
    // ProxyOnerEngineHandler) override, as they declare them; each does nothing by default.
    open fun onAudioDeviceReady() {}
    open fun onAudioFileEnd() {}
    open fun onAudioSourceFileFinished() {}
    open fun onCameraFocusChanged(rect: Rect?) {}
    open fun onCapturedAudioFrame(roomId: String?, length: Int, data: ByteArray?) {}
    open fun onChannelReconnected() {}
    open fun onConnectionInterrupted(roomId: String?) {}
    /**
     * Unlike the four-argument onConnectionStateChanged above, this one carries no reason.
     */
    open fun onConnectionStateChanged(roomId: String?, userId: String?, state: Int) {}
    open fun onDeviceStateChanged(roomId: String?, deviceId: String?, state: Int) {}
    open fun onEngineStopped() {}
    open fun onError(code: Int) {}
    open fun onFallbackOrRecover(roomId: String?, userId: String?, isFallback: Boolean, reason: ClassroomOnerDefines.OnerFallbackOrRecoverReason?) {}
    open fun onFirstLocalAudioFrame(roomId: String?, userId: String?, elapsed: Int) {}
    open fun onFirstLocalVideoFramePublished(roomId: String?, elapsed: Int) {}
    open fun onFirstRemoteDataReceive(roomId: String?, userId: String?, elapsed: Int) {}
    open fun onFirstRemoteVideoFrame(roomId: String?, userId: String?, elapsed: Int) {}
    open fun onFormatNotSupport(roomId: String?, code: Int, width: Short, height: Short) {}
    open fun onHandDetectResult(result: IClassroomOnerEngineHandler.OnerHandDetectResult?) {}
    open fun onHostSubmitPlayScoreEvent(success: Boolean) {}
    open fun onInitVideoEngineSuccess() {}
    open fun onJsonMessage(roomId: String?, json: JSONObject?) {}
    open fun onLastmileProbeResult() {}
    open fun onLeaveChannel() {}
    open fun onLeaveChannel(roomId: String?, userId: String?, duration: Int) {}
    open fun onLocalAudioStateChanged(roomId: String?, userId: String?, state: Int, reason: Int) {}
    /**
     * Four arguments, with a reason; onLocalVideoStateChanged(uid, state) above is a separate
     * method.
     */
    open fun onLocalVideoStateChanged(roomId: String?, userId: String?, state: Int, reason: Int) {}
    open fun onLogReport(level: ClassroomOnerDefines.OnerRtcLogLevel?, message: String?, throwable: Throwable?) {}
    open fun onLuckyCallback(code: Int, roomId: String?, message: String?) {}
    open fun onMediaRelayStateChanged(state: Int, code: Int) {}
    /**
     * onMusicPlayFinish and onMusicPlayFinished are two methods; overriding one does not catch
     * calls to the other.
     */
    open fun onMusicPlayFinish() {}
    open fun onMusicPlayFinished() {}
    open fun onMusicPlayStart() {}
    open fun onMusicPlayStop() {}
    open fun onNetworkStats(currentUserId: String?, stat: IClassroomOnerEngineHandler.RtcStats?) {}
    open fun onNetworkTypeChanged(oldType: Int, newType: Int) {}
    open fun onPlayMicMusic(playing: Boolean) {}
    open fun onPlayMicMusicStart() {}
    open fun onReconnectServerFailed() {}
    open fun onReconnectServerSucceed() {}
    open fun onRejoinChannelSuccess(roomId: String?, elapsed: Int) {}
    open fun onRejoinSucceeded(roomId: String?, userId: String?, elapsed: Int) {}
    /**
     * Same read-only, nullable AudioVolumeInfo array as onAudioVolumeIndication, under another
     * name.
     */
    open fun onRemoteAudioLevels(infos: Array<out IClassroomOnerEngineHandler.AudioVolumeInfo>?, totalVolume: Int) {}
    open fun onRemoteAudioStart(trackId: String?, sei: String?) {}
    open fun onRemoteAudioStateChanged(roomId: String?, userId: String?, state: Int, reason: Int, elapsed: Int) {}
    open fun onRemoteAudioStop(trackId: String?) {}
    open fun onRemoteRoleChanged(roomId: String?, uid: String?, role: Int) {}
    open fun onRemoteRtcStats(roomId: String?, uid: String?, stats: IClassroomOnerEngineHandler.RtcStats?) {}
    open fun onRemoteVideoDecoded(roomId: String?, size: Int, times: Int, elapsed: Int) {}
    open fun onRemoteVideoStateChanged(roomId: String?, userId: String?, state: Int, reason: Int, elapsed: Int) {}
    open fun onRtcStats(roomId: String?, userId: String?, stats: IClassroomOnerEngineHandler.RtcStats?) {}
    open fun onRtmpStateChanged(url: String?, state: Int, code: Int, extra: Int) {}
    open fun onSendErrorStats(type: Int, code: Int, count: Int) {}
    open fun onStartRtmpVideoMix(url: String?) {}
    open fun onStopLocalVideoTranscoder() {}
    open fun onStreamMessage(uid: String?, data: String?) {}
    open fun onStreamPublishChanged(roomId: String?, userId: String?, published: Boolean) {}
    open fun onStreamPublishError(roomId: String?, uid: String?, msg: Int) {}
    open fun onStreamRemoved(roomId: String?) {}
    open fun onUserAudioChanged(roomId: String?, uid: String?, enabled: Boolean) {}
    /**
     * onUserEnableLocalAudio(uid, enabled) above is the overload without a room.
     */
    open fun onUserEnableLocalAudio(roomId: String?, userId: String?, enabled: Boolean) {}
    open fun onUserJoined(roomId: String?, userId: String?, role: Int, state: Int, elapsed: Int) {}
    open fun onUserMuteAudio(roomId: String?, userId: String?, state: Int, reason: Int, elapsed: Int) {}
    open fun onUserMuteVideo(userId: String?, muted: Boolean) {}
    open fun onUserRejoined(roomId: String?, userId: String?, elapsed: Int) {}
    open fun onUserVideoChanged(roomId: String?, uid: String?, enabled: Boolean) {}
    open fun onVideoDeviceReady(roomId: String?, userId: String?) {}
    /**
     * Third onWarning overload; a handler watching every warning overrides the String one, the
     * three-argument one and this.
     */
    open fun onWarning(code: Int) {}
    // Reports of the live-core and monitor engines besides the above.
    open fun onRoleChangedToAudience() {}
    open fun onRoleChangedToSilent() {}
    open fun onRoleChangedToBroadcaster(channel: String?, uid: String?) {}
    /**
     * Three onIgnoredEvent overloads differ only by parameter list, with five, one and three
     * arguments.
     */
    open fun onIgnoredEvent(channel: String?, uid: String?, event: Int, type: Int, degrade: Int) {}
    open fun onIgnoredEvent(event: Int) {}
    open fun onStatusChanged(type: Int, status: Int, infoCode: Int) {}
    open fun onIgnoredEvent(event: Int, gearCount: Int, defaultGear: Int) {}
}
