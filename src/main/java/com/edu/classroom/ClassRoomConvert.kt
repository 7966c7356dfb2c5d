/*
 * Converts between the classroom RTC types and the Oner engine types. Enum and value converters
 * pass classroom settings down into Oner, and three handler factories wrap an
 * IClassroomOnerEngineHandler in Oner callback objects so that engine events travel up to it. The
 * single-engine OnerEngineHandler fills missing channel arguments with empty strings and can mute
 * its channel-scoped events through a canceled flag. The MultiRoomEngineHandler forwards a smaller
 * set of engine-level events. The OnerRtcRoomEventHandler passes each room's real channel id
 * through. Stats, volume, hand-detection and performance payloads are rebuilt as
 * IClassroomOnerEngineHandler nested types by the converters further down; none of the functions
 * keeps state.
 */
package com.edu.classroom

import android.graphics.Rect
import com.edu.classroom.compat.IClassroomOnerEngineHandler
import com.edu.classroom.compat.IClassroomRTCRoom
import com.edu.classroom.compat.oner.ClassroomIOnerMetadataObserver
import com.edu.classroom.compat.oner.ClassroomOnerAudioFrame
import com.edu.classroom.compat.oner.ClassroomOnerAudioProfile
import com.edu.classroom.compat.oner.ClassroomOnerAudioScenario
import com.edu.classroom.compat.oner.ClassroomOnerDefines
import com.edu.classroom.compat.oner.ClassroomOnerResolutionStrategy
import com.edu.classroom.compat.oner.ClassroomOnerVideoCanvas
import com.ss.video.rtc.oner.OnerDefines
import com.ss.video.rtc.oner.RtcRoom
import com.ss.video.rtc.oner.audio.AudioVolumeInfo
import com.ss.video.rtc.oner.audio.OnerAudioFrame
import com.ss.video.rtc.oner.handler.MultiRoomEngineHandler
import com.ss.video.rtc.oner.handler.OnerEngineHandler
import com.ss.video.rtc.oner.handler.OnerRtcRoomEventHandler
import com.ss.video.rtc.oner.perf.SourceWantedData
import com.ss.video.rtc.oner.stats.LocalAudioStats
import com.ss.video.rtc.oner.stats.LocalVideoStats
import com.ss.video.rtc.oner.stats.RemoteAudioStats
import com.ss.video.rtc.oner.stats.RemoteVideoStats
import com.ss.video.rtc.oner.stats.RtcStats
import com.ss.video.rtc.oner.stream.OnerRemoteStreamSwitch
import com.ss.video.rtc.oner.stream.OnerStreamInfo
import com.ss.video.rtc.oner.video.IOnerMetadataObserver
import com.ss.video.rtc.oner.video.OnerHandDetectResult
import com.ss.video.rtc.oner.video.OnerHandInfo
import com.ss.video.rtc.oner.video.OnerVideoCanvas
import org.json.JSONObject

/**
 * Arguments go to the ClassroomOnerAudioFrame constructor by position, so reordering its
 * parameters could swap two values without a compile error if their types match.
 */
fun OnerAudioFrame.convertClassroomOnerAudioFrame(): ClassroomOnerAudioFrame {
    return ClassroomOnerAudioFrame(samples, numOfSamples, bytesPerSample, channels, samplesPerSec)
}

/**
 * Each classroom profile maps to the Oner constant of the same name. Because the when is used as a
 * returned expression with no else branch, adding a classroom enum entry fails compilation here
 * until a mapping is added; the other enum maps below behave the same way.
 */
fun ClassroomOnerDefines.ChannelProfile.convertToChannelProfile(): OnerDefines.ChannelProfile {
    return when (this) {
        ClassroomOnerDefines.ChannelProfile.CHANNEL_PROFILE_COMMUNICATION -> OnerDefines.ChannelProfile.CHANNEL_PROFILE_COMMUNICATION
        ClassroomOnerDefines.ChannelProfile.CHANNEL_PROFILE_LIVE_BROADCASTING -> OnerDefines.ChannelProfile.CHANNEL_PROFILE_LIVE_BROADCASTING
        ClassroomOnerDefines.ChannelProfile.CHANNEL_PROFILE_GAME -> OnerDefines.ChannelProfile.CHANNEL_PROFILE_GAME
        ClassroomOnerDefines.ChannelProfile.CHANNEL_PROFILE_CLOUD_GAME -> OnerDefines.ChannelProfile.CHANNEL_PROFILE_CLOUD_GAME
    }
}

/**
 * Client roles map one to one by name, including the silent audience role.
 */
fun ClassroomOnerDefines.ClientRole.convertToClientRole(): OnerDefines.ClientRole {
    return when (this) {
        ClassroomOnerDefines.ClientRole.CLIENT_ROLE_AUDIENCE -> OnerDefines.ClientRole.CLIENT_ROLE_AUDIENCE
        ClassroomOnerDefines.ClientRole.CLIENT_ROLE_BROADCASTER -> OnerDefines.ClientRole.CLIENT_ROLE_BROADCASTER
        ClassroomOnerDefines.ClientRole.CLIENT_ROLE_AUDIENCE_SILENT -> OnerDefines.ClientRole.CLIENT_ROLE_AUDIENCE_SILENT
    }
}

/**
 * Returns a plain Int rather than an Oner enum: PRODUCT gives 1, BOE gives 2 and TEST gives 3.
 * Renumbering these changes what every caller receives, with no type check to catch it.
 */
fun ClassroomOnerDefines.EnvironmentMode.convertToEnvironmentMode(): Int {
    return when (this) {
        ClassroomOnerDefines.EnvironmentMode.PRODUCT -> 1
        ClassroomOnerDefines.EnvironmentMode.BOE -> 2
        ClassroomOnerDefines.EnvironmentMode.TEST -> 3
    }
}

/**
 * Texture view, render mode, channel id and uid go through the OnerVideoCanvas constructor, and
 * surface and surfaceView are set afterwards as properties. The this@ label is needed because
 * inside apply the bare names resolve to the new canvas's own properties and would copy them onto
 * themselves.
 */
fun ClassroomOnerVideoCanvas.convertToOnerVideoCanvas(): OnerVideoCanvas {
    return OnerVideoCanvas(textureView, renderMode, channelId, uid).apply {
        surface = this@convertToOnerVideoCanvas.surface
        surfaceView = this@convertToOnerVideoCanvas.surfaceView
    }
}

/**
 * DEFAULT, OPEN and CLOSE each map to the Oner mirror mode of the same name.
 */
fun ClassroomOnerDefines.MirrorMode.convertTo(): OnerDefines.MirrorMode {
    return when (this) {
        ClassroomOnerDefines.MirrorMode.DEFAULT_MIRROR_MODE -> OnerDefines.MirrorMode.DEFAULT_MIRROR_MODE
        ClassroomOnerDefines.MirrorMode.OPEN_MIRROR_MODE -> OnerDefines.MirrorMode.OPEN_MIRROR_MODE
        ClassroomOnerDefines.MirrorMode.CLOSE_MIRROR_MODE -> OnerDefines.MirrorMode.CLOSE_MIRROR_MODE
    }
}

