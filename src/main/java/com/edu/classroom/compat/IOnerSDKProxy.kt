package com.edu.classroom.compat

import android.content.Context
import android.view.TextureView
import com.edu.classroom.compat.oner.ClassroomIOnerMetadataObserver
import com.edu.classroom.compat.oner.ClassroomOnerAudioProfile
import com.edu.classroom.compat.oner.ClassroomOnerAudioScenario
import com.edu.classroom.compat.oner.ClassroomOnerDefines
import com.edu.classroom.compat.oner.ClassroomOnerResolutionStrategy
import com.edu.classroom.compat.oner.ClassroomOnerVideoCanvas

/**
 * Implementations are found through java.util.ServiceLoader, so each one needs a public
 * no-argument constructor and a provider entry under META-INF/services.
 */
interface IOnerSDKProxy {
    /**
     * OnerEngineProvider calls this once, right after loading an implementation, and ignores the
     * returned object.
     */
    /** Whether this is the multi-room engine of recorded classes (EngineManager keys engines by it). */
    fun isMulti(): Boolean

    fun createEngineInstance(context: Context, appId: String?, handler: IClassroomOnerEngineHandler?, env: ClassroomOnerDefines.EnvironmentMode): Any
    fun setChannelProfile2(profile: ClassroomOnerDefines.ChannelProfile): Int
    fun setClientRole(roomId: String, role: ClassroomOnerDefines.ClientRole): Int
    
    fun enableVideo(): Int
    fun setupLocalVideo(canvas: ClassroomOnerVideoCanvas): Int
    fun setupRemoteVideo(uid: String, canvas: ClassroomOnerVideoCanvas): Int
    
    fun setAudioProfile2(profile: ClassroomOnerAudioProfile, scenario: ClassroomOnerAudioScenario): Int
    fun enableSpeakerphone(enable: Boolean): Int
    
    fun startPreview(mode: Int, canvas: ClassroomOnerVideoCanvas)
    fun stopPreview()
    
    fun joinRoomWithToken(token: String, roomId: String, userId: String): Int
    fun publishStream(streamUrl: String, token: String, enableHASL: Boolean): Int
    
    fun leaveChannel(reason: String?): Int
    /**
     * OnerEngineProvider.release calls this and then drops its reference, so the instance is not
     * reused afterwards.
     */
    fun destroy()
    
    fun switchCamera()
    
    fun enableLocalAudio(enable: Boolean): Int
    fun muteLocalStream(streamUrl: String, mute: Boolean): Int
    fun muteRemoteStream(uid: String, mute: Boolean): Int
    
    /**
     * Callers must handle a null room.
     */
    fun createRoom(roomId: String, userId: String, token: String): IClassroomRTCRoom?
    
    fun createTextureView(context: Context): TextureView?
    
    fun enableAudio2(enable: Boolean)
    
    fun enableLocalVideo2(enable: Boolean): Int
    
    fun setMirrorMode(mode: ClassroomOnerDefines.MirrorMode): Int
    
    fun adjustPlaybackSignalVolume(volume: Int)
    
    fun setRemoteUserPriority(uid: String, priority: ClassroomOnerDefines.OnerRemoteUserPriority): Int
    
    fun stopPreviewAndPublish()
    
    fun startScreenShare(roomId: String): Int
    
    fun stopScreenShare(roomId: String): Int
    
    fun removeLiveInjectStream(injectUrl: String)
    
    fun startChannelMediaRelay(
        sourceRoomId: String,
        sourceUid: String,
        relayMode: Int
    ): Int
    
    fun stopChannelMediaRelay(token: String)
    
    fun disableAudio()
    
    fun disableVideo()
    
    fun disableLocalVideo2(enable: Boolean)
    
    fun enableDualStream(enable: Boolean)
    
    fun setVideoResolution(width: Int, height: Int): Int
    
    fun setVideoProfile(width: Int, height: Int, frameRate: Int)
    
    fun setVideoProfileWithBitrate(width: Int, height: Int, frameRate: Int, bitrate: Int)
    
    fun setVideoEncoderConfiguration2(width: Int, height: Int, frameRate: Int, bitrate: Int, strategy: ClassroomOnerResolutionStrategy): Int
    
    fun setSubscribeFallbackOption(option: ClassroomOnerDefines.OnerSubscribeFallbackOptions): Int
    
    fun setMuteAll(muted: Boolean)
    
    fun setMediaSwitches(enableAudio: Boolean, enableVideo: Boolean, publishAudio: Boolean, publishVideo: Boolean)
    
    fun updateRemoteVideo2(uid: String, canvas: ClassroomOnerVideoCanvas): Int
    
    fun setAudioMixingSwitch(enable: Boolean)
    
    fun subscribeStream(roomId: String, streamId: String, subscribe: Boolean): Int

    /** Subscribes the engine to the stream config at this URL (ClassroomConfig's urlConfig). */
    fun subscribeStream(url: String)

    fun unsubscribeStream(url: String)
    
    fun unpublishStream(roomId: String): Int
    
    fun renewToken(roomId: String, token: String): Int
    
    fun destroyRoom(roomId: String): Int
    
    fun registerMetaDataReceiver(observer: ClassroomIOnerMetadataObserver): Int
    
    fun setFrameRate(rate: Int)
    
    /**
     * OnerEngineProvider never calls this; any caller that needs it must call it itself after the
     * engine is created.
     */
    fun init()
    
    fun getConnectionState(): String
    
    fun isEngineReady(): Boolean

    fun resetState()
}
