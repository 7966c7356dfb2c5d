/*
 * Adapts the classroom's IOnerSDKProxy calls to an OnerEngine that each subclass supplies,
 * converting classroom enums, canvases and observers with their convert methods before forwarding.
 * Most methods are one-line forwards, but some combine several engine calls, such as
 * setMediaSwitches setting audio, video and both local publish mutes in one pass. The only state
 * the class holds is the four cached video fields, which setVideoProfileWithBitrate,
 * setVideoResolution and setFrameRate share so that a partial update reuses the values last given.
 * Several proxy members call another member of this class rather than the engine, so changing a
 * shared member changes each of its callers.
 */
package com.edu.classroom

import android.content.Context
import android.view.TextureView

import com.edu.classroom.compat.IOnerSDKProxy
import com.edu.classroom.compat.oner.ClassroomIOnerMetadataObserver
import com.edu.classroom.compat.oner.ClassroomOnerAudioProfile
import com.edu.classroom.compat.oner.ClassroomOnerAudioScenario
import com.edu.classroom.compat.oner.ClassroomOnerDefines
import com.edu.classroom.compat.oner.ClassroomOnerResolutionStrategy
import com.edu.classroom.compat.oner.ClassroomOnerVideoCanvas
import com.ss.video.rtc.oner.OnerEngine
import com.ss.video.rtc.oner.data.OnerEngineData

abstract class AbsClassroomOnerSDK() : IOnerSDKProxy {
    /**
     * The instance calls in this class go through this property; destroy and setDeviceId instead
     * use the static OnerEngine.destroy and OnerEngineData.instance().
     */
    abstract val onerEngine: OnerEngine

    /**
     * Calls the static OnerEngine.destroy, not a method on onerEngine, so nothing here reads the
     * subclass's engine property.
     */
    override fun destroy() {
        OnerEngine.destroy()
    }

    fun configureEngine(token: String?, roomId: String?, userId: String?): Int {
        return onerEngine.configureEngine(token, roomId, userId)
    }

    override fun setChannelProfile(profile: ClassroomOnerDefines.ChannelProfile): Int {
        return onerEngine.setChannelProfile(profile.convertToChannelProfile())
    }

    override fun setVideoEncoderConfiguration(
        width: Int,
        height: Int,
        frameRate: Int,
        bitrate: Int,
        strategy: ClassroomOnerResolutionStrategy
    ): Int {
        // The strategy becomes the engine's degradation preference. This path does not write the
        // cached video fields, so a later setFrameRate uses the last profile call's size and
        // bitrate, not these.
        return onerEngine.setVideoResolution(
            width, height, frameRate, bitrate, strategy.convertToDegradationPrefer()
        )
    }

    override fun enableDualStream(enabled: Boolean) {
        onerEngine.enableSendDualStream(enabled)
    }

    /**
     * Covers the receive side; enableDualStream above switches the sending side.
     */
    fun enableRecvDualStream(enabled: Boolean) {
        onerEngine.enableRecvDualStream(enabled)
    }

    fun setVideoLowStreamResolution(width: Int, height: Int, frameRate: Int, bitrate: Int) {
        onerEngine.setVideoLowStreamResolution(width, height, frameRate, bitrate)
    }

    override fun setAudioProfile(profile: ClassroomOnerAudioProfile, scenario: ClassroomOnerAudioScenario): Int {
        return onerEngine.setAudioProfile(
            profile.convertToOnerAudioProfile(),
            scenario.convertToOnerAudioScenario()
        )
    }

    override fun getVersion(): String? {
        return onerEngine.sdkVersion
    }

    fun setLogFile(path: String?) {
        onerEngine.setLogFile(path)
    }

    override fun enableVideo(): Int {
        // The engine's result is not read, and 0 is returned every time.
        onerEngine.enableVideo()
        return 0
    }

    override fun setupLocalVideo(canvas: ClassroomOnerVideoCanvas): Int {
        return onerEngine.setupLocalVideo(canvas.convertToOnerVideoCanvas())
    }

    // roomId is only checked for null; the engine does not take it
    fun setupRemoteScreen(roomId: String, canvas: ClassroomOnerVideoCanvas?): Int {
        // A null canvas stays null through the safe call and reaches the engine as null.
        return onerEngine.setupRemoteScreen(canvas?.convertToOnerVideoCanvas())
    }

    override fun createTextureView(context: Context): TextureView? {
        return onerEngine.createTextureRenderView(context)
    }

    fun enableAudio() {
        onerEngine.enableAudio()
    }

    override fun enableLocalAudio(enabled: Boolean): Int {
        // As with enableVideo, 0 is returned whatever the engine does.
        onerEngine.enableLocalAudio(enabled)
        return 0
    }

    override fun muteLocalAudioStream(muted: Boolean) {
        onerEngine.muteLocalAudioStream(muted)
    }