/**
 * When [canceled] is true, the channel-scoped callbacks are not forwarded to this handler.
 */
fun IClassroomOnerEngineHandler.convertToOnerEngineHandler(canceled: Boolean): OnerEngineHandler {
    // Each callback either forwards unconditionally or, if it is channel-scoped, checks canceled
    // first. The classroom methods take channel and uid strings that these engine callbacks do not
    // carry, so the missing slots are filled with "": onWarning(warn) becomes onWarning("", "",
    // warn). canceled is fixed when the handler is built, so a handler created with true stays
    // silent for those events for its whole life.
    return object : OnerEngineHandler() {
        override fun onWarning(warn: Int) {
            if (!canceled) {
                this@convertToOnerEngineHandler.onWarning("", "", warn)
            }
        }

        /**
         * Errors follow the same placeholder and gating rule as warnings, so a canceled handler
         * forwards no engine errors through this object.
         */
        override fun onError(err: Int) {
            if (!canceled) {
                this@convertToOnerEngineHandler.onError("", "", err)
            }
        }

        // call api callback
        override fun onApiCallExecuted(error: Int, api: String, result: String) {
            this@convertToOnerEngineHandler.onApiCallExecuted(error, api, result)
        }

        /**
         * Join and rejoin success are forwarded even when canceled is true. Unlike the gated
         * callbacks, they carry the engine's real channel and uid.
         */
        override fun onJoinChannelSuccess(channel: String, uid: String, elapsed: Int) {
            this@convertToOnerEngineHandler.onJoinChannelSuccess(channel, uid, elapsed)
        }

        override fun onRejoinChannelSuccess(channel: String, uid: String, elapsed: Int) {
            this@convertToOnerEngineHandler.onRejoinChannelSuccess(channel, uid, elapsed)
        }

        override fun onLeaveChannel(stats: RtcStats?) {
            if (!canceled) {
                // A null stats object is replaced by a default-constructed RtcStats, so the
                // classroom onLeaveChannel always receives a non-null value. onRtcStats below
                // passes null through instead.
                this@convertToOnerEngineHandler.onLeaveChannel("", "", stats?.convertToClassRoomRtcStats() ?: IClassroomOnerEngineHandler.RtcStats())
            }
        }

        /**
         * Old and new role stay as the engine's raw Int codes; no enum mapping happens here.
         */
        override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
            if (!canceled) {
                this@convertToOnerEngineHandler.onClientRoleChanged("", "", oldRole, newRole)
            }
        }


        override fun onUserJoined(uid: String, elapsed: Int) {
            if (!canceled) {
                // The uid is real but the channel slot is "", so every user joining through this
                // handler is reported under the empty channel.
                this@convertToOnerEngineHandler.onUserJoined("", uid, elapsed)
            }
        }

        /**
         * The offline reason is the engine's raw Int, forwarded without translation.
         */
        override fun onUserOffline(uid: String, reason: Int) {
            if (!canceled) {
                this@convertToOnerEngineHandler.onUserOffline("", uid, reason)
            }
        }

        /**
         * Forwarded regardless of canceled, as are connection interruption, connection ban, token
         * expiry and token request below. Of the connection events, only loss and state change are
         * gated.
         */
        override fun onLastmileQuality(quality: Int) {
            this@convertToOnerEngineHandler.onLastmileQuality(quality)
        }

        override fun onConnectionInterrupted() {
            this@convertToOnerEngineHandler.onConnectionInterrupted()
        }

        /**
         * Connection loss is gated, while onConnectionInterrupted just above is not. A canceled
         * handler can therefore report an interruption without the matching loss.
         */
        override fun onConnectionLost() {
            if (!canceled) {
                this@convertToOnerEngineHandler.onConnectionLost("", "")
            }
        }

        override fun onConnectionBanned() {
            this@convertToOnerEngineHandler.onConnectionBanned()
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            if (!canceled) {
                this@convertToOnerEngineHandler.onConnectionStateChanged("", "", state, reason)
            }
        }

        override fun onTokenPrivilegeWillExpire(token: String) {
            this@convertToOnerEngineHandler.onTokenPrivilegeWillExpire(token)
        }

        override fun onRequestToken() {
            this@convertToOnerEngineHandler.onRequestToken()
        }

        /**
         * Microphone state is engine-wide and is forwarded even when canceled.
         */
        override fun onMicrophoneEnabled(enabled: Boolean) {
            this@convertToOnerEngineHandler.onMicrophoneEnabled(enabled)
        }

        override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
            // Each speaker entry is rebuilt as a classroom AudioVolumeInfo holding only uid and
            // volume. A null array stays null and an empty array yields an empty array, so
            // listeners must handle both cases.
            this@convertToOnerEngineHandler.onAudioVolumeIndication(speakers?.map { it.converToClassroomAudioVolumeInfo() }?.toTypedArray(), totalVolume)
        }

        override fun onActiveSpeaker(uid: String) {
            this@convertToOnerEngineHandler.onActiveSpeaker(uid)
        }

        override fun onFirstLocalAudioFrame(elapsed: Int) {
            this@convertToOnerEngineHandler.onFirstLocalAudioFrame(elapsed)
        }

        /**
         * Gated, as are first remote audio decoded and the remote audio and video transport stats
         * further down.
         */
        override fun onFirstRemoteAudioFrame(uid: String, elapsed: Int) {
            if (!canceled) {
                this@convertToOnerEngineHandler.onFirstRemoteAudioFrame("", uid, elapsed)
            }
        }

        /**
         * Local-side events such as video stopped and first local video frame are not gated by
         * canceled.
         */
        override fun onVideoStopped() {
            this@convertToOnerEngineHandler.onVideoStopped()
        }

        override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {
            this@convertToOnerEngineHandler.onFirstLocalVideoFrame(width, height, elapsed)
        }

        /**
         * Both first-decoded and first-rendered remote video are forwarded here with their size.
         * The room handler below reports only the decoded event, with -1 for both dimensions.
         */
        override fun onFirstRemoteVideoDecoded(uid: String, width: Int, height: Int, elapsed: Int) {
            if (!canceled) {
                this@convertToOnerEngineHandler.onFirstRemoteVideoDecoded("", uid, width, height, elapsed)
            }
        }

        override fun onFirstRemoteVideoFrame(uid: String, width: Int, height: Int, elapsed: Int) {
            if (!canceled) {
                this@convertToOnerEngineHandler.onFirstRemoteVideoFrame("", uid, width, height, elapsed)
            }
        }

        /**
         * Audio and video mute changes carry the remote uid with an empty channel, and both are
         * gated.
         */
        override fun onUserMuteAudio(uid: String, muted: Boolean) {
            if (!canceled) {
                this@convertToOnerEngineHandler.onUserMuteAudio("", uid, muted)
            }
        }

        override fun onUserMuteVideo(uid: String, muted: Boolean) {
            if (!canceled) {
                this@convertToOnerEngineHandler.onUserMuteVideo("", uid, muted)
            }
        }

        /**
         * The enable-video, enable-local-video and enable-audio callbacks all share the
         * empty-channel, gated pattern.
         */
        override fun onUserEnableVideo(uid: String, enabled: Boolean) {
            if (!canceled) {
                this@convertToOnerEngineHandler.onUserEnableVideo("", uid, enabled)
            }
        }

        override fun onUserEnableLocalVideo(uid: String, enabled: Boolean) {
            if (!canceled) {
                this@convertToOnerEngineHandler.onUserEnableLocalVideo("", uid, enabled)
            }
        }

        override fun onUserEnableAudio(uid: String, enabled: Boolean) {
            if (!canceled) {
                this@convertToOnerEngineHandler.onUserEnableAudio("", uid, enabled)
            }
        }

        /**
         * Unlike the other onUserEnable variants, local audio enable is not gated and is forwarded
         * without a channel argument.
         */
        override fun onUserEnableLocalAudio(uid: String, enabled: Boolean) {
            this@convertToOnerEngineHandler.onUserEnableLocalAudio(uid, enabled)
        }

        override fun onLocalVideoStateChanged(uid: String, state: Int) {
            this@convertToOnerEngineHandler.onLocalVideoStateChanged(uid, state)
        }

        override fun onRemoteVideoStateChanged(uid: String, state: Int) {
            this@convertToOnerEngineHandler.onRemoteVideoStateChanged(uid, state)
        }

        /**
         * The engine has two onRemoteVideoStateChanged overloads. The two-argument one above is
         * ungated and keeps its name. This four-argument one is gated and is routed to
         * onRemoteVideoStateChangedWithReason, so each classroom method receives a different
         * engine overload.
         */
        override fun onRemoteVideoStateChanged(uid: String, state: Int, reason: Int, elapsed: Int) {
            if (!canceled) {
                this@convertToOnerEngineHandler.onRemoteVideoStateChangedWithReason("", uid, state, reason, elapsed)
            }
        }

        /**
         * Local publish fallback is not gated; only the remote subscribe variant below is.
         */
        override fun onLocalPublishFallbackToAudioOnly(isFallbackOrRecover: Boolean) {
            this@convertToOnerEngineHandler.onLocalPublishFallbackToAudioOnly(isFallbackOrRecover)
        }

        override fun onRemoteSubscribeFallbackToAudioOnly(uid: String, isFallbackOrRecover: Boolean, reason: OnerDefines.OnerFallbackOrRecoverReason?) {
            if (!canceled) {
                // The reason goes through the nullable-receiver converter, so a null engine reason
                // arrives as Unknown. The room handler below uses ?. on the same call and so
                // passes null instead.
                this@convertToOnerEngineHandler.onRemoteSubscribeFallbackToAudioOnly("",
                        uid,
                        isFallbackOrRecover,
                        reason.convertToFallbackOrRecoverReason())
            }
        }

        override fun onAudioRouteChanged(routing: Int) {
            this@convertToOnerEngineHandler.onAudioRouteChanged(routing)
        }

        override fun onCameraReady() {
            this@convertToOnerEngineHandler.onCameraReady()
        }

        /**
         * The Android Rect is handed over as received, possibly null, with no coordinate
         * conversion.
         */
        override fun onCameraFocusAreaChanged(rect: Rect?) {
            this@convertToOnerEngineHandler.onCameraFocusAreaChanged(rect)
        }

        /**
         * delay and lost stay Short, matching the engine signature. Kotlin does not widen
         * implicitly, so the classroom method must take Short as well.
         */
        override fun onAudioQuality(uid: String, quality: Int, delay: Short, lost: Short) {
            this@convertToOnerEngineHandler.onAudioQuality(uid, quality, delay, lost)
        }

        override fun onRtcStats(stats: RtcStats?) {
            if (!canceled) {

                // Unlike onLeaveChannel, a null stats object reaches the classroom handler as
                // null.
                this@convertToOnerEngineHandler.onRtcStats("", stats?.convertToClassRoomRtcStats())
            }
        }

        /**
         * Transmit and receive quality are forwarded as raw Ints in that order, behind the
         * canceled gate.
         */
        override fun onNetworkQuality(uid: String, txQuality: Int, rxQuality: Int) {
            if (!canceled) {
                this@convertToOnerEngineHandler.onNetworkQuality("", uid, txQuality, rxQuality)
            }
        }

        override fun onNetworkTypeChanged(type: Int) {
            this@convertToOnerEngineHandler.onNetworkTypeChanged(type)
        }

        override fun onLocalVideoStats(stats: LocalVideoStats?) {
            // Local video stats are not gated, while local audio stats below are, so a canceled
            // handler still receives local video stats.
            this@convertToOnerEngineHandler.onLocalVideoStats(stats?.convertToClassRoomLocalVideoStats())
        }

        override fun onRemoteVideoStats(stats: RemoteVideoStats?) {
            if (!canceled) {
                this@convertToOnerEngineHandler.onRemoteVideoStats("", stats?.convertToClassroomRemoteVideoStats())
            }
        }

        override fun onLocalAudioStats(stats: LocalAudioStats?) {
            if (!canceled) {

                // Kotlin picks the convertToClassroomRemoteVideoStats overload by receiver type.
                // For a LocalAudioStats receiver it is the overload that returns a classroom
                // LocalAudioStats.
                this@convertToOnerEngineHandler.onLocalAudioStats(stats?.convertToClassroomRemoteVideoStats())
            }
        }

        override fun onRemoteAudioStats(stats: RemoteAudioStats?) {
            if (!canceled) {
                // Resolves to the RemoteAudioStats overload of the same-named converter, which
                // returns a classroom RemoteAudioStats.
                this@convertToOnerEngineHandler.onRemoteAudioStats("", stats?.convertToClassroomRemoteVideoStats())
            }
        }

        override fun onFirstRemoteAudioDecoded(uid: String, elapsed: Int) {
            if (!canceled) {
                this@convertToOnerEngineHandler.onFirstRemoteAudioDecoded("", uid, elapsed)
            }
        }

        override fun onRemoteAudioTransportStats(uid: String, delay: Int, lost: Int, rxKBitRate: Int) {
            if (!canceled) {
                // Delay, loss and received bitrate keep the engine's order; only the empty channel
                // is added.
                this@convertToOnerEngineHandler.onRemoteAudioTransportStats("", uid, delay, lost, rxKBitRate)
            }
        }

        override fun onRemoteVideoTransportStats(uid: String, delay: Int, lost: Int, rxKBitRate: Int) {
            if (!canceled) {
                this@convertToOnerEngineHandler.onRemoteVideoTransportStats("", uid, delay, lost, rxKBitRate)
            }
        }

        /**
         * From here to the end of the handler, every callback forwards one to one without gating,
         * except onVideoSizeChanged.
         */
        override fun onAudioMixingFinished() {
            this@convertToOnerEngineHandler.onAudioMixingFinished()
        }

        override fun onAudioEffectFinished(soundId: Int) {
            this@convertToOnerEngineHandler.onAudioEffectFinished(soundId)
        }

        override fun onStreamPublished(url: String, error: Int) {
            this@convertToOnerEngineHandler.onStreamPublished(url, error)
        }

        override fun onStreamUnpublished(url: String) {
            this@convertToOnerEngineHandler.onStreamUnpublished(url)
        }

        override fun onTranscodingUpdated() {
            this@convertToOnerEngineHandler.onTranscodingUpdated()
        }

        override fun onStreamInjectedStatus(url: String, uid: String, status: Int) {
            this@convertToOnerEngineHandler.onStreamInjectedStatus(url, uid, status)
        }

        /**
         * The incoming data array is passed on as is, with no copy made here.
         */
        override fun onStreamMessage(uid: String, streamId: Int, data: ByteArray) {
            this@convertToOnerEngineHandler.onStreamMessage(uid, streamId, data)
        }

        override fun onStreamMessageError(uid: String, streamId: Int, error: Int, missed: Int, cached: Int) {
            this@convertToOnerEngineHandler.onStreamMessageError(uid, streamId, error, missed, cached)
        }

        override fun onMediaEngineLoadSuccess() {
            this@convertToOnerEngineHandler.onMediaEngineLoadSuccess()
        }

        override fun onMediaEngineStartCallSuccess() {
            this@convertToOnerEngineHandler.onMediaEngineStartCallSuccess()
        }

        override fun onVideoSizeChanged(uid: String, width: Int, height: Int, rotation: Int) {
            if (!canceled) {
                // The only gated callback in this last group; rotation is passed exactly as the
                // engine reports it.
                this@convertToOnerEngineHandler.onVideoSizeChanged("", uid, width, height, rotation)
            }
        }

        override fun onLogReport(logType: String, logExtr: JSONObject) {
            this@convertToOnerEngineHandler.onLogReport(logType, logExtr)
        }

        override fun onLoggerMessage(level: OnerDefines.OnerRtcLogLevel?, msg: String?, throwable: Throwable?) {
            // A null log level stays null rather than taking a default, and msg and throwable are
            // passed unchanged.
            this@convertToOnerEngineHandler.onLoggerMessage(level?.convertToClassromRtcLevel(), msg, throwable)
        }

        override fun onConfigureEngineSuccess() {
            this@convertToOnerEngineHandler.onConfigureEngineSuccess()
        }

        /**
         * Provider switch start, success and error are forwarded ungated, both here and in the
         * multi-room handler.
         */
        override fun onRtcProviderSwitchStart() {
            this@convertToOnerEngineHandler.onRtcProviderSwitchStart()
        }

        override fun onStreamPublishSucceed(streamId: String) {
            this@convertToOnerEngineHandler.onStreamPublishSucceed(streamId)
        }

        override fun onRtcProviderSwitchSuccess() {
            this@convertToOnerEngineHandler.onRtcProviderSwitchSuccess()
        }

        override fun onRtcProviderSwitchError() {
            this@convertToOnerEngineHandler.onRtcProviderSwitchError()
        }

        override fun onMessageReceived(uid: String, message: String) {
            this@convertToOnerEngineHandler.onMessageReceived(uid, message)
        }

        override fun onMessageSendResult(msgid: Long, error: Int) {
            this@convertToOnerEngineHandler.onMessageSendResult(msgid, error)
        }

        override fun onPerformanceAlarms(level: Int, data: SourceWantedData?) {
            // Performance alarm data is copied into a classroom SourceWantedData holding width,
            // height and frame rate; a null payload stays null.
            this@convertToOnerEngineHandler.onPerformanceAlarms(level, data?.convertToClassroomSourceWantedData())
        }

        override fun onFirstRemoteScreenFrame(uid: String, width: Int, height: Int, elapsed: Int) {
            this@convertToOnerEngineHandler.onFirstRemoteScreenFrame(uid, width, height, elapsed)
        }

        override fun onScreenStreamRemove(userId: String, streamId: String) {
            this@convertToOnerEngineHandler.onScreenStreamRemove(userId, streamId)
        }

        override fun onNetworkTestResult(quality: Int, rtt: Int, lost: Float) {
            // lost is a Float and is forwarded as is; quality and rtt stay raw Ints.
            this@convertToOnerEngineHandler.onNetworkTestResult(quality, rtt, lost)
        }

        override fun onVideoEffectStateChanged(event: Int, code: Int) {
            this@convertToOnerEngineHandler.onVideoEffectStateChanged(event, code)
        }

        override fun onVideoEffectHandDetectResult(result: OnerHandDetectResult?) {
            // The hand detection result is converted deeply, down to each hand's box, action and
            // score; null stays null.
            this@convertToOnerEngineHandler.onVideoEffectHandDetectResult(result?.convertToClassroomOnerHandDetectResult())
        }
    }
}

