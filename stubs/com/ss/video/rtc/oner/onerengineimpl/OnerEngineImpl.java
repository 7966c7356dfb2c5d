// Stand-in for the RTC engine SDK's OnerEngineImpl, the engine itself (no registry serves it).
// It records what it is given (calls, role, profile, room and user) and answers join, leave and
// publish through the OnerEngineHandler callbacks as the engine does; it sends no media.
package com.ss.video.rtc.oner.onerengineimpl;

import android.content.Context;
import android.opengl.EGLContext;
import android.view.TextureView;
import com.ss.video.rtc.oner.audio.AudioVolumeInfo;
import com.ss.video.rtc.oner.audio.IOnerAudioFrameObserver;
import com.ss.video.rtc.oner.handler.OnerEngineHandler;
import com.ss.video.rtc.oner.handler.OnerEngineInternalEventHandler;
import com.ss.video.rtc.oner.report.OnerOneClickHelpOption;
import com.ss.video.rtc.oner.video.IOnerMetadataObserver;
import com.ss.video.rtc.oner.video.IOnerVideoSink;
import com.ss.video.rtc.oner.video.OnerInfoStickerData;
import com.ss.video.rtc.oner.video.OnerLiveTranscoding;
import com.ss.video.rtc.oner.video.OnerVideoCanvas;
import com.ss.video.rtc.oner.video.OnerVideoEffectInfo;
import com.ss.video.rtc.oner.video.OnerVideoFrame;
import com.ss.video.rtc.oner.video.OnerVideoProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.ss.video.rtc.oner.OnerDefines;
import com.ss.video.rtc.oner.OnerEngine;
import com.ss.video.rtc.oner.stats.RtcStats;
import com.ss.video.rtc.oner.configure.ConfigParameters;
import com.ss.video.rtc.oner.data.OnerEngineData;
import com.ss.video.rtc.oner.engine.RtcEngineFactory;
import com.ss.video.rtc.oner.engine.RtcEngineWrapper;
import com.ss.video.rtc.oner.engine.StateEnum;
import com.ss.video.rtc.oner.event.WebSocketEvent;
import com.ss.video.rtc.oner.handler.OnerEngineHandlerProxy;
import com.ss.video.rtc.oner.rtcvendor.RtcVendor;
import com.ss.video.rtc.oner.scene.cohost.LiveEventObserver;

public class OnerEngineImpl extends OnerEngine {

    public final List<String> calls = new ArrayList<>();
    public final Context context;
    public final String appId;
    protected OnerEngineHandler handler;
    public String token;
    public String roomId;
    public String uid;
    public OnerDefines.ClientRole role;
    public OnerDefines.ChannelProfile channelProfile;
    public boolean joined;
    public boolean destroyed;

    public OnerEngineImpl(Context c, String appId, OnerEngineHandler handler, EGLContext ctx) {
        this(c, appId, handler);
    }

    public OnerEngineImpl(Context c, String appId, OnerEngineHandler handler) {
        this.context = c;
        this.appId = appId;
        this.handler = handler;
        this.mAppId = appId;
        this.mOnerEngineHandlerProxy = new OnerEngineHandlerProxy(handler);
    }

    public void doDestroy() {
        if (joined) {
            leaveChannel();
        }
        destroyed = true;
    }

    @Override
    public void setOnerEngineHandler(OnerEngineHandler onerEngineHandler) {
        handler = onerEngineHandler;
        mOnerEngineHandlerProxy.setHandler(onerEngineHandler);
    }

    @Override
    public int configureEngine(String appId, String token, String uid) {
        calls.add("configureEngine");
        this.token = token;
        this.uid = uid;
        return 0;
    }

    @Override
    public int configureEngine(String appId, String token, String uid, int option) {
        return configureEngine(appId, token, uid);
    }

    @Override
    public int configureEngine(String appId, String token, String uid, String option) {
        return configureEngine(appId, token, uid);
    }