    fun enableAudioVolumeIndication(interval: Int, smooth: Int): Int {
        return onerEngine.enableAudioVolumeIndication(interval, smooth)
    }

    fun startPreview() {
        onerEngine.startPreview()
    }

    fun startPreview(width: Int, height: Int, fps: Int) {
        // The no-argument overload leaves size and frame rate to the engine; this one passes them
        // explicitly.
        onerEngine.startPreview(width, height, fps)
    }

    override fun enableLocalVideo(enabled: Boolean): Int {
        return onerEngine.enableLocalVideo(enabled)
    }

    fun muteLocalVideoStream(muted: Boolean): Int {
        return onerEngine.muteLocalVideoStream(muted)
    }

    fun setDefaultAudioRouteToSpeakerphone(enabled: Boolean): Int {
        return onerEngine.setDefaultAudioRoutetoSpeakerphone(enabled)
    }

    fun setExternalVideoSource(
        androidMediaDataPublish: Boolean, customVideoTrack: Boolean, videoSourcePushMode: Boolean,
        audioSourcePushMode: Boolean
    ) {
        onerEngine.setExternalVideoSource(
            androidMediaDataPublish,
            customVideoTrack,
            videoSourcePushMode,
            audioSourcePushMode
        )
    }

    override fun setMirrorMode(mode: ClassroomOnerDefines.MirrorMode): Int {
        return onerEngine.setLocalVideoMirrorMode(mode.convertTo())
    }

    override fun switchCamera() {
        onerEngine.switchCamera()
    }

    fun setParameters(parameter: String?): Int {
        return onerEngine.setParameters(parameter)
    }

    override fun setSubscribeFallbackOption(option: ClassroomOnerDefines.OnerSubscribeFallbackOptions): Int {
        return onerEngine.setRemoteSubscribeFallbackOption(option.convertToSubscribeFallbackOptions())
    }

    override fun setRemoteUserPriority(roomId: String, priority: ClassroomOnerDefines.OnerRemoteUserPriority): Int {
        return onerEngine.setRemoteUserPriority(roomId, priority.convertToOnerRemoteUserPriority())
    }

    fun setDeviceId(deviceId: String?): Int {
        // Stores the id on the object OnerEngineData.instance() returns, not on onerEngine, and
        // the result is always 0.
        OnerEngineData.instance().deviceId = deviceId
        return 0
    }

    override fun registerMetaDataReceiver(observer: ClassroomIOnerMetadataObserver): Int {
        // The classroom observer is converted to the engine's observer type before it is
        // registered.
        return onerEngine.setMediaMetadataObserver(observer.convertToOnerClassroomIOnerMetadataObserver())
    }

    fun enableVideoEffect(enabled: Boolean) {
        onerEngine.enableVideoEffect(enabled)
    }

    fun startNetworkTest(mode: Int) {
        onerEngine.startNetworkTest(mode)
    }

    fun stopNetworkTest() {
        onerEngine.stopNetworkTest()
    }

    fun startVideoDeviceTest(deviceIndex: Int, testView: ClassroomOnerVideoCanvas) {
        onerEngine.startVideoDeviceTest(deviceIndex, testView.convertToOnerVideoCanvas())
    }

    fun stopVideoDeviceTest() {
        onerEngine.stopVideoDeviceTest()
    }

    fun startAudioRecordingDeviceTest(interval: Int) {
        onerEngine.startAudioRecordingDeviceTest(interval)
    }

    fun stopAudioRecordingDeviceTest() {
        onerEngine.stopAudioRecordingDeviceTest()
    }

    fun stopPlaybackDeviceTest() {
        onerEngine.stopPlaybackDeviceTest()
    }

    fun setBusinessId(bid: String): Int {
        return onerEngine.setBusinessId(bid)
    }

    // The IOnerSDKProxy members below have no counterpart above; each forwards to the engine
    // member of the same meaning.
    override fun enableAudio(enable: Boolean) {
        // Both branches reach the engine, so false disables audio rather than leaving it
        // unchanged; setMediaSwitches relies on this overload.
        if (enable) onerEngine.enableAudio() else onerEngine.disableAudio()
    }

    override fun disableAudio() {
        onerEngine.disableAudio()
    }

    override fun disableVideo() {
        onerEngine.disableVideo()
    }

    override fun disableLocalVideo(enable: Boolean) {
        // The flag is inverted: disableLocalVideo(true) becomes enableLocalVideo(false). The
        // engine's result is dropped.
        onerEngine.enableLocalVideo(!enable)
    }

    override fun enableSpeakerphone(enable: Boolean): Int {
        return onerEngine.setEnableSpeakerphone(enable)
    }

    override fun adjustPlaybackSignalVolume(volume: Int) {
        onerEngine.adjustPlaybackSignalVolume(volume)
    }