fun RtcRoom.convertToIClassroomRTCRoom(): IClassroomRTCRoom {
    return object : IClassroomRTCRoom {}
}

fun IClassroomOnerEngineHandler.convertToMultiEngineHandler(): MultiRoomEngineHandler {
    // Builds the handler for the multi-room engine, which has no canceled gate. Warning and error
    // fill both channel and uid with the literal "multi", whereas the single-engine handler passes
    // "". Listeners can use that marker to tell the two sources apart.
    return object : MultiRoomEngineHandler() {
        override fun onWarning(warn: Int) {
            this@convertToMultiEngineHandler.onWarning("multi", "multi", warn)
        }

        override fun onError(err: Int) {
            this@convertToMultiEngineHandler.onError("multi", "multi", err)
        }

        override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
            this@convertToMultiEngineHandler.onAudioVolumeIndication(speakers?.map { it.converToClassroomAudioVolumeInfo() }?.toTypedArray(), totalVolume)
        }

        override fun onNetworkTypeChanged(type: Int) {
            this@convertToMultiEngineHandler.onNetworkTypeChanged(type)
        }

        override fun onLocalVideoStats(stats: LocalVideoStats?) {
            // Local video and audio stats use the same converters as the single-engine handler,
            // but nothing is gated here.
            this@convertToMultiEngineHandler.onLocalVideoStats(stats?.convertToClassRoomLocalVideoStats())
        }

        override fun onLocalAudioStats(stats: LocalAudioStats?) {
            this@convertToMultiEngineHandler.onLocalAudioStats(stats?.convertToClassroomRemoteVideoStats())
        }

        override fun onAudioMixingFinished() {
            this@convertToMultiEngineHandler.onAudioMixingFinished()
        }

        override fun onAudioEffectFinished(soundId: Int) {
            this@convertToMultiEngineHandler.onAudioEffectFinished(soundId)
        }

        override fun onLogReport(logType: String, logExtr: JSONObject) {
            this@convertToMultiEngineHandler.onLogReport(logType, logExtr)
        }

        override fun onLoggerMessage(level: OnerDefines.OnerRtcLogLevel?, msg: String?, throwable: Throwable?) {
            this@convertToMultiEngineHandler.onLoggerMessage(level?.convertToClassromRtcLevel(), msg, throwable)
        }

        override fun onRtcProviderSwitchStart() {
            this@convertToMultiEngineHandler.onRtcProviderSwitchStart()
        }

        override fun onRtcProviderSwitchSuccess() {
            this@convertToMultiEngineHandler.onRtcProviderSwitchSuccess()
        }

        override fun onRtcProviderSwitchError() {
            this@convertToMultiEngineHandler.onRtcProviderSwitchError()
        }

        override fun onMessageReceived(uid: String, message: String) {
            this@convertToMultiEngineHandler.onMessageReceived(uid, message)
        }

        override fun onMessageSendResult(msgid: Long, error: Int) {
            this@convertToMultiEngineHandler.onMessageSendResult(msgid, error)
        }

        override fun onPerformanceAlarms(level: Int, data: SourceWantedData?) {
            this@convertToMultiEngineHandler.onPerformanceAlarms(level, data?.convertToClassroomSourceWantedData())
        }

        override fun onScreenStreamRemove(userId: String, streamId: String) {
            this@convertToMultiEngineHandler.onScreenStreamRemove(userId, streamId)
        }

        override fun onVideoEffectStateChanged(event: Int, code: Int) {
            this@convertToMultiEngineHandler.onVideoEffectStateChanged(event, code)
        }

        override fun onNetworkTestResult(quality: Int, rtt: Int, lost: Float) {
            this@convertToMultiEngineHandler.onNetworkTestResult(quality, rtt, lost)
        }

        override fun onVideoEffectHandDetectResult(result: OnerHandDetectResult?) {
            this@convertToMultiEngineHandler.onVideoEffectHandDetectResult(result?.convertToClassroomOnerHandDetectResult())
        }

        /**
         * Playout and record device state, custom messages and the first local screen frame are
         * received and dropped; none of them reaches the classroom handler.
         */
        override fun onAudioDevicePlayoutStateChanged(state: Int, success: Boolean) {
        }

        override fun onAudioDeviceRecordStateChanged(state: Int, success: Boolean) {
        }

        override fun onCustomMessage(message: String?) {
        }

        override fun onFirstLocalScreenFrame(width: Int, height: Int, elapsed: Int) {
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            // Channel and uid are empty strings here, not the "multi" marker used by onWarning and
            // onError.
            this@convertToMultiEngineHandler.onConnectionStateChanged("", "", state, reason)
        }

        override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {
            // The first local video and audio frame callbacks keep the engine arguments; the
            // classroom side has no channel slot for them.
            this@convertToMultiEngineHandler.onFirstLocalVideoFrame(width, height, elapsed)
        }

        override fun onLocalVideoStateChanged(state: Int, error: Int) {
            // The engine's error code is discarded. Only state reaches the classroom
            // onLocalVideoStateChanged, with an empty uid.
            this@convertToMultiEngineHandler.onLocalVideoStateChanged("", state)
        }

        override fun onFirstLocalAudioFrame(elapsed: Int) {
            this@convertToMultiEngineHandler.onFirstLocalAudioFrame(elapsed)
        }
    }
}

