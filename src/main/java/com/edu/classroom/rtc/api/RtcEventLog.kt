/*
 * Turns RTC engine callbacks and media control calls into named log events, each written through
 * RtcLog with its arguments packed into a Bundle. Most methods keep no state: they fill a Bundle,
 * usually under the argument's own name, and write one info, warn or error entry. Audio and video
 * status is the exception. The enable and mute calls update a pair of StreamStatus records for
 * each medium and emit a status-change event. That event sets the state before the call beside the
 * state after it, together with the UserFsmStatus last passed to the setters. syncStreamStatus
 * fills in the authorization flag silently, so it has to run before the toggles whose reports
 * should carry it.
 */
package com.edu.classroom.rtc.api

import android.os.Bundle
import androidx.core.os.bundleOf
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.compat.oner.ClassroomOnerDefines

/**
 * A single process-wide instance, so the status fields below keep their values across calls and
 * are shared by every caller for the life of the process.
 */
object RtcEventLog {

    /**
     * Holds whatever setVideoFsmStatus last received and is read only while building
     * video_status_change; while it is null, all three fsm_state entries are null.
     */
    private var videoFsmStatus : UserFsmStatus? = null
    /**
     * Audio counterpart of videoFsmStatus, read only by reportAudioStatusChange.
     */
    private var audioFsmStatus : UserFsmStatus? = null

    fun setVideoFsmStatus(fsmStatus: UserFsmStatus?) {
        this.videoFsmStatus = fsmStatus
    }


    fun setAudioFsmStatus(fsmStatus: UserFsmStatus?) {
        this.audioFsmStatus = fsmStatus
    }

    fun logInit(roomId: String?, token: String?) {
        val params = Bundle()
        // The user and device identifiers are fetched from their providers on every call, so a
        // value that changes after startup shows up in later init events.
        params.putString("userId", ClassroomConfig.getInstance().getAccountInfo().userId.invoke())
        params.putString("roomId", roomId)
        // the token is a credential, only record that one was given
        params.putString("token", if (token.isNullOrEmpty()) token else "***")
        params.putString("deviceId", ClassroomConfig.getInstance().getAppProperty().deviceIdProvider.invoke())
        RtcLog.info("init", params)
    }

    fun logStreamConfig(role: Int, volumeCallbackInterval: Int, resolution: String, fps: Int, bitrate: Int) {
        val params = Bundle()
        params.putString("resolution", resolution)
        params.putInt("fps", fps)
        params.putInt("bitrate", bitrate)
        params.putInt("role", role)
        params.putInt("volumeCallbackInterval", volumeCallbackInterval)
        RtcLog.info("stream_config", params)
    }

    fun logEnableEffect(enable: Boolean) {
        val params = Bundle()
        params.putBoolean("enable", enable)
        RtcLog.info("enable_effect", params)
    }

    fun logRejoinChannelSuccess() {
        RtcLog.info("rejoin_channel_success")
    }

    fun logStartPublish(isMuteVideo: Boolean, isMuteAudio: Boolean) {
        val params = Bundle()
        params.putBoolean("isMuteVideo", isMuteVideo)
        params.putBoolean("isMuteAudio", isMuteAudio)
        RtcLog.info("start_publish", params)
    }

    fun logPublishSuccess() {
        RtcLog.info("publish_success")
    }

    /**
     * The elapsed argument is stored under the key duration, the same key used by
     * logFirstRemoteAudio, logJoinChannelSuccess and logFirstRemoteData.
     */
    fun logFirstRemoteVideo(uid: String?, elapsed: Int) {
        val params = Bundle()
        params.putString("uid", uid)
        params.putInt("duration", elapsed)
        RtcLog.info("first_remote_video", params)
    }

    fun logFirstRemoteAudio(uid: String?, elapsed: Int) {
        val params = Bundle()
        params.putString("uid", uid)
        params.putInt("duration", elapsed)
        RtcLog.info("first_remote_audio", params)
    }

    fun logFirstLocalVideo() {
        RtcLog.info("first_local_video")
    }

    fun logFirstLocalAudio() {
        RtcLog.info("first_local_audio")
    }

    /**
     * Engine error codes go out at error level, while logEngineWarning uses warn level with the
     * same code key.
     */
    fun logEngineError(err: Int) {
        val params = Bundle()
        params.putInt("code", err)
        RtcLog.error("engine_error", null, params)
    }

