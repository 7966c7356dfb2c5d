/*
 * Declares, as abstract methods with no bodies, everything the engine drives on a vendor SDK:
 * setup and teardown, rooms, joining and leaving a channel, local and remote video and audio,
 * external sources and sinks, mixing, transcoding, logging, messaging and screen sharing. A vendor
 * reports back through two channels: the RtcVendorHandler passed to create, and the
 * RtcVendorInternalEventHandler passed to setEngineInternalEventHandler, which also receives the
 * RenderCallback events. Return codes, threading and the meaning of each flag belong to the
 * subclass, because nothing here fixes them.
 */
package com.ss.video.rtc.oner.rtcvendor;

import android.content.Context;
import android.opengl.EGLContext;
import android.view.SurfaceView;

import com.ss.video.rtc.oner.OnerDefines;
import com.ss.video.rtc.oner.audio.IOnerAudioFrameObserver;
import com.ss.video.rtc.oner.handler.OnerEngineInternalEventHandlerProxy;
import com.ss.video.rtc.oner.multiengine.RtcRoomAdapter;
import com.ss.video.rtc.oner.video.IOnerMetadataObserver;
import com.ss.video.rtc.oner.video.IOnerVideoSink;
import com.ss.video.rtc.oner.video.OnerLiveTranscoding;
import com.ss.video.rtc.oner.video.OnerVideoCanvas;
import com.ss.video.rtc.oner.video.OnerVideoFrame;

/**
 * An RTC vendor the engine runs on (the byte engine or Agora).
 */
public abstract class RtcVendor {

    /** What a vendor's video sink tells about one rendered stream (room, user, screen share or camera). */
    public interface RenderCallback {
        /**
         * A stream is named by room id, user id and whether it is the screen share or the camera,
         * so one user's two streams are reported apart; VideoRenderManager keys its streams by the
         * same three values.
         */
        void onVideoRenderStart(String roomId, String userId, boolean isScreen);

        void onVideoRenderStop(String roomId, String userId, boolean isScreen);

        /**
         * Has the same arguments as start and stop but is reported for a frame drawn;
         * VideoRenderManager.renderFrame takes these arguments and counts such frames.
         */
        void onVideoFrameRender(String roomId, String userId, boolean isScreen);
    }

    /**
     * The RtcVendorHandler given here is where every event in that class is delivered, and the
     * parameters arrive as raw bytes for the vendor to read.
     */
    public abstract boolean create(String appId, byte[] parameters, Context context, RtcVendorHandler handler);

    /**
     * Same as the overload above, but also hands the vendor an existing android.opengl.EGLContext
     * for its GL work.
     */
    public abstract boolean create(String appId, byte[] parameters, Context context, RtcVendorHandler handler, EGLContext eglContext);

    /**
     * The boolean is passed through to the vendor, and setOnDestroyCompletedCallback takes a
     * Runnable that belongs to the same teardown.
     */
    public abstract void destroy(boolean releaseProvider);

    public abstract String getName();

    public abstract String getProviderSdkVersion();

    public abstract int setEnvMode(int envMode);

    /**
     * Returns a vendor room for one room id; that room gets its event handler later, through
     * RtcRoomAdapter.setRtcRoomHandler, not through this call.
     */
    public abstract RtcRoomAdapter createRoom(String roomId);

    public abstract SurfaceView createSurfaceView(Context context, String channelId);

    public abstract void setExternalVideoRender(boolean useTexture, int viewType);

    /**
     * One of two internal handler setters: this one takes an OnerEngineInternalEventHandlerProxy,
     * and the next takes the RtcVendorInternalEventHandler declared beside this class.
     */
    public abstract void setByteEngineInternalEventHandler(OnerEngineInternalEventHandlerProxy handler);

    public abstract void setEngineInternalEventHandler(RtcVendorInternalEventHandler handler);

    public abstract void setApiServerHost(String[] hosts, String majorHostPrefix);

    public abstract void setForceGlobalAPIServer(boolean enable);

    public abstract int setBusinessId(String businessId);

    public abstract int setDeviceId(String deviceId);

    public abstract int setChannelProfile(OnerDefines.ChannelProfile profile);

    public abstract int setClientRole(OnerDefines.ClientRole role);

    /**
     * Takes the user id as a String, like every uid parameter in this class and in
     * RtcVendorHandler.
     */
    public abstract int joinChannel(String token, String channel, String optionalInfo, String uid, String extra);

    public abstract int leaveChannel();

    /**
     * Sets resolution, frame rate and bitrate in one call, together with the preference the
     * encoder follows when it must degrade.
     */
    public abstract int setVideoResolution(int width, int height, int frameRate, int bitrate, OnerDefines.OnerDegradationPrefer prefer);

    /**
     * Configures the external video source; frames then come through pushExternalVideoFrame, whose
     * publish flag is separate from these settings.
     */
    public abstract void setExternalVideoSource(boolean useTexture, boolean isScreen, boolean pushMode, boolean syncRenderTime);

    public abstract void enableExternalAudioDevice(boolean enable);

    public abstract boolean pushExternalVideoFrame(OnerVideoFrame frame, boolean publish);

