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
    fun setChannelProfile(profile: ClassroomOnerDefines.ChannelProfile): Int
    fun setClientRole(roomId: String, role: ClassroomOnerDefines.ClientRole): Int
    
    fun enableVideo(): Int
    fun setupLocalVideo(canvas: ClassroomOnerVideoCanvas): Int
    fun setupRemoteVideo(uid: String, canvas: ClassroomOnerVideoCanvas): Int
    
    fun setAudioProfile(profile: ClassroomOnerAudioProfile, scenario: ClassroomOnerAudioScenario): Int
    fun enableSpeakerphone(enable: Boolean): Int
    
    fun startPreview(mode: Int, canvas: ClassroomOnerVideoCanvas)
    fun stopPreview()
    
    fun joinRoomWithToken(token: String?, roomId: String, userId: String?): Int
    fun publishStream(streamUrl: String, token: String?, enableHASL: Boolean): Int
    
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
    fun createRoom(roomId: String, userId: String?, token: String?): IClassroomRTCRoom?
    
    fun createTextureView(context: Context): TextureView?
    
    fun enableAudio(enable: Boolean)
    
    fun enableLocalVideo(enable: Boolean): Int
    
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
    
    fun disableLocalVideo(enable: Boolean)
    
    fun enableDualStream(enable: Boolean)
    
    fun setVideoResolution(width: Int, height: Int): Int
    
    fun setVideoProfile(width: Int, height: Int, frameRate: Int)
    
    fun setVideoProfileWithBitrate(width: Int, height: Int, frameRate: Int, bitrate: Int)
    
    fun setVideoEncoderConfiguration(width: Int, height: Int, frameRate: Int, bitrate: Int, strategy: ClassroomOnerResolutionStrategy): Int
    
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

    // As the RTC engines (rtc.manager.engine) call the proxy; each comment says what the call does.

    /** The business id the engine reports under. */
    fun removeStream(bid: String?): Int

    /** Engine parameters, one JSON string. */
    fun getStreamState(parameters: String?): Int

    /** Receiving the remote users' second (low) stream on or off. */
    fun muteLocalAudio(enable: Boolean)

    /** The users' audio volumes reported every interval ms, smoothed over smooth reports. */
    fun setParameter(interval: Int, smooth: Int): Int

    /** After joinRoomWithToken: 0 when the room is joined, else -1. */
    fun joinChannel(roomId: String?, uid: String?): Int

    /** Leaves the room. */
    fun setLogFile2(roomId: String?): Int

    /** Stops publishing the local streams in the room. */
    fun getRemoteVideoState(roomId: String?): Int

    /** Publishes the local streams in the room. */
    fun sendMessage(roomId: String?): Int

    /** Mutes or unmutes a remote user's audio in the room. */
    fun joinChannelMuted(roomId: String, uid: String?, muted: Boolean): Int

    fun setVideoEncoderConfig(width: Int, height: Int, frameRate: Int, bitrate: Int, strategy: ClassroomOnerResolutionStrategy): Int

    fun createRenderView(context: Context): TextureView?

    fun setupLocalVideo2(canvas: ClassroomOnerVideoCanvas): Int

    /** Whether audio goes to the speakerphone by default (rather than the earpiece). */
    fun setSpeakerphoneRoute(enable: Boolean): Int

    /** Picks the stream type (0 high, 1 low) received of a user in the room; 0 on success. */
    fun joinChannelWithUid(roomId: String?, uid: String?, streamType: Int): Int

    fun muteAllRemoteAudio(muted: Boolean): Int

    /** Remote audio played out or silenced. */
    fun enableRemoteAudioPlayback(enable: Boolean): Int

    fun muteLocalAudioStream(muted: Boolean)

    fun getVersion(): String?

    /** Binds a remote user's view in the room given (the canvas names the user). */
    fun updateRemoteVideo(roomId: String, canvas: ClassroomOnerVideoCanvas): Int

    fun setMetadataObserver(observer: ClassroomIOnerMetadataObserver): Int

    /** Stops sending the local audio (mediaType 0) or video (1) or both (2); uid and streamId are the local ones. */
    fun muteStream(uid: Int, streamId: Int, mediaType: Int)

    /** Sends the local audio and video again. */
    fun unmuteStream()

    /** As setMediaSwitches: audio and video enabled, audio and video published. */
    fun configure(enableAudio: Boolean, enableVideo: Boolean, publishAudio: Boolean, publishVideo: Boolean)

    fun setMediaStreams(enableAudio: Boolean, enableVideo: Boolean, publishAudio: Boolean, publishVideo: Boolean)

    /** Starts the local camera preview. */
    fun startPreview2()

    fun enableVideo(enable: Boolean)

    fun setRemoteUserPriority2(uid: String, priority: ClassroomOnerDefines.OnerRemoteUserPriority): Int

    /** The size, frame rate and bitrate of the local second (low) stream. */
    fun setCropRegion(width: Int, height: Int, frameRate: Int, bitrate: Int)
}