fun IClassroomOnerEngineHandler.convertToOnerRtcRoomEventHandler(): OnerRtcRoomEventHandler {
    // Builds the per-room handler. Every forwarded callback passes the engine's rtcChannel
    // through, so classroom listeners can tell rooms apart by that first argument, and no canceled
    // gate applies.
    return object : OnerRtcRoomEventHandler() {

        override fun onChannelWarning(rtcChannel: String, uid: String, warn: Int) {
            // Channel warnings and errors go to the same onWarning and onError the engine handlers
            // use, here with the real channel and uid instead of placeholders.
            this@convertToOnerRtcRoomEventHandler.onWarning(rtcChannel, uid, warn)
        }

        override fun onChannelError(rtcChannel: String, uid: String, err: Int) {
            this@convertToOnerRtcRoomEventHandler.onError(rtcChannel, uid, err)
        }

        override fun onJoinChannelSuccess(rtcChannel: String, uid: String, elapsed: Int) {
            // Join, rejoin, leave and role change all keep the engine's channel and uid.
            this@convertToOnerRtcRoomEventHandler.onJoinChannelSuccess(rtcChannel, uid, elapsed)
        }

        override fun onRejoinChannelSuccess(rtcChannel: String, uid: String, elapsed: Int) {
            this@convertToOnerRtcRoomEventHandler.onRejoinChannelSuccess(rtcChannel, uid, elapsed)
        }

        override fun onLeaveChannel(rtcChannel: String, uid: String, stats: RtcStats?) {
            // As in the single-engine handler, null stats become a default RtcStats, so the leave
            // notification always carries a non-null object.
            this@convertToOnerRtcRoomEventHandler.onLeaveChannel(rtcChannel, uid, stats?.convertToClassRoomRtcStats() ?: IClassroomOnerEngineHandler.RtcStats())
        }

        override fun onClientRoleChanged(rtcChannel: String, uid: String, oldRole: Int, newRole: Int) {
            this@convertToOnerRtcRoomEventHandler.onClientRoleChanged(rtcChannel, uid, oldRole, newRole)
        }

        override fun onUserJoined(rtcChannel: String, uid: String, elapsed: Int) {
            this@convertToOnerRtcRoomEventHandler.onUserJoined(rtcChannel, uid, elapsed)
        }

        override fun onUserOffline(rtcChannel: String, uid: String, reason: Int) {
            this@convertToOnerRtcRoomEventHandler.onUserOffline(rtcChannel, uid, reason)
        }

        override fun onConnectionStateChanged(rtcChannel: String, uid: String, state: Int, reason: Int) {
            // Connection state here carries the room's channel. The multi-room and single-engine
            // versions pass empty strings instead.
            this@convertToOnerRtcRoomEventHandler.onConnectionStateChanged(rtcChannel, uid, state, reason)
        }

        override fun onConnectionLost(rtcChannel: String?, uid: String?) {
            // Channel and uid are nullable on this callback and are forwarded as given, so
            // onConnectionLost can receive null where the other callbacks receive strings.
            this@convertToOnerRtcRoomEventHandler.onConnectionLost(rtcChannel, uid)
        }

        override fun onRtcStats(rtcChannel: String, stats: RtcStats?) {
            // Null stats are passed as null here, unlike in onLeaveChannel.
            this@convertToOnerRtcRoomEventHandler.onRtcStats(rtcChannel, stats?.convertToClassRoomRtcStats())
        }

        override fun onNetworkQuality(rtcChannel: String, uid: String, txQuality: Int, rxQuality: Int) {
            this@convertToOnerRtcRoomEventHandler.onNetworkQuality(rtcChannel, uid, txQuality, rxQuality)
        }

        override fun onRemoteVideoStats(rtcChannel: String, stats: RemoteVideoStats?) {
            // Remote video and audio stats use the same converters as the engine handlers; null
            // stays null.
            this@convertToOnerRtcRoomEventHandler.onRemoteVideoStats(rtcChannel, stats?.convertToClassroomRemoteVideoStats())
        }

        override fun onRemoteAudioStats(rtcChannel: String, stats: RemoteAudioStats?) {
            this@convertToOnerRtcRoomEventHandler.onRemoteAudioStats(rtcChannel, stats?.convertToClassroomRemoteVideoStats())
        }

        override fun onRemoteAudioStateChanged(rtcChannel: String, uid: String, state: Int, reason: Int, elapsed: Int) {
            this@convertToOnerRtcRoomEventHandler.onRemoteAudioStats(rtcChannel, null)
        }

        override fun onVideoSizeChanged(rtcChannel: String, uid: String, width: Int, height: Int, rotation: Int) {
            this@convertToOnerRtcRoomEventHandler.onVideoSizeChanged(rtcChannel, uid, width, height, rotation)
        }

        override fun onRemoteVideoStateChanged(rtcChannel: String, uid: String, state: Int, reason: Int, elapsed: Int) {
            // The five-argument state change maps to onRemoteVideoStateChangedWithReason, as in
            // the single-engine handler.
            this@convertToOnerRtcRoomEventHandler.onRemoteVideoStateChangedWithReason(rtcChannel, uid, state, reason, elapsed)
        }

        /**
         * Empty body, so the engine's size for the first rendered remote frame is never reported
         * from a room.
         */
        override fun onFirstRemoteVideoFrame(rtcChannel: String?, uid: String?, width: Int, height: Int, elapsed: Int) {
        }


        // The first decoded frame is reported as the first remote video frame, without its size.
        override fun onFirstRemoteVideoDecoded(rtcChannel: String, uid: String, elapsed: Int) {
            // Width and height are passed as -1, so listeners must treat -1 as unknown rather than
            // as a dimension.
            this@convertToOnerRtcRoomEventHandler.onFirstRemoteVideoFrame(rtcChannel, uid, -1, -1, elapsed)
        }

        override fun onUserMuteAudio(rtcChannel: String, uid: String, muted: Boolean) {
            this@convertToOnerRtcRoomEventHandler.onUserMuteAudio(rtcChannel, uid, muted)
        }

        override fun onUserMuteVideo(rtcChannel: String, uid: String, muted: Boolean) {
            this@convertToOnerRtcRoomEventHandler.onUserMuteVideo(rtcChannel, uid, muted)
        }


        override fun onFirstRemoteAudioDecoded(rtcChannel: String, uid: String, elapsed: Int) {
            this@convertToOnerRtcRoomEventHandler.onFirstRemoteAudioDecoded(rtcChannel, uid, elapsed)
        }

        override fun onFirstRemoteAudioFrame(rtcChannel: String, uid: String, elapsed: Int) {
            this@convertToOnerRtcRoomEventHandler.onFirstRemoteAudioFrame(rtcChannel, uid, elapsed)
        }

        /**
         * Stream switch events are received and ignored, as are low-stream fallback and login
         * completion at the end of this handler.
         */
        override fun onRemoteStreamSwitch(event: OnerRemoteStreamSwitch?) {

        }

        override fun onRemoteSubscribeFallbackToAudioOnly(rtcChannel: String, uid: String, fallbackOrRecover: Boolean, reason: OnerDefines.OnerFallbackOrRecoverReason?) {
            // Uses ?. on the reason, so a null engine reason is forwarded as null rather than
            // converted to Unknown as in the single-engine handler.
            this@convertToOnerRtcRoomEventHandler.onRemoteSubscribeFallbackToAudioOnly(rtcChannel, uid, fallbackOrRecover, reason?.convertToFallbackOrRecoverReason())
        }

        override fun onRemoteSubscribeFallbackToLowStream(rtcChannel: String?, uid: String?, isFallbackOrRecover: Boolean, reason: OnerDefines.OnerFallbackOrRecoverReason?) {
        }

        override fun onLoginCompletion(errorCode: Int, listStream: Array<out OnerStreamInfo>?) {
        }

    }
}