    override fun startPreview(mode: Int, canvas: ClassroomOnerVideoCanvas) {
        // The canvas is set up before the preview starts; mode is not passed on.
        onerEngine.setupLocalVideo(canvas.convertToOnerVideoCanvas())
        onerEngine.startPreview()
    }

    override fun stopPreview() {
        onerEngine.stopPreview()
    }

    override fun stopPreviewAndPublish() {
        // Stops the preview, then mutes the local video stream; local audio keeps its current
        // state.
        onerEngine.stopPreview()
        onerEngine.muteLocalVideoStream(true)
    }

    override fun muteLocalStream(streamUrl: String, mute: Boolean): Int {
        // Audio and video are muted together, but only the video call's result is returned;
        // streamUrl is not used.
        onerEngine.muteLocalAudioStream(mute)
        return onerEngine.muteLocalVideoStream(mute)
    }

    override fun muteRemoteStream(uid: String, mute: Boolean): Int {
        // Same pairing for one remote user: both streams for uid, with only the video result
        // returned.
        onerEngine.muteRemoteAudioStream(uid, mute)
        return onerEngine.muteRemoteVideoStream(uid, mute)
    }

    override fun setMuteAll(muted: Boolean) {
        onerEngine.muteAllRemoteAudioStreams(muted)
        onerEngine.muteAllRemoteVideoStreams(muted)
    }

    override fun setMediaSwitches(enableAudio: Boolean, enableVideo: Boolean, publishAudio: Boolean, publishVideo: Boolean) {
        // Goes through this class's enableAudio(Boolean), so false disables audio at the engine.
        // The publish flags are inverted into mutes, so publishAudio true sends
        // muteLocalAudioStream(false).
        enableAudio(enableAudio)
        if (enableVideo) onerEngine.enableVideo() else onerEngine.disableVideo()
        onerEngine.muteLocalAudioStream(!publishAudio)
        onerEngine.muteLocalVideoStream(!publishVideo)
    }

    override fun updateRemoteVideo2(uid: String, canvas: ClassroomOnerVideoCanvas): Int {
        return setupRemoteVideo(uid, canvas)
    }

    // The size, frame rate and bitrate last given, so that a new frame rate keeps the rest. The
    // engine's setVideoResolution takes them as the classroom's setVideoEncoderConfiguration
    // passes them: width, height, frame rate, bitrate.
    private var videoWidth = 0
    private var videoHeight = 0
    private var videoFrameRate = 0
    private var videoBitrate = 0

    override fun setVideoResolution(width: Int, height: Int): Int {
        videoWidth = width
        videoHeight = height
        // Only width and height are cached. Frame rate and bitrate come from the last profile call
        // and start at 0, so setVideoResolution(1280, 720) on a fresh instance sends 1280, 720, 0,
        // 0 with no strategy.
        return onerEngine.setVideoResolution(width, height, videoFrameRate, videoBitrate, null)
    }

    override fun setVideoProfile(width: Int, height: Int, frameRate: Int) {
        // Keeps the cached bitrate: after setVideoProfileWithBitrate(640, 360, 15, 500),
        // setVideoProfile(1280, 720, 30) sends 1280, 720, 30, 500.
        setVideoProfileWithBitrate(width, height, frameRate, videoBitrate)
    }

    override fun setVideoProfileWithBitrate(width: Int, height: Int, frameRate: Int, bitrate: Int) {
        videoWidth = width
        videoHeight = height
        videoFrameRate = frameRate
        videoBitrate = bitrate
        // The cache is written before the call and the engine's result is not returned, so the
        // fields hold these values whatever the engine does with them.
        onerEngine.setVideoResolution(width, height, frameRate, bitrate, null)
    }

    override fun setFrameRate(rate: Int) {
        // After a 640x360 profile at 15 fps and bitrate 500, setFrameRate(30) sends 640, 360, 30,
        // 500 and caches 30 as the new frame rate.
        setVideoProfileWithBitrate(videoWidth, videoHeight, rate, videoBitrate)
    }

    override fun setAudioMixingSwitch(enable: Boolean) {
        // Only the off case reaches the engine; enable true does nothing here.
        if (!enable) onerEngine.stopAudioMixing()
    }

    override fun startScreenShare(roomId: String): Int {
        // roomId is not passed on; the engine's publishScreen takes no arguments here.
        return onerEngine.publishScreen()
    }

    override fun stopScreenShare(roomId: String): Int {
        return onerEngine.unPublishScreen()
    }

    override fun removeLiveInjectStream(injectUrl: String) {
        onerEngine.disableLiveTranscoding()
    }

    override fun startChannelMediaRelay(sourceRoomId: String, sourceUid: String, relayMode: Int): Int {
        // Returns -1 without touching the engine; stopChannelMediaRelay below likewise does
        // nothing.
        return -1
    }