    @Override
    public int setClientRole(OnerDefines.ClientRole role) {
        calls.add("setClientRole");
        OnerDefines.ClientRole old = this.role;
        this.role = role;
        if (joined && handler != null && old != role) {
            handler.onClientRoleChanged(old == null ? 0 : old.ordinal(), role == null ? 0 : role.ordinal());
        }
        return 0;
    }

    @Override
    public int setChannelProfile(OnerDefines.ChannelProfile profile) {
        calls.add("setChannelProfile");
        channelProfile = profile;
        return 0;
    }

    @Override
    public int joinChannel(String roomId) {
        calls.add("joinChannel");
        this.roomId = roomId;
        joined = true;
        if (handler != null) {
            // The user is the one configured; "" when the engine was not configured with one.
            handler.onJoinChannelSuccess(roomId, uid == null ? "" : uid, 0);
        }
        return 0;
    }

    @Override
    public void leaveChannel() {
        calls.add("leaveChannel");
        if (!joined) {
            return;
        }
        joined = false;
        if (handler != null) {
            handler.onLeaveChannel(new RtcStats());
        }
    }

    /**
     * What the network brings the engine while in a room: a remote user joins and its audio
     * arrives (reported as the engine reports them).
     */
    public void remoteUserJoined(String remoteUid) {
        calls.add("remoteUserJoined " + remoteUid);
        if (joined && handler != null) {
            handler.onUserJoined(remoteUid, 0);
            handler.onFirstRemoteAudioFrame(remoteUid, 0);
        }
    }

    @Override
    public int publishScreen() {
        calls.add("publishScreen");
        if (handler != null && uid != null) {
            handler.onStreamPublishSucceed(uid);
        }
        return 0;
    }

    @Override
    public int unPublishScreen() {
        calls.add("unPublishScreen");
        if (handler != null && uid != null) {
            handler.onStreamUnpublished(uid);
        }
        return 0;
    }

    @Override
    public void setDefaultMuteAllRemoteAudioStreams(boolean mute) {
        calls.add("setDefaultMuteAllRemoteAudioStreams");
    }

    @Override
    public int setDefaultMuteAllRemoteVideoStreams(boolean mute) {
        calls.add("setDefaultMuteAllRemoteVideoStreams");
        return 0;
    }

    @Override
    public int setAudioProfile(OnerDefines.OnerAudioProfile profile, OnerDefines.OnerAudioScenario scenario) {
        calls.add("setAudioProfile");
        return 0;
    }

    @Override
    public void setUseTestEnvironment(boolean v) {
        calls.add("setUseTestEnvironment");
    }

    @Override
    public void enableLocalAudio(boolean enable) {
        calls.add("enableLocalAudio");
    }

    @Override
    public void muteLocalAudioStream(boolean mute) {
        calls.add("muteLocalAudioStream");
    }

    @Override
    public int muteAllRemoteAudioStreams(boolean mute) {
        calls.add("muteAllRemoteAudioStreams");
        return 0;
    }

    @Override
    public int muteRemoteAudioStream(String uid, boolean mute) {
        calls.add("muteRemoteAudioStream");
        return 0;
    }