fun RtcStats.convertToClassRoomRtcStats(): IClassroomOnerEngineHandler.RtcStats {
    // Copies fifteen fields one by one into a fresh classroom RtcStats. Any other field keeps
    // whatever the no-argument constructor gives it, and a new field on either side must be added
    // here by hand.
    return IClassroomOnerEngineHandler.RtcStats().apply {
        totalDuration = this@convertToClassRoomRtcStats.totalDuration
        txBytes = this@convertToClassRoomRtcStats.txBytes
        rxBytes = this@convertToClassRoomRtcStats.rxBytes
        txKBitRate = this@convertToClassRoomRtcStats.txKBitRate
        rxKBitRate = this@convertToClassRoomRtcStats.rxKBitRate
        txAudioKBitRate = this@convertToClassRoomRtcStats.txAudioKBitRate
        rxAudioKBitRate = this@convertToClassRoomRtcStats.rxAudioKBitRate
        txVideoKBitRate = this@convertToClassRoomRtcStats.txVideoKBitRate
        rxVideoKBitRate = this@convertToClassRoomRtcStats.rxVideoKBitRate
        users = this@convertToClassRoomRtcStats.users
        cpuTotalUsage = this@convertToClassRoomRtcStats.cpuTotalUsage
        cpuAppUsage = this@convertToClassRoomRtcStats.cpuAppUsage
        txPacketLossRate = this@convertToClassRoomRtcStats.txPacketLossRate
        rxPacketLossRate = this@convertToClassRoomRtcStats.rxPacketLossRate
        lastmileDelay = this@convertToClassRoomRtcStats.lastmileDelay
    }
}