    fun logEngineWarning(warn: Int) {
        val params = Bundle()
        params.putInt("code", warn)
        RtcLog.warn("engine_warning", params)
    }

    fun onEngineEvent(type: Int) {

    }

    fun logAudioRouteChanged(routing: Int) {
        val params = Bundle()
        params.putInt("routing", routing)
        RtcLog.info("audio_route_changed", params)
    }

    fun logUserJoin(channelId: String?, uid: String?) {
        val params = Bundle()
        params.putString("roomId", channelId)
        params.putString("uid", uid)
        RtcLog.info("user_join", params)
    }

    fun logUserOffline(channelId: String?, uid: String?, reason: Int) {
        val params = Bundle()
        params.putString("roomId", channelId)
        params.putString("uid", uid)
        params.putInt("reason", reason)
        RtcLog.info("user_offline", params)
    }

    fun logJoinChannelSuccess(elapsed: Int) {
        val params = Bundle()
        params.putInt("duration", elapsed)
        RtcLog.info("join_channel_success", params)
    }

    fun logNetworkTypeChanged() {
        RtcLog.info("network_type_changed")
    }

    fun logUserEnableLocalAudio(uid: String?, enable: Boolean) {
        val params = Bundle()
        params.putString("uid", uid)
        params.putBoolean("enable", enable)
        RtcLog.info("user_enable_local_audio", params)
    }

    fun logUserEnableLocalVideo(uid: String?, enable: Boolean) {
        val params = Bundle()
        params.putString("uid", uid)
        params.putBoolean("enable", enable)
        RtcLog.info("user_enable_local_video", params)
    }

    fun logStreamMessage() {
        RtcLog.info("stream_message")
    }

    fun logSendError() {
        // send_error is logged at warn level, not as an error.
        RtcLog.warn("send_error")
    }

    fun logReconnectServerFailed() {
        RtcLog.warn("reconnect_server_failed")
    }

    fun logReconnectServerSucceed() {
        RtcLog.info("reconnect_server_succeed")
    }

    fun logDeviceStateChanged(roomId: String?, deviceId: String?) {
        val params = Bundle()
        params.putString("roomId", roomId)
        params.putString("deviceId", deviceId)
        RtcLog.info("device_state_changed", params)
    }

    fun logFirstRemoteData(roomId: String?, uid: String?, elapsed: Int) {
        val params = Bundle()
        params.putString("roomId", roomId)
        params.putString("uid", uid)
        params.putInt("duration", elapsed)
        RtcLog.info("first_remote_data", params)
    }

    fun logConnectionState(state: Int) {
        val params = Bundle()
        params.putInt("state", state)
        RtcLog.info("connection_state", params)
    }

    fun logStreamPublished(uid: String?) {
        val params = Bundle()
        params.putString("uid", uid)
        RtcLog.info("stream_published", params)
    }

    fun logStreamUnpublished(uid: String?) {
        val params = Bundle()
        params.putString("uid", uid)
        RtcLog.info("stream_unpublished", params)
    }

    fun logConnectionInterrupt() {
        RtcLog.info("connection_interrupt")
    }

    fun logConnectionLost() {
        RtcLog.info("connection_lost")
    }

    fun logStopPublish() {
        RtcLog.info("stop_publish")
    }

    fun logSwitchCamera(front: Boolean) {
        val p = Bundle()
        p.putBoolean("is_front", front)
        RtcLog.info("switch_camera", p)
    }

    /**
     * Only OPEN_MIRROR_MODE logs open as true; null and every other mode log false.
     */
    fun logSwitchMirrorMode(mode: ClassroomOnerDefines.MirrorMode?) {
        val p = Bundle()
        p.putBoolean("open", mode == ClassroomOnerDefines.MirrorMode.OPEN_MIRROR_MODE)
        RtcLog.info("switch_mirror_mode", p)
    }

    fun logSpeakerphoneRoute(enable: Boolean) {
        val p = Bundle()
        p.putBoolean("enable", enable)
        RtcLog.info("speakerphone_route", p)
    }

    fun logEnableRemoteAudio(enable: Boolean) {
        val p = Bundle()
        p.putBoolean("enable", enable)
        RtcLog.info("enable_remote_audio", p)
    }

    fun logMuteLocalAudioStream(mute: Boolean) {
        val p = Bundle()
        p.putBoolean("mute", mute)
        RtcLog.info("mute_local_audio_stream", p)
    }