    public abstract int switchCamera();

    public abstract int setupLocalVideo(OnerVideoCanvas canvas);

    public abstract int setupLocalVideoRender(IOnerVideoSink render, String config);

    public abstract int setLocalVideoMirrorMode(OnerDefines.MirrorMode mode);

    public abstract int setupRemoteVideo(OnerVideoCanvas canvas);

    public abstract int setupRemoteVideoRender(IOnerVideoSink render, String config);

    public abstract int startPreview();

    public abstract int stopPreview();

    public abstract int enableVideo(boolean enable);

    public abstract int enableLocalVideo(boolean enable);

    public abstract int muteLocalVideoStream(boolean muted);

    public abstract int muteRemoteVideoStream(String uid, boolean muted);

    public abstract int muteAllRemoteVideoStreams(boolean muted);

    public abstract int setDefaultMuteAllRemoteVideoStreams(boolean muted);

    public abstract int enableSendDualStream(boolean enable);

    public abstract int enableRecvDualStream(boolean enable);

    public abstract int setRemoteDefaultVideoStreamType(int type);

    public abstract int setRemoteVideoStream(String uid, int type);

    public abstract int setVideoLowStreamResolution(int width, int height, int bitrate, int frameRate);

    public abstract int enableLiveTranscoding(OnerLiveTranscoding transcoding);

    public abstract int disableLiveTranscoding();

    public abstract int setVideoCompositingLayout(OnerLiveTranscoding transcoding);

    /**
     * Both the external source and the sink are described by sample rate and channel count; the
     * push and pull calls below move raw byte arrays sized by sampleCount.
     */
    public abstract int setExternalAudioSource(boolean enable, int sampleRate, int channel);

    public abstract int pushExternalAudioFrame(byte[] data, long timestamp, int sampleCount);

    public abstract int setExternalAudioSink(boolean enable, int sampleRate, int channel);

    public abstract int pullPlaybackAudioFrame(byte[] data, int sampleCount);

    public abstract int enableAudio(boolean enable);

    public abstract int enableLocalAudio(boolean enable);

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int muteRemoteAudioStream(String uid, boolean muted);

    public abstract int muteAllRemoteAudioStreams(boolean muted);

    public abstract int setDefaultMuteAllRemoteAudioStreams(boolean muted);

    public abstract int setDefaultAudioRouteToSpeakerphone(boolean enable);

    public abstract int setEnableSpeakerphone(boolean enable);

    public abstract boolean isSpeakerphoneEnabled();

    public abstract int enableInEarMonitoring(boolean enable);

    public abstract int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle);

    public abstract int stopAudioMixing();

    public abstract boolean pushAudioMixingStreamData(byte[] data, int sampleCount);

    public abstract int getAudioMixingStreamCachedFrameNum();

    public abstract int setAudioPlayoutMixStream(boolean enable, int appType, int sampleRate);

    public abstract int adjustAudioPlayoutMixPower(float power);

    public abstract int adjustRecordingSignalVolume(int volume);

    public abstract int adjustPlaybackSignalVolume(int volume);

    public abstract int enableAudioVolumeIndication(int interval, int smooth);

    public abstract int setAudioProfile(OnerDefines.OnerAudioProfile profile, OnerDefines.OnerAudioScenario scenario);

    public abstract boolean setMixedAudioFrameParameters(int sampleRate, int channelCount);

    public abstract int registerAudioFrameObserver(IOnerAudioFrameObserver observer);

    public abstract int setParameters(String parameters);

    public abstract int setLogFile(String filePath);

    public abstract int setLoggerMessageLevel(OnerDefines.OnerRtcLogLevel level);

    public abstract int setLogFilter(OnerDefines.LogFilter filter);

    public abstract int setOnDestroyCompletedCallback(Runnable callback);

    public abstract int setUseTestEnvironment(boolean useTestEnvironment);

    /**
     * Returns a long, the same type as the messageID in RtcVendorHandler.onMessageSendResult.
     */
    public abstract long sendMessage(String uid, String message);

    public abstract void sendCustomMessage(String message);

    public abstract int setMediaServerAddr(String address);

    public abstract void enableIntInteractVersion(boolean enable);

    public abstract int setLocalPublishFallbackOption(int option);

    public abstract int setRemoteSubscribeFallbackOption(OnerDefines.OnerSubscribeFallbackOptions option);

    public abstract int setRemoteUserPriority(String uid, OnerDefines.OnerRemoteUserPriority priority);

    public abstract int setMediaMetadataObserver(IOnerMetadataObserver observer);

    /**
     * Screen sharing has its own publish, canvas setup and frame push calls, separate from the
     * camera ones; its events arrive as the screen callbacks of RtcVendorHandler and as
     * RenderCallback events with isScreen true.
     */
    public abstract int publishScreen();

    public abstract int unPublishScreen();

    public abstract int setupLocalScreen(OnerVideoCanvas canvas);

    public abstract int setupRemoteScreen(OnerVideoCanvas canvas);

    public abstract boolean pushScreenFrame(OnerVideoFrame frame);
}