    override fun stopChannelMediaRelay(token: String) {
    }

    override fun subscribeStream(roomId: String, streamId: String, subscribe: Boolean): Int {
        // Subscribing maps to unmuting the remote video for streamId, so subscribe true sends mute
        // false. roomId is not passed on and remote audio is left alone.
        return onerEngine.muteRemoteVideoStream(streamId, !subscribe)
    }

    // The engine set-up passes the classroom's URL config here: the media server address.
    override fun subscribeStream(url: String) {
        onerEngine.setMediaServerAddr(url)
    }

    // The RTC engines pass the app's files or cache directory here: where the engine writes its log.
    override fun unsubscribeStream(url: String) {
        onerEngine.setLogFile(url)
    }

    override fun renewToken(roomId: String, token: String): Int {
        return onerEngine.configureEngine(null, token, null)
    }

    override fun init() {
    }

    override fun resetState() {
        // Only resets the engine's default for remote audio to unmuted; the cached video fields
        // and other state are kept.
        onerEngine.setDefaultMuteAllRemoteAudioStreams(false)
    }

    // The RTC engines' calls (IOnerSDKProxy's last block); the per-room ones are the subclasses'.
    override fun removeStream(bid: String?): Int = setBusinessId(bid ?: "")

    override fun getStreamState(parameters: String?): Int = setParameters(parameters)

    override fun muteLocalAudio(enable: Boolean) = enableRecvDualStream(enable)

    override fun setParameter(interval: Int, smooth: Int): Int = enableAudioVolumeIndication(interval, smooth)

    override fun getRemoteVideoState(roomId: String?): Int = unpublishStream(roomId ?: "")

    override fun setVideoEncoderConfig(width: Int, height: Int, frameRate: Int, bitrate: Int, strategy: ClassroomOnerResolutionStrategy): Int =
        setVideoEncoderConfiguration(width, height, frameRate, bitrate, strategy)

    override fun createRenderView(context: Context): TextureView? = createTextureView(context)

    override fun setupLocalVideo2(canvas: ClassroomOnerVideoCanvas): Int = setupLocalVideo(canvas)

    override fun setSpeakerphoneRoute(enable: Boolean): Int = setDefaultAudioRouteToSpeakerphone(enable)

    override fun muteAllRemoteAudio(muted: Boolean): Int = onerEngine.muteAllRemoteAudioStreams(muted)

    /**
     * Playback is switched by volume, 100 for on and 0 for off, and no earlier volume from
     * adjustPlaybackSignalVolume is kept or restored.
     */
    override fun enableRemoteAudioPlayback(enable: Boolean): Int = onerEngine.adjustPlaybackSignalVolume(if (enable) 100 else 0)

    /**
     * roomId is passed as the uid argument of updateRemoteVideo2.
     */
    override fun updateRemoteVideo(roomId: String, canvas: ClassroomOnerVideoCanvas): Int = updateRemoteVideo2(roomId, canvas)

    override fun setMetadataObserver(observer: ClassroomIOnerMetadataObserver): Int = registerMetaDataReceiver(observer)

    override fun muteStream(uid: Int, streamId: Int, mediaType: Int) {
        // mediaType 0 mutes only audio, 1 only video, and any other value both. uid and streamId
        // are not used, and only local streams are muted.
        if (mediaType != 1) onerEngine.muteLocalAudioStream(true)
        if (mediaType != 0) onerEngine.muteLocalVideoStream(true)
    }

    override fun unmuteStream() {
        // Unmutes both local streams, whichever of them muteStream muted.
        onerEngine.muteLocalAudioStream(false)
        onerEngine.muteLocalVideoStream(false)
    }

    override fun configure(enableAudio: Boolean, enableVideo: Boolean, publishAudio: Boolean, publishVideo: Boolean) =
        setMediaSwitches(enableAudio, enableVideo, publishAudio, publishVideo)

    override fun setMediaStreams(enableAudio: Boolean, enableVideo: Boolean, publishAudio: Boolean, publishVideo: Boolean) =
        setMediaSwitches(enableAudio, enableVideo, publishAudio, publishVideo)

    override fun startPreview2() = startPreview()

    override fun enableVideo(enable: Boolean) {
        // Same branching as enableAudio(Boolean): false disables video at the engine.
        if (enable) onerEngine.enableVideo() else onerEngine.disableVideo()
    }

    override fun setRemoteUserPriority2(uid: String, priority: ClassroomOnerDefines.OnerRemoteUserPriority): Int =
        setRemoteUserPriority(uid, priority)

    override fun setCropRegion(width: Int, height: Int, frameRate: Int, bitrate: Int) =
        setVideoLowStreamResolution(width, height, frameRate, bitrate)
}