fun LocalVideoStats.convertToClassRoomLocalVideoStats(): IClassroomOnerEngineHandler.LocalVideoStats {
    // Copies eight engine fields and sets reserved to 0 explicitly, so the classroom reserved
    // field never carries engine data.
    return IClassroomOnerEngineHandler.LocalVideoStats().apply {
        sentKBitrate = this@convertToClassRoomLocalVideoStats.sentKBitrate
        sentFrameRate = this@convertToClassRoomLocalVideoStats.sentFrameRate
        encoderOutputFrameRate = this@convertToClassRoomLocalVideoStats.encoderOutputFrameRate
        rendererOutputFrameRate = this@convertToClassRoomLocalVideoStats.rendererOutputFrameRate
        targetKBitrate = this@convertToClassRoomLocalVideoStats.targetKBitrate
        targetFrameRate = this@convertToClassRoomLocalVideoStats.targetFrameRate
        statsInterval = this@convertToClassRoomLocalVideoStats.statsInterval
        videoLostRatio = this@convertToClassRoomLocalVideoStats.videoLostRatio
        reserved = 0
    }
}

fun AudioVolumeInfo.converToClassroomAudioVolumeInfo(): IClassroomOnerEngineHandler.AudioVolumeInfo {
    // Only uid and volume survive the conversion, passed by position to the classroom constructor.
    return IClassroomOnerEngineHandler.AudioVolumeInfo(uid, volume)
}