    fun logRemoteUserPriority(uid: String?, priority: ClassroomOnerDefines.OnerRemoteUserPriority?) {
        val p = Bundle()
        p.putString("uid", uid)
        // A null priority still writes the priority key, holding a null string.
        p.putString("priority", priority?.name)
        RtcLog.info("remote_user_priority", p)
    }

    fun logLeaveChannel() {
        RtcLog.info("leave_channel")
    }

    /**
     * For each medium, Last holds the state before the latest change and Final the state after it,
     * so in every report last_state trails final_state by one call.
     */
    private var audioLastStatus : StreamStatus = StreamStatus(null, null, null, null)
    private var audioFinalStatus : StreamStatus = StreamStatus(null, null, null, null)
    private var videoLastStatus : StreamStatus = StreamStatus(null, null, null, null)
    private var videoFinalStatus : StreamStatus = StreamStatus(null, null, null, null)

    /**
     * Builds three nested bundles from the current getter values; fsm_state comes from
     * audioFsmStatus through safe calls.
     */
    private fun reportAudioStatusChange() {
        RtcLog.info("audio_status_change", bundleOf(
                        "last_state" to bundleOf(
                                            "capture" to audioLastStatus.isCapture(),
                                            "push" to audioLastStatus.isPush(),
                                            "has_auth" to audioLastStatus.isHasAuth()),
                        "final_state" to bundleOf(
                                            "capture" to audioFinalStatus.isCapture(),
                                            "push" to audioFinalStatus.isPush(),
                                            "has_auth" to audioFinalStatus.isHasAuth()),
                        "fsm_state" to bundleOf(
                                            "open" to audioFsmStatus?.isOpen(),
                                            "enable" to audioFsmStatus?.isEnable(),
                                            "has_auth" to audioFsmStatus?.isHasAuth()))
        )
    }

    /**
     * Video counterpart of reportAudioStatusChange, reading the video pair and videoFsmStatus.
     */
    private fun reportVideoStatusChange() {
        RtcLog.info("video_status_change", bundleOf(
                    "last_state" to bundleOf(
                                    "capture" to videoLastStatus.isCapture(),
                                    "push" to videoLastStatus.isPush(),
                                    "has_auth" to videoLastStatus.isHasAuth()),
                    "final_state" to bundleOf(
                                    "capture" to videoFinalStatus.isCapture(),
                                    "push" to videoFinalStatus.isPush(),
                                    "has_auth" to videoFinalStatus.isHasAuth()),
                    "fsm_state" to bundleOf(
                                        "open" to videoFsmStatus?.isOpen(),
                                        "enable" to videoFsmStatus?.isEnable(),
                                        "has_auth" to videoFsmStatus?.isHasAuth()))
        )
    }

    fun muteAudio(mute: Boolean) {
        val p = Bundle()
        p.putBoolean("mute", mute)
        RtcLog.info("mute_audio", p)

        // Final is updated before the report and Last only after it, so the report pairs the
        // previous push value with the new one. For example, after muteAudio(true), a call to
        // muteAudio(false) reports last push true and final push false, and then both hold false.
        audioFinalStatus.setPush(mute)
        reportAudioStatusChange()
        audioLastStatus.setPush(mute)
    }

    fun muteVideo(mute: Boolean) {
        val p = Bundle()
        p.putBoolean("mute", mute)
        RtcLog.info("mute_video", p)

        // Same before-and-after order as muteAudio, applied to the video pair.
        videoFinalStatus.setPush(mute)
        reportVideoStatusChange()
        videoLastStatus.setPush(mute)
    }

    fun enableVideo(enable: Boolean) {
        val p = Bundle()
        p.putBoolean("enable", enable)
        RtcLog.info("enable_video", p)

        // Capture follows the same order: Final first, then the report, then Last, so the report
        // pairs the previous and the new capture value.
        videoFinalStatus.setCapture(enable)
        reportVideoStatusChange()
        videoLastStatus.setCapture(enable)
    }

    fun enableAudio(enable: Boolean) {
        val p = Bundle()
        p.putBoolean("enable", enable)
        RtcLog.info("enable_audio", p)

        // Same order as enableVideo, applied to the audio pair and its report.
        audioFinalStatus.setCapture(enable)
        reportAudioStatusChange()
        audioLastStatus.setCapture(enable)
    }

