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

/**
 * Adapts IOnerSDKProxy to an OnerEngine that the subclass supplies. Classroom-level types are
 * converted with the convert* helpers before they are forwarded, and engine return codes are
 * passed back unchanged.
 */
abstract class AbsClassroomOnerSDK() : IOnerSDKProxy {
    /**
     * Every forwarding method reads this property again, so the subclass getter decides which
     * engine instance each call reaches.
     */
    abstract val engine: OnerEngine

    override fun destroy() {
        // Tears down through the static OnerEngine.destroy() and never reads the engine property.
        OnerEngine.destroy()
    }

    override fun configureEngine(token: String?, roomId: String?, userId: String?): Int {
        return engine.configureEngine(token, roomId, userId)
    }

    override fun setChannelProfile(profile: ClassroomOnerDefines.ChannelProfile?): Int {
        // A null profile is passed to the engine as null, and the converter only ever gets a
        // non-null value. The other nullable converted arguments below follow the same rule.
        return engine.setChannelProfile(profile?.let { convertChannelProfile(it) })
    }

    override fun setVideoResolution(
        width: Int,
        height: Int,
        frameRate: Int,
        bitrate: Int,
        strategy: ClassroomOnerResolutionStrategy?
    ): Int {
        return engine.setVideoResolution(
            width, height, frameRate, bitrate, strategy?.let { convertResolutionStrategy(it) }
        )
    }

    override fun enableSendDualStream(enabled: Boolean) {
        engine.enableSendDualStream(enabled)
    }

    override fun enableRecvDualStream(enabled: Boolean) {
        engine.enableRecvDualStream(enabled)
    }

    override fun setVideoLowStreamResolution(width: Int, height: Int, frameRate: Int, bitrate: Int) {
        engine.setVideoLowStreamResolution(width, height, frameRate, bitrate)
    }

    override fun setAudioProfile(profile: ClassroomOnerAudioProfile?, scenario: ClassroomOnerAudioScenario?): Int {
        return engine.setAudioProfile(
            profile?.let { convertAudioProfile(it) },
            scenario?.let { convertAudioScenario(it) }
        )
    }

    override fun getVersion(): String? {
        // Returns the engine's sdkVersion property rather than a version kept by this class.
        return engine.sdkVersion
    }

    override fun setLogFile(path: String?) {
        engine.setLogFile(path)
    }

    override fun enableVideo() {
        engine.enableVideo()
    }

    override fun setupLocalVideo(canvas: ClassroomOnerVideoCanvas?): Int {
        return engine.setupLocalVideo(canvas?.let { convertVideoCanvas(it) })
    }

    // roomId is only checked for null; the engine does not take it
    override fun setupRemoteScreen(roomId: String, canvas: ClassroomOnerVideoCanvas?): Int {
        return engine.setupRemoteScreen(canvas?.let { convertVideoCanvas(it) })
    }

    override fun createRenderView(context: Context?): TextureView? {
        return engine.createTextureRenderView(context)
    }

    override fun enableAudio() {
        engine.enableAudio()
    }

    override fun enableLocalAudio(enabled: Boolean) {
        engine.enableLocalAudio(enabled)
    }

    override fun muteLocalAudioStream(muted: Boolean) {
        engine.muteLocalAudioStream(muted)
    }

    override fun enableAudioVolumeIndication(interval: Int, smooth: Int): Int {
        return engine.enableAudioVolumeIndication(interval, smooth)
    }

    override fun startPreview() {
        engine.startPreview()
    }

    override fun startPreview(width: Int, height: Int, fps: Int) {
        engine.startPreview(width, height, fps)
    }

    override fun enableLocalVideo(enabled: Boolean): Int {
        return engine.enableLocalVideo(enabled)
    }

    override fun muteLocalVideoStream(muted: Boolean): Int {
        return engine.muteLocalVideoStream(muted)
    }

    override fun setDefaultAudioRouteToSpeakerphone(enabled: Boolean): Int {
        // The engine method is spelled setDefaultAudioRoutetoSpeakerphone, with a lowercase "to".
        return engine.setDefaultAudioRoutetoSpeakerphone(enabled)
    }

    override fun setExternalVideoSource(
        androidMediaDataPublish: Boolean, customVideoTrack: Boolean, videoSourcePushMode: Boolean,
        audioSourcePushMode: Boolean
    ) {
        engine.setExternalVideoSource(
            androidMediaDataPublish,
            customVideoTrack,
            videoSourcePushMode,
            audioSourcePushMode
        )
    }

    override fun setMirrorMode(mode: ClassroomOnerDefines.MirrorMode?): Int {
        return engine.setLocalVideoMirrorMode(mode?.let { convertMirrorMode(it) })
    }

    override fun switchCamera(): Int {
        return engine.switchCamera()
    }

    override fun setParameters(parameter: String?): Int {
        return engine.setParameters(parameter)
    }

    override fun setSubscribeFallbackOption(option: ClassroomOnerDefines.OnerSubscribeFallbackOptions): Int {
        // The option is non-null here, so it is converted without a null check.
        return engine.setRemoteSubscribeFallbackOption(convertSubscribeFallbackOption(option))
    }

    override fun setRemoteUserPriority(roomId: String?, priority: ClassroomOnerDefines.OnerRemoteUserPriority): Int {
        return engine.setRemoteUserPriority(roomId, convertRemoteUserPriority(priority))
    }

    override fun setDeviceId(deviceId: String?): Int {
        // Writes the id into the OnerEngineData singleton instead of going through the engine, and
        // returns 0 in every case, so callers never see a failure code here.
        OnerEngineData.instance().deviceId = deviceId
        return 0
    }

    override fun setMetadataObserver(observer: ClassroomIOnerMetadataObserver?): Int {
        return engine.setMediaMetadataObserver(observer?.let { convertMetadataObserver(it) })
    }

    override fun enableVideoEffect(enabled: Boolean) {
        engine.enableVideoEffect(enabled)
    }

    override fun startNetworkTest(mode: Int) {
        engine.startNetworkTest(mode)
    }

    override fun stopNetworkTest() {
        engine.stopNetworkTest()
    }

    override fun startVideoDeviceTest(deviceIndex: Int, testView: ClassroomOnerVideoCanvas) {
        // testView is non-null, so the canvas is always converted before the device test starts.
        engine.startVideoDeviceTest(deviceIndex, convertVideoCanvas(testView))
    }

    override fun stopVideoDeviceTest() {
        engine.stopVideoDeviceTest()
    }

    override fun startAudioRecordingDeviceTest(interval: Int) {
        engine.startAudioRecordingDeviceTest(interval)
    }

    override fun stopAudioRecordingDeviceTest() {
        engine.stopAudioRecordingDeviceTest()
    }

    override fun stopPlaybackDeviceTest() {
        engine.stopPlaybackDeviceTest()
    }

    override fun setBusinessId(bid: String): Int {
        return engine.setBusinessId(bid)
    }
}