fun RemoteVideoStats.convertToClassroomRemoteVideoStats(): IClassroomOnerEngineHandler.RemoteVideoStats {
    return IClassroomOnerEngineHandler.RemoteVideoStats().apply {
        uid = this@convertToClassroomRemoteVideoStats.uid
        width = this@convertToClassroomRemoteVideoStats.width
        height = this@convertToClassroomRemoteVideoStats.height
        videoLossRate = this@convertToClassroomRemoteVideoStats.videoLossRate
        receivedKBitrate = this@convertToClassroomRemoteVideoStats.receivedKBitrate
        decoderOutputFrameRate = this@convertToClassroomRemoteVideoStats.decoderOutputFrameRate
        rendererOutputFrameRate = this@convertToClassroomRemoteVideoStats.rendererOutputFrameRate
        stallCount = this@convertToClassroomRemoteVideoStats.stallCount
        // toInt() narrows the engine delay to Int. For a Long it keeps the low 32 bits; for a
        // floating value it truncates toward zero, so 12.9 becomes 12.
        e2eDelay = this@convertToClassroomRemoteVideoStats.e2eDelay.toInt()
        isScreen = this@convertToClassroomRemoteVideoStats.isScreen
        statsInterval = this@convertToClassroomRemoteVideoStats.statsInterval
        reserved = 0
    }
}

fun LocalAudioStats.convertToClassroomRemoteVideoStats(): IClassroomOnerEngineHandler.LocalAudioStats {
    // This overload takes a LocalAudioStats receiver and returns a classroom LocalAudioStats. Only
    // loss rate, sent bitrate and interval are copied, and reserved becomes 0.
    return IClassroomOnerEngineHandler.LocalAudioStats().apply {
        audioLossRate = this@convertToClassroomRemoteVideoStats.audioLossRate
        sentKBitrate = this@convertToClassroomRemoteVideoStats.sentKBitrate
        statsInterval = this@convertToClassroomRemoteVideoStats.statsInterval
        reserved = 0
    }
}

fun RemoteAudioStats.convertToClassroomRemoteVideoStats(): IClassroomOnerEngineHandler.RemoteAudioStats {
    // This overload takes a RemoteAudioStats receiver. e2eDelay is narrowed by toInt() as in the
    // video converter, and reserved is set to 0.
    return IClassroomOnerEngineHandler.RemoteAudioStats().apply {
        uid = this@convertToClassroomRemoteVideoStats.uid
        audioLossRate = this@convertToClassroomRemoteVideoStats.audioLossRate
        receivedKBitrate = this@convertToClassroomRemoteVideoStats.receivedKBitrate
        stallCount = this@convertToClassroomRemoteVideoStats.stallCount
        stallDuration = this@convertToClassroomRemoteVideoStats.stallDuration
        e2eDelay = this@convertToClassroomRemoteVideoStats.e2eDelay.toInt()
        statsInterval = this@convertToClassroomRemoteVideoStats.statsInterval
        reserved = 0
    }

}

fun SourceWantedData.convertToClassroomSourceWantedData(): IClassroomOnerEngineHandler.SourceWantedData {
    // Copies only width, height and frame rate into a fresh classroom SourceWantedData.
    return IClassroomOnerEngineHandler.SourceWantedData().apply {
        width = this@convertToClassroomSourceWantedData.width
        height = this@convertToClassroomSourceWantedData.height
        frameRate = this@convertToClassroomSourceWantedData.frameRate
    }
}

fun OnerDefines.OnerRtcLogLevel.convertToClassromRtcLevel(): ClassroomOnerDefines.OnerRtcLogLevel {
    // The five log levels, trace through error, map by identical name. The when is exhaustive, so
    // a new engine level breaks compilation here.
    return when (this) {
        OnerDefines.OnerRtcLogLevel.RTC_LOG_LEVEL_TRACE -> ClassroomOnerDefines.OnerRtcLogLevel.RTC_LOG_LEVEL_TRACE
        OnerDefines.OnerRtcLogLevel.RTC_LOG_LEVEL_DEBUG -> ClassroomOnerDefines.OnerRtcLogLevel.RTC_LOG_LEVEL_DEBUG
        OnerDefines.OnerRtcLogLevel.RTC_LOG_LEVEL_INFO -> ClassroomOnerDefines.OnerRtcLogLevel.RTC_LOG_LEVEL_INFO
        OnerDefines.OnerRtcLogLevel.RTC_LOG_LEVEL_WARNING -> ClassroomOnerDefines.OnerRtcLogLevel.RTC_LOG_LEVEL_WARNING
        OnerDefines.OnerRtcLogLevel.RTC_LOG_LEVEL_ERROR -> ClassroomOnerDefines.OnerRtcLogLevel.RTC_LOG_LEVEL_ERROR
    }
}

fun ClassroomOnerResolutionStrategy?.convertToDegradationPrefer(): OnerDefines.OnerDegradationPrefer {
    // A null strategy yields MAINTAIN_QUALITY, the same value that MAINTAIN_QUALITY maps to, so
    // callers that pass nothing get the quality setting.
    return this?.let {
        when (it) {
            ClassroomOnerResolutionStrategy.MAINTAIN_QUALITY -> OnerDefines.OnerDegradationPrefer.MAINTAIN_QUALITY
            ClassroomOnerResolutionStrategy.MAINTAIN_FRAMERATE -> OnerDefines.OnerDegradationPrefer.MAINTAIN_FRAMERATE
        }
    } ?: OnerDefines.OnerDegradationPrefer.MAINTAIN_QUALITY
}

fun OnerDefines.OnerFallbackOrRecoverReason?.convertToFallbackOrRecoverReason(): ClassroomOnerDefines.OnerFallbackOrRecoverReason {
    // Each return inside the when leaves the whole function, because let is inline. The elvis
    // branch is therefore reached only when the receiver is null, and it yields Unknown, so an
    // engine Unknown and a null give the same classroom value.
    return this?.let {
        when (it) {
            OnerDefines.OnerFallbackOrRecoverReason.SubscribeFallbackByBandwidth -> return ClassroomOnerDefines.OnerFallbackOrRecoverReason.SubscribeFallbackByBandwidth
            OnerDefines.OnerFallbackOrRecoverReason.SubscribeFallbackByPerformance -> return ClassroomOnerDefines.OnerFallbackOrRecoverReason.SubscribeFallbackByPerformance
            OnerDefines.OnerFallbackOrRecoverReason.SubscribeRecoverByBandwidth -> return ClassroomOnerDefines.OnerFallbackOrRecoverReason.SubscribeRecoverByBandwidth
            OnerDefines.OnerFallbackOrRecoverReason.SubscribeRecoverByPerformance -> return ClassroomOnerDefines.OnerFallbackOrRecoverReason.SubscribeRecoverByPerformance
            OnerDefines.OnerFallbackOrRecoverReason.PublishFallbackByBandwidth -> return ClassroomOnerDefines.OnerFallbackOrRecoverReason.PublishFallbackByBandwidth
            OnerDefines.OnerFallbackOrRecoverReason.PublishFallbackByPerformance -> return ClassroomOnerDefines.OnerFallbackOrRecoverReason.PublishFallbackByPerformance
            OnerDefines.OnerFallbackOrRecoverReason.PublishRecoverByBandwidth -> return ClassroomOnerDefines.OnerFallbackOrRecoverReason.PublishRecoverByBandwidth
            OnerDefines.OnerFallbackOrRecoverReason.PublishRecoverByPerformance -> return ClassroomOnerDefines.OnerFallbackOrRecoverReason.PublishRecoverByPerformance
            OnerDefines.OnerFallbackOrRecoverReason.Unknown -> return ClassroomOnerDefines.OnerFallbackOrRecoverReason.Unknown
        }
    } ?: ClassroomOnerDefines.OnerFallbackOrRecoverReason.Unknown
}