    fun muteAllAudio(channelId: String?, mute: Boolean) {
        val p = Bundle()
        p.putString("roomId", channelId)
        p.putBoolean("mute", mute)
        RtcLog.info("mute_all_audio", p)
    }

    fun muteAllVideo(channelId: String?, mute: Boolean) {
        val p = Bundle()
        p.putString("roomId", channelId)
        p.putBoolean("mute", mute)
        RtcLog.info("mute_all_video", p)
    }

    fun muteRemoteAudio(channelId: String?, userId: String?, mute: Boolean) {
        val p = Bundle()
        p.putString("roomId", channelId)
        p.putString("uid", userId)
        // Remote and per-user mute events use the key muted, while mute_audio, mute_video and
        // mute_all_* use mute.
        p.putBoolean("muted", mute)
        RtcLog.info("mute_remote_audio", p)
    }

    fun muteRemoteVideo(channelId: String?, userId: String?, mute: Boolean) {
        val p = Bundle()
        p.putString("roomId", channelId)
        p.putString("uid", userId)
        p.putBoolean("muted", mute)
        RtcLog.info("mute_remote_video", p)
    }

    fun muteUserVideo(userId: String?, mute: Boolean) {
        val p = Bundle()
        p.putString("uid", userId)
        p.putBoolean("muted", mute)
        RtcLog.info("user_video_mute", p)
    }

    fun muteUserAudio(userId: String?, mute: Boolean) {
        val p = Bundle()
        p.putString("uid", userId)
        p.putBoolean("muted", mute)
        RtcLog.info("user_audio_mute", p)
    }

    fun logAudioMixingFinished() {
        RtcLog.info("audio_mixing_finished")
    }

    fun logNetworkQuality(uid: String?, txQuality: Int, rxQuality: Int) {
        val p = Bundle()
        p.putString("uid", uid)
        p.putInt("txQuality", txQuality)
        p.putInt("rxQuality", rxQuality)
        RtcLog.info("network_quality", p)
    }

    fun release() {

    }

    fun logEngineDestroy() {
        RtcLog.info("engine_destory")
    }

    fun addUserStream(uid: String?) {
        val p = Bundle()
        p.putString("uid", uid)
        RtcLog.info("add_user_stream", p)
    }

    fun removeUserStream(uid: String?) {
        val p = Bundle()
        p.putString("uid", uid)
        RtcLog.info("remove_user_stream", p)
    }

    fun startPlayUser(uid: String?) {
        val p = Bundle()
        p.putString("uid", uid)
        RtcLog.info("start_play_user", p)
    }

    /**
     * Writes the authorization flags into both Last and Final without emitting a report, so the
     * next status-change event shows the same has_auth in last_state and final_state. A null
     * argument is passed straight to setHasAuth.
     */
    fun syncStreamStatus(audio: Boolean?, video: Boolean?) {
        videoLastStatus.setHasAuth(video)
        videoFinalStatus.setHasAuth(video)
        audioLastStatus.setHasAuth(audio)
        audioFinalStatus.setHasAuth(audio)
    }

    /**
     * Logged at error level, with the text under info.
     */
    fun logExceptionError(info: String) {
        val p = Bundle()
        p.putString("info", info)
        RtcLog.error("exception_error", null, p)
    }

    /**
     * Each non-null ResolutionParams becomes a four-entry map stored as a Serializable: max_stream
     * under big_stream, min_stream under small_stream, sub_stream under hd_stream and
     * sub_min_stream under ld_stream. A null argument leaves its key out rather than writing null.
     */
    fun logServerRtcParams(enable_dual: Boolean, enable_fallback: Boolean, max_stream: ResolutionParams?, min_stream: ResolutionParams?, enable_switch: Boolean, sub_stream: ResolutionParams?, sub_min_stream: ResolutionParams?) {
        val params = Bundle()
        params.putBoolean("dual_stream", enable_dual)
        params.putBoolean("enable_fallback", enable_fallback)
        params.putBoolean("enable_switch", enable_switch)
        if (max_stream != null) {
            // A HashMap is Serializable, which lets putSerializable keep width, height, frame rate
            // and bitrate nested together under one key.
            val extra = HashMap<String, Any>()
            extra["width"] = max_stream.width
            extra["height"] = max_stream.height
            extra["frame_rate"] = max_stream.frameRate
            extra["bitrate"] = max_stream.bitrate
            params.putSerializable("big_stream", extra)
        }
        if (min_stream != null) {
            val extra = HashMap<String, Any>()
            extra["width"] = min_stream.width
            extra["height"] = min_stream.height
            extra["frame_rate"] = min_stream.frameRate
            extra["bitrate"] = min_stream.bitrate
            params.putSerializable("small_stream", extra)
        }
        if (sub_stream != null) {
            val extra = HashMap<String, Any>()
            extra["width"] = sub_stream.width
            extra["height"] = sub_stream.height
            extra["frame_rate"] = sub_stream.frameRate
            extra["bitrate"] = sub_stream.bitrate
            params.putSerializable("hd_stream", extra)
        }
        if (sub_min_stream != null) {
            val extra = HashMap<String, Any>()
            extra["width"] = sub_min_stream.width
            extra["height"] = sub_min_stream.height
            extra["frame_rate"] = sub_min_stream.frameRate
            extra["bitrate"] = sub_min_stream.bitrate
            params.putSerializable("ld_stream", extra)
        }
        RtcLog.info("server_rtc_prams", params)
    }