    @Override
    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        calls.add("setDefaultAudioRoutetoSpeakerphone");
        return 0;
    }

    @Override
    public int setEnableSpeakerphone(boolean enableSpeaker) {
        calls.add("setEnableSpeakerphone");
        return 0;
    }

    @Override
    public boolean isSpeakerphoneEnabled() {
        calls.add("isSpeakerphoneEnabled");
        return false;
    }

    @Override
    public int setBusinessId(String id) {
        calls.add("setBusinessId");
        mBusinessId = id;
        return 0;
    }

    @Override
    public String getBusinessId() {
        calls.add("getBusinessId");
        return mBusinessId;
    }

    @Override
    public void enableAutoSubscribe(boolean enable) {
        calls.add("enableAutoSubscribe");
    }

    @Override
    public int setRemoteDefaultVideoStreamType(int type) {
        calls.add("setRemoteDefaultVideoStreamType");
        return 0;
    }

    @Override
    public int setRemoteVideoStream(String uid, int type) {
        calls.add("setRemoteVideoStream");
        return 0;
    }

    @Override
    public int setRemoteUserPriority(String uid, OnerDefines.OnerRemoteUserPriority priority) {
        calls.add("setRemoteUserPriority");
        return 0;
    }

    @Override
    public void setEngineInternalEventHandler(OnerEngineInternalEventHandler engineHandler) {
        calls.add("setEngineInternalEventHandler");
    }

    @Override
    public void sendCustomMessage(String message) {
        calls.add("sendCustomMessage");
    }

    @Override
    public long sendMessage(String uid, String message) {
        calls.add("sendMessage");
        return 0;
    }

    @Override
    public String getEngineName() {
        calls.add("getEngineName");
        return null;
    }

    @Override
    public String getSdkVersion() {
        calls.add("getSdkVersion");
        return null;
    }

    @Override
    public void disableAudio() {
        calls.add("disableAudio");
    }

    @Override
    public void enableAudio() {
        calls.add("enableAudio");
    }

    @Override
    public int adjustPlaybackSignalVolume(int volume) {
        calls.add("adjustPlaybackSignalVolume");
        return 0;
    }

    @Override
    public int adjustRecordingSignalVolume(int volume) {
        calls.add("adjustRecordingSignalVolume");
        return 0;
    }

    @Override
    public int adjustAudioPlayoutMixPower(float power) {
        calls.add("adjustAudioPlayoutMixPower");
        return 0;
    }

    @Override
    public int enableAudioVolumeIndication(int interval, int smooth) {
        calls.add("enableAudioVolumeIndication");
        // No audio is captured here: once in a room, the local user is reported silent.
        if (joined && interval > 0 && handler != null) {
            AudioVolumeInfo self = new AudioVolumeInfo();
            self.uid = uid == null ? "" : uid;
            self.volume = 0;
            handler.onAudioVolumeIndication(new AudioVolumeInfo[]{self}, 0);
        }
        return 0;
    }

    @Override
    public int registerAudioFrameObserver(IOnerAudioFrameObserver observer) {
        calls.add("registerAudioFrameObserver");
        return 0;
    }

    @Override
    public void addVideoEffectPath(List<String> path) {
        calls.add("addVideoEffectPath");
    }

    @Override
    public void setVideoEffectPath(List<String> path) {
        calls.add("setVideoEffectPath");
    }

    @Override
    public OnerVideoEffectInfo getVideoEffectValue(String effectName, String effectType) {
        calls.add("getVideoEffectValue");
        return null;
    }

    @Override
    public void removeVideoEffectPath(List<String> path) {
        calls.add("removeVideoEffectPath");
    }

    @Override
    public void enableVideoEffect(boolean enable) {
        calls.add("enableVideoEffect");
    }

    @Override
    public void updateVideoEffect(String effectName, String effectType, float value) {
        calls.add("updateVideoEffect");
    }

    @Override
    public void startVideoEffectHandDetect(int heightOrientation) {
        calls.add("startVideoEffectHandDetect");
    }

    @Override
    public void stopVideoEffectHandDetect() {
        calls.add("stopVideoEffectHandDetect");
    }

    @Override
    public String getEffectSDKVersion() {
        calls.add("getEffectSDKVersion");
        return null;
    }

    @Override
    public void initVideoEffect(String resourcePath) {
        calls.add("initVideoEffect");
    }

    @Override
    public void initVideoEffectWithHandle(long effectHandle) {
        calls.add("initVideoEffectWithHandle");
    }

    @Override
    public long infoStickerAdd(String stickerResourcePath) {
        calls.add("infoStickerAdd");
        return 0;
    }

    @Override
    public void infoStickerRemove(long id) {
        calls.add("infoStickerRemove");
    }

    @Override
    public OnerInfoStickerData infoStickerGetBoundingBox(long id) {
        calls.add("infoStickerGetBoundingBox");
        return null;
    }

    @Override
    public OnerInfoStickerData infoStickerGetPosition(long id) {
        calls.add("infoStickerGetPosition");
        return null;
    }

    @Override
    public void infoStickerSetPosition(long id, float x, float y) {
        calls.add("infoStickerSetPosition");
    }

    @Override
    public OnerInfoStickerData infoStickerGetRotation(long id) {
        calls.add("infoStickerGetRotation");
        return null;
    }

    @Override
    public void infoStickerSetRotation(long id, float rotateDegree) {
        calls.add("infoStickerSetRotation");
    }

    @Override
    public OnerInfoStickerData infoStickerGetZOrder(long id) {
        calls.add("infoStickerGetZOrder");
        return null;
    }

    @Override
    public void infoStickerSetZOrder(long id, int zOrder) {
        calls.add("infoStickerSetZOrder");
    }

    @Override
    public OnerInfoStickerData infoStickerGetScale(long id) {
        calls.add("infoStickerGetScale");
        return null;
    }

    @Override
    public void infoStickerSetScale(long id, float x, float y) {
        calls.add("infoStickerSetScale");
    }

    @Override
    public void infoStickerSetVisible(long id, boolean visible) {
        calls.add("infoStickerSetVisible");
    }

    @Override
    public void oneClickForHelpWithMessage(OnerOneClickHelpOption option) {
        calls.add("oneClickForHelpWithMessage");
    }

    @Override
    public void startNetworkTest(int lastnTestSecond) {
        calls.add("startNetworkTest");
    }

    @Override
    public void stopNetworkTest() {
        calls.add("stopNetworkTest");
    }

    @Override
    public int setMediaServerAddr(String addr) {
        calls.add("setMediaServerAddr");
        return 0;
    }

    @Override
    public int feedback(int star, int type, String description) {
        calls.add("feedback");
        return 0;
    }

    @Override
    public void setLogFilter(OnerDefines.LogFilter filter) {
        calls.add("setLogFilter");
    }

    @Override
    public void setLogFile(String filePath) {
        calls.add("setLogFile");
    }

    @Override
    public int setParameters(String parameters) {
        calls.add("setParameters");
        return 0;
    }

    @Override
    public int setLocalVideoMirrorMode(OnerDefines.MirrorMode mode) {
        calls.add("setLocalVideoMirrorMode");
        return 0;
    }

    @Override
    public int setLocalRenderMode(OnerDefines.RenderMode mode) {
        calls.add("setLocalRenderMode");
        return 0;
    }

    @Override
    public void setAudioPlayoutMixStream(boolean enable, int sampleRate, int channelCount) {
        calls.add("setAudioPlayoutMixStream");
    }

    @Override
    public void setExternalAudioSource(boolean enable, int source, int channels) {
        calls.add("setExternalAudioSource");
    }

    @Override
    public boolean setMixedAudioFrameParameters(int sampleRate, int mixSampleCount) {
        calls.add("setMixedAudioFrameParameters");
        return false;
    }

    @Override
    public int pullPlaybackAudioFrame(byte[] data, int len) {
        calls.add("pullPlaybackAudioFrame");
        return 0;
    }

    @Override
    public int pushExternalAudioFrame(byte[] data, long timestamp, int len) {
        calls.add("pushExternalAudioFrame");
        return 0;
    }

    @Override
    public void setExternalAudioSink(boolean enabled, int sampleRate, int channels) {
        calls.add("setExternalAudioSink");
    }

    @Override
    public boolean pushAudioMixingStreamData(byte[] data,int len) {
        calls.add("pushAudioMixingStreamData");
        return false;
    }

    @Override
    public int getAudioMixingStreamCachedFrameNum() {
        calls.add("getAudioMixingStreamCachedFrameNum");
        return 0;
    }

    @Override
    public void setExternalVideoSource(boolean pushMode, boolean pulMode, boolean isRGBATexture,boolean usePixelBuffer) {
        calls.add("setExternalVideoSource");
    }

    @Override
    public boolean pushExternalVideoFrame(OnerVideoFrame videoFrame) {
        calls.add("pushExternalVideoFrame");
        return false;
    }

    @Override
    public boolean pushScreenFrame(OnerVideoFrame videoFrame) {
        calls.add("pushScreenFrame");
        return false;
    }

    @Override
    public int switchCamera() {
        calls.add("switchCamera");
        return 0;
    }

    @Override
    public int enableInEarMonitoring(boolean enable) {
        calls.add("enableInEarMonitoring");
        return 0;
    }

    @Override
    public int enableLocalVideo(boolean enable) {
        calls.add("enableLocalVideo");
        return 0;
    }

    @Override
    public int muteLocalVideoStream(boolean mute) {
        calls.add("muteLocalVideoStream");
        return 0;
    }

    @Override
    public void enableVideo() {
        calls.add("enableVideo");
    }

    @Override
    public void disableVideo() {
        calls.add("disableVideo");
    }

    @Override
    public int muteAllRemoteVideoStreams(boolean mute) {
        calls.add("muteAllRemoteVideoStreams");
        return 0;
    }

    @Override
    public int muteRemoteVideoStream(String uid, boolean mute) {
        calls.add("muteRemoteVideoStream");
        return 0;
    }

    @Override
    public void setVideoEncoderMode(boolean keepOrientation) {
        calls.add("setVideoEncoderMode");
    }

    @Override
    public int setVideoProfile(OnerVideoProfile.VideoProfile profile, boolean disableBitrateAutoAdjustment) {
        calls.add("setVideoProfile");
        return 0;
    }

    @Override
    public int setupLocalVideo(OnerVideoCanvas canvas) {
        calls.add("setupLocalVideo");
        return 0;
    }

    @Override
    public int setupLocalScreen(OnerVideoCanvas canvas) {
        calls.add("setupLocalScreen");
        return 0;
    }

    @Override
    public int setupRemoteVideo(OnerVideoCanvas canvas) {
        calls.add("setupRemoteVideo");
        return 0;
    }

    @Override
    public int setupRemoteScreen(OnerVideoCanvas canvas) {
        calls.add("setupRemoteScreen");
        return 0;
    }

    @Override
    public void startPreview() {
        calls.add("startPreview");
    }

    @Override
    public void stopPreview() {
        calls.add("stopPreview");
    }

    @Override
    public void enableSendDualStream(boolean enable) {
        calls.add("enableSendDualStream");
    }

    @Override
    public void enableRecvDualStream(boolean enable) {
        calls.add("enableRecvDualStream");
    }

    @Override
    public int setRemoteRenderMode(String uid, OnerDefines.RenderMode renderMode) {
        calls.add("setRemoteRenderMode");
        return 0;
    }

    @Override
    public int setLocalPublishFallbackOption(int option) {
        calls.add("setLocalPublishFallbackOption");
        return 0;
    }

    @Override
    public int setRemoteSubscribeFallbackOption(OnerDefines.OnerSubscribeFallbackOptions option) {
        calls.add("setRemoteSubscribeFallbackOption");
        return 0;
    }

    @Override
    public int startAudioMixing(String audioFileUrl, boolean loopback, boolean recordAndMixing, int cycleCount) {
        calls.add("startAudioMixing");
        return 0;
    }

    @Override
    public int stopAudioMixing() {
        calls.add("stopAudioMixing");
        return 0;
    }

    @Override
    public void sendAIRequest(String jsonInfo) {
        calls.add("sendAIRequest");
    }

    @Override
    public void setVideoLowStreamResolution(int width, int height, int fps, int maxKbps) {
        calls.add("setVideoLowStreamResolution");
    }

    @Override
    public void enableLiveTranscoding(OnerLiveTranscoding transcoding) {
        calls.add("enableLiveTranscoding");
    }

    @Override
    public void setVideoCompositingLayout(OnerLiveTranscoding layout) {
        calls.add("setVideoCompositingLayout");
    }

    @Override
    public void disableLiveTranscoding() {
        calls.add("disableLiveTranscoding");
    }

    @Override
    public int setMediaMetadataObserver(IOnerMetadataObserver observer) {
        calls.add("setMediaMetadataObserver");
        return 0;
    }

    @Override
    public int setVideoResolution(int width, int height, int maxBitrateKbps, int minBitrateKbps, OnerDefines.OnerDegradationPrefer prefer) {
        calls.add("setVideoResolution");
        return 0;
    }

    @Override
    public void startVideoDeviceTest(int repeatCount, OnerVideoCanvas canvas) {
        calls.add("startVideoDeviceTest");
    }

    @Override
    public void stopVideoDeviceTest() {
        calls.add("stopVideoDeviceTest");
    }

    @Override
    public void startAudioRecordingDeviceTest(int repeatCount) {
        calls.add("startAudioRecordingDeviceTest");
    }

    @Override
    public void stopAudioRecordingDeviceTest() {
        calls.add("stopAudioRecordingDeviceTest");
    }

    @Override
    public void startPlaybackDeviceTest(String audioPath) {
        calls.add("startPlaybackDeviceTest");
    }

    @Override
    public void stopPlaybackDeviceTest() {
        calls.add("stopPlaybackDeviceTest");
    }

    @Override
    public TextureView createTextureRenderView(Context context) {
        calls.add("createTextureRenderView");
        return null;
    }

    @Override
    public void startPreview(int type, int quality, int fps) {
        calls.add("startPreview");
    }

    @Override
    public int setupRemoteVideoRender(IOnerVideoSink sink, String uid) {
        calls.add("setupRemoteVideoRender");
        return 0;
    }

    @Override
    public int setupLocalVideoRender(IOnerVideoSink sink, String uid) {
        calls.add("setupLocalVideoRender");
        return 0;
    }
    // The room joined and the user id (read by the video sinks).
    public String getRoomId() { return roomId; }

    public String getUserId() { return uid; }

    // The engine's state its subclasses (MultiRoomEngine, TransitionRoomEngine) use:
    // the wrapper over the provider's vendor, where the engine is, the engine data, the provider the
    // decision centre chose, the relay to the app's handler, the app and business ids.
    protected RtcEngineWrapper mRtcEngine;
    protected volatile StateEnum mState = StateEnum.IDLE;
    protected OnerEngineData mOnerEngineData = OnerEngineData.instance();
    protected Provider mProvider = new Provider();
    protected OnerEngineHandlerProxy mOnerEngineHandlerProxy;
    protected String mAppId;
    protected String mBusinessId;
    /** The provider's vendor SDK the engine runs on (none is in the build; the wrapper then answers failure). */
    public RtcVendor rtcVendor;

    /** Makes the engine wrapper over the vendor for the current provider. */
    protected void createEngine() {
        calls.add("createEngine");
        mRtcEngine = RtcEngineFactory.createEngine(rtcVendor);
        mRtcEngine.create(mProvider.appId, null, context, mOnerEngineHandlerProxy);
    }

    protected void getRtcService() {
        calls.add("getRtcService");
    }

    public void onWebSocketReconnected(WebSocketEvent event) {
        calls.add("onWebSocketReconnected");
    }

    protected void makeAllUsersOffline() {
        calls.add("makeAllUsersOffline");
    }

    protected void updateRtcProviderDestroyEngine() {
        calls.add("updateRtcProviderDestroyEngine");
    }

    protected void updateRtcProviderJoinChannel(boolean isReconnect) {
        calls.add("updateRtcProviderJoinChannel");
    }

    /**
     * Switches to another provider: the app hears the switch start, remote users go offline, the
     * old engine is torn down, one for the new provider is made and the rooms join on it.
     */
    protected void updateRtcProvider(Provider provider, boolean isReconnect) {
        calls.add("updateRtcProvider");
        mOnerEngineHandlerProxy.onRtcProviderSwitchStart();
        makeAllUsersOffline();
        updateRtcProviderDestroyEngine();
        if (mRtcEngine != null) {
            mRtcEngine.destroy(true);
            mRtcEngine = null;
        }
        mProvider = provider;
        createEngine();
        updateRtcProviderJoinChannel(isReconnect);
    }

    public int configureEngineWithProviderSDKParameters(ConfigParameters configParameter, OnerEngineHandler eventHandler, LiveEventObserver liveEventObserver) {
        calls.add("configureEngineWithProviderSDKParameters");
        setOnerEngineHandler(eventHandler);
        mAppId = configParameter.appId;
        return 0;
    }
}