fun ClassroomOnerDefines.OnerSubscribeFallbackOptions?.convertToSubscribeFallbackOptions(): OnerDefines.OnerSubscribeFallbackOptions {
    // A null option yields SUBSCRIBE_FALLBACK_OPTIONS_DISABLED; the three named options map by
    // identical name.
    return this?.let {
        when (it) {
            ClassroomOnerDefines.OnerSubscribeFallbackOptions.SUBSCRIBE_FALLBACK_OPTIONS_DISABLED -> OnerDefines.OnerSubscribeFallbackOptions.SUBSCRIBE_FALLBACK_OPTIONS_DISABLED
            ClassroomOnerDefines.OnerSubscribeFallbackOptions.SUBSCRIBE_FALLBACK_OPTIONS_STREAM_LOW -> OnerDefines.OnerSubscribeFallbackOptions.SUBSCRIBE_FALLBACK_OPTIONS_STREAM_LOW
            ClassroomOnerDefines.OnerSubscribeFallbackOptions.SUBSCRIBE_FALLBACK_OPTIONS_AUDIO_ONLY -> OnerDefines.OnerSubscribeFallbackOptions.SUBSCRIBE_FALLBACK_OPTIONS_AUDIO_ONLY
        }
    } ?: OnerDefines.OnerSubscribeFallbackOptions.SUBSCRIBE_FALLBACK_OPTIONS_DISABLED
}

fun ClassroomOnerDefines.OnerRemoteUserPriority.convertToOnerRemoteUserPriority(): OnerDefines.OnerRemoteUserPriority {
    // Remote user priority maps by name across low, medium and high.
    return when (this) {
        ClassroomOnerDefines.OnerRemoteUserPriority.REMOTE_USER_PRIORITY_LOW -> OnerDefines.OnerRemoteUserPriority.REMOTE_USER_PRIORITY_LOW
        ClassroomOnerDefines.OnerRemoteUserPriority.REMOTE_USER_PRIORITY_MEDIUM -> OnerDefines.OnerRemoteUserPriority.REMOTE_USER_PRIORITY_MEDIUM
        ClassroomOnerDefines.OnerRemoteUserPriority.REMOTE_USER_PRIORITY_HIGH -> OnerDefines.OnerRemoteUserPriority.REMOTE_USER_PRIORITY_HIGH
    }
}

fun ClassroomIOnerMetadataObserver.convertToOnerClassroomIOnerMetadataObserver(): IOnerMetadataObserver {
    // The engine's send-time query is answered by getMetadata for the same timestamp. Received
    // metadata is forwarded with its buffer, uid and timestamp unchanged.
    return object : IOnerMetadataObserver {
        override fun onReadyToSendMetadata(timeStampMs: Long): ByteArray? {
            return getMetadata(timeStampMs)
        }

        override fun onMetadataReceived(buffer: ByteArray, uid: String, timeStampMs: Long) {
            this@convertToOnerClassroomIOnerMetadataObserver.onMetadataReceived(buffer, uid, timeStampMs)
        }
    }

}

fun ClassroomOnerAudioScenario.convertToOnerAudioScenario(): OnerDefines.OnerAudioScenario {
    // EDUCATION is the one entry whose target has a different name, MULTICATION; the other five
    // map by identical name.
    return when (this) {
        ClassroomOnerAudioScenario.DEFAULT -> OnerDefines.OnerAudioScenario.DEFAULT
        ClassroomOnerAudioScenario.CHATROOM_ENTERTAINMENT -> OnerDefines.OnerAudioScenario.CHATROOM_ENTERTAINMENT
        ClassroomOnerAudioScenario.EDUCATION -> OnerDefines.OnerAudioScenario.MULTICATION
        ClassroomOnerAudioScenario.GAME_STREAMING -> OnerDefines.OnerAudioScenario.GAME_STREAMING
        ClassroomOnerAudioScenario.SHOWROOM -> OnerDefines.OnerAudioScenario.SHOWROOM
        ClassroomOnerAudioScenario.CHATROOM_GAMING -> OnerDefines.OnerAudioScenario.CHATROOM_GAMING
    }
}

fun ClassroomOnerAudioProfile.convertToOnerAudioProfile(): OnerDefines.OnerAudioProfile {
    // Six audio profiles map one to one by name, with mono and stereo variants kept distinct.
    return when (this) {
        ClassroomOnerAudioProfile.DEFAULT -> OnerDefines.OnerAudioProfile.DEFAULT
        ClassroomOnerAudioProfile.SPEECH_STANDARD -> OnerDefines.OnerAudioProfile.SPEECH_STANDARD
        ClassroomOnerAudioProfile.MUSIC_STANDARD -> OnerDefines.OnerAudioProfile.MUSIC_STANDARD
        ClassroomOnerAudioProfile.MUSIC_STANDARD_STEREO -> OnerDefines.OnerAudioProfile.MUSIC_STANDARD_STEREO
        ClassroomOnerAudioProfile.MUSIC_HIGH_QUALITY -> OnerDefines.OnerAudioProfile.MUSIC_HIGH_QUALITY
        ClassroomOnerAudioProfile.MUSIC_HIGH_QUALITY_STEREO -> OnerDefines.OnerAudioProfile.MUSIC_HIGH_QUALITY_STEREO
    }
}

fun OnerHandDetectResult.convertToClassroomOnerHandDetectResult(): IClassroomOnerEngineHandler.OnerHandDetectResult {
    return IClassroomOnerEngineHandler.OnerHandDetectResult().apply {
        // handInfo is mapped without a null check, so the engine result must supply a non-null
        // array. handCount is copied as given rather than recomputed from the array length, so the
        // two can differ.
        handInfo = this@convertToClassroomOnerHandDetectResult.handInfo.map { it.convertToClassroomOnerHandInfo() }.toTypedArray()
        handCount = this@convertToClassroomOnerHandDetectResult.handCount
    }
}

fun OnerHandInfo.convertToClassroomOnerHandInfo(): IClassroomOnerEngineHandler.OnerHandInfo {
    // Copies the hand's box edges, action and score into a fresh classroom OnerHandInfo.
    return IClassroomOnerEngineHandler.OnerHandInfo().apply {
        left = this@convertToClassroomOnerHandInfo.left
        top = this@convertToClassroomOnerHandInfo.top
        right = this@convertToClassroomOnerHandInfo.right
        bottom = this@convertToClassroomOnerHandInfo.bottom
        action = this@convertToClassroomOnerHandInfo.action
        score = this@convertToClassroomOnerHandInfo.score
    }
}