    /**
     * Logs the same four fields as the server params, but flat in the Bundle rather than nested.
     */
    fun logRtcResolutionParams(bigStream: ResolutionParams) {
        val p = Bundle()
        p.putInt("width", bigStream.width)
        p.putInt("height", bigStream.height)
        p.putInt("frame_rate", bigStream.frameRate)
        p.putInt("bitrate", bigStream.bitrate)
        RtcLog.info("rtc_resolution_prams", p)
    }

    /**
     * The role is recorded by its enum name under role.
     */
    fun setClientRole(roomId: String?, roleName: ClassroomOnerDefines.ClientRole) {
        val params = Bundle()
        params.putString("room_id", roomId)
        params.putString("role", roleName.name)
        RtcLog.info("rtc_set_client_role", params)
    }

    /**
     * Same fields and layout as logRtcResolutionParams, under its own event name.
     */
    fun logRtcLowResolutionParams(bigStream: ResolutionParams) {
        val p = Bundle()
        p.putInt("width", bigStream.width)
        p.putInt("height", bigStream.height)
        p.putInt("frame_rate", bigStream.frameRate)
        p.putInt("bitrate", bigStream.bitrate)
        RtcLog.info("rtc_low_resolution_prams", p)
    }

    fun enableSendDual(enable: Boolean) {
        val p = Bundle()
        p.putBoolean("enable", enable)
        RtcLog.info("rtc_enable_send_dual", p)
    }

    fun enableReceiveDual(enable: Boolean) {
        val p = Bundle()
        p.putBoolean("enable", enable)
        RtcLog.info("rtc_enable_recieve_dual", p)
    }

    fun setRemoteVideoStreamType(roomId: String?, userId: String?, streamType: Int) {
        val p = Bundle()
        p.putString("roomId", roomId)
        // A null userId is written as an empty string, so the uid key always holds a String.
        p.putString("uid", userId ?: "")
        p.putInt("type", streamType)
        RtcLog.info("rtc_set_remote_video_stream_type", p)
    }

    fun logRtcResolutionParamsWithStrategy(width: Int, height: Int, frameRate: Int, bitrate: Int, strategy: ClassroomOnerStrategy?) {
        val p = Bundle()
        p.putInt("width", width)
        p.putInt("height", height)
        p.putInt("frame_rate", frameRate)
        p.putInt("bitrate", bitrate)
        // Only MAINTAIN_QUALITY is logged by that name; null or any other strategy is logged as
        // MAINTAIN_FRAMERATE. The event name matches logRtcResolutionParams, so entries from this
        // method are the ones carrying a strategy key.
        val strategyStr = if (strategy == ClassroomOnerStrategy.MAINTAIN_QUALITY) "MAINTAIN_QUALITY" else "MAINTAIN_FRAMERATE"
        p.putString("strategy", strategyStr)
        RtcLog.info("rtc_resolution_prams", p)
    }

    /**
     * Non-null counterpart of logRemoteUserPriority, written under a different event name.
     */
    fun setRemoteUserPriority(uid: String, priority: ClassroomOnerDefines.OnerRemoteUserPriority) {
        val p = Bundle()
        p.putString("uid", uid)
        p.putString("priority", priority.name)
        RtcLog.info("rtc_remote_user_priority", p)
    }

    fun logStopLocalPreview() {
        RtcLog.info("stop_local_preview")
    }
}
