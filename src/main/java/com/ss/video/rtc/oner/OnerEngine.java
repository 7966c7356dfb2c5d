/*
 * Exposes the engine API as an abstract class whose static factories each keep one shared engine
 * per process: one single-room engine and one separate multi-room engine, held in static fields
 * under the class lock. The first create call sets up reporting and builds the engine. Later calls
 * reuse that engine and only swap its event handler. destroy tears both engines down so the next
 * create builds fresh ones. Static setters store process-wide settings in static fields or shared
 * singletons, and an engine instance handles everything else through the abstract methods.
 */
package com.ss.video.rtc.oner;

import android.content.Context;
import android.opengl.EGLContext;
import android.view.TextureView;

import com.ss.video.rtc.oner.audio.IOnerAudioFrameObserver;
import com.ss.video.rtc.oner.configure.OnerConfigureManager;
import com.ss.video.rtc.oner.data.OnerEngineData;
import com.ss.video.rtc.oner.handler.MultiRoomEngineHandler;
import com.ss.video.rtc.oner.handler.OnerEngineHandler;
import com.ss.video.rtc.oner.handler.OnerEngineInternalEventHandler;
import com.ss.video.rtc.oner.multiengine.MultiRoomEngine;
import com.ss.video.rtc.oner.onerengineimpl.OnerEngineImpl;
import com.ss.video.rtc.oner.report.OnerOneClickHelpOption;
import com.ss.video.rtc.oner.report.OnerReport;
import com.ss.video.rtc.oner.report.OnerStreamStasticsReport;
import com.ss.video.rtc.oner.rtcvendor.ErrorCodeUtils;
import com.ss.video.rtc.oner.signaling.HttpRequestController;
import com.ss.video.rtc.oner.utils.OnerLogUtil;
import com.ss.video.rtc.oner.utils.OnerThreadpool;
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
import java.util.UUID;

public abstract class OnerEngine {

    /**
     * Environment selector, visible to subclasses. It starts at 1, setEnvironmentMode changes it
     * only to 1, 2 or 3, and destroy puts it back to 1.
     */
    protected static int envMode = 1;
    /**
     * Stays 0 until setForceGlobalAPIServer stores 2 for true or 1 for false; destroy does not
     * reset it, so the choice survives an engine rebuild.
     */
    protected static int mGlobalApiState;
    /**
     * The one single-room engine handed out by both create overloads; only destroy clears it.
     */
    private static OnerEngineImpl mInstance = null;

    /**
     * Kept apart from mInstance, so a single-room engine and a multi-room engine can exist at the
     * same time and are destroyed together.
     */
    private static MultiRoomEngine mMultiRoomEngineInstance = null;

    public OnerEngine() {
    }

    /**
     * Returns null for a null context and does no setup in that case. Only the first call uses
     * appId and ctx: create(c, "a", h1, ctx) followed by create(c, "b", h2, null) returns the same
     * engine, still built for "a", but now reporting to h2.
     */
    public static synchronized OnerEngine create(Context c, String appId, OnerEngineHandler handler, EGLContext ctx) {
        if (c == null) {
            return null;
        }

        // The thread pool and the stream statistics report start before the singleton check, so
        // they run on every call, including a first call after destroy.
        OnerThreadpool.startup();
        OnerStreamStasticsReport.getStreamReport().init();
        // Report setup runs only before a new engine is built, so repeated create calls keep the
        // same engine id and app id.
        if (mInstance == null) {
            OnerReport.init();
            // Each newly built engine gets a fresh random id, so reports after destroy and a new
            // create carry a different id.
            OnerReport.setEngineId(UUID.randomUUID().toString());
            OnerReport.setOnerAppId(appId);

            // The create call is reported before the engine is constructed.
            OnerReport.sdkOnerAPICall(0,
                    "", "create", "", "");
            mInstance = new OnerEngineImpl(c, appId, handler, ctx);
        } else {
            // A reused engine keeps its original app id and context; only the handler is replaced.
            mInstance.setOnerEngineHandler(handler);
        }

        return mInstance;
    }

    /**
     * Older overload without an EGL context that follows the same steps and singleton rules as the
     * four-argument create, sharing the same mInstance.
     */
    @Deprecated
    public static synchronized OnerEngine create(Context c, String appId, OnerEngineHandler handler) {
        if (c == null) {
            return null;
        }
        OnerThreadpool.startup();

        OnerStreamStasticsReport.getStreamReport().init();

        if (mInstance == null) {
            OnerReport.init();
            OnerReport.setEngineId(UUID.randomUUID().toString());
            OnerReport.setOnerAppId(appId);

            OnerReport.sdkOnerAPICall(0,
                    "", "create", "", "");
            mInstance = new OnerEngineImpl(c, appId, handler);
        } else {
            mInstance.setOnerEngineHandler(handler);
        }

        return mInstance;
    }

    /**
     * Same pattern for the multi-room engine: returns null on a null context, builds the engine
     * once, and on later calls only replaces its handler. It runs its own report setup with a new
     * random engine id, apart from the id set by create.
     */
    public static synchronized MultiRoomEngine createMultiEngine(Context c, String appId, MultiRoomEngineHandler handler) {
        if (c == null) {
            return null;
        }
        OnerThreadpool.startup();

        OnerStreamStasticsReport.getStreamReport().init();

        if (mMultiRoomEngineInstance == null) {
            OnerReport.init();
            OnerReport.setEngineId(UUID.randomUUID().toString());
            OnerReport.setOnerAppId(appId);

            OnerReport.sdkOnerAPICall(0,
                    "", "createMultiEngine", "", "");
            mMultiRoomEngineInstance = new MultiRoomEngine(c, appId, handler);
        } else {
            mMultiRoomEngineInstance.setMultiRoomEngineHandler(handler);
        }

        return mMultiRoomEngineInstance;
    }

    /**
     * Any value other than 1, 2 or 3 is dropped without notice; setEnvironmentMode(4) keeps the
     * previous mode. Unlike the factories this setter is not synchronized.
     */
    public static void setEnvironmentMode(int flag) {
        if (flag == 1 || flag == 2 || flag == 3) {
            envMode = flag;
        }
    }

    public static void setForceGlobalAPIServer(boolean v) {
        mGlobalApiState = v ? 2 : 1;
    }

    /**
     * Hands the host-to-address map straight to the configuration singleton.
     */
    public static void setDnsResults(Map<String, List<String>> dnsResults) {
        OnerConfigureManager.instance().setDnsResults(dnsResults);
    }

    /**
     * Always returns a two-element list: the signaling address from the HTTP request controller
     * first, then the one from the configuration manager.
     */
    public static ArrayList<String> getSignalAdds() {
        ArrayList<String> addresses = new ArrayList<>();
        addresses.add(HttpRequestController.getSignalAdds());
        addresses.add(OnerConfigureManager.getSignalAdds());
        return addresses;
    }

    @Deprecated
    public static void setEnableLog(boolean enable) {
        OnerLogUtil.setDebug(enable);
    }

    /**
     * Synchronized with the factories, so no create can hand out an engine while it is being torn
     * down. Each engine runs doDestroy before its field is cleared, and the next create builds a
     * new one. envMode returns to 1, so a non-default environment must be set again. System.gc is
     * only a request to the runtime.
     */
    public static synchronized void destroy() {
        if (mInstance != null) {
            mInstance.doDestroy();

            mInstance = null;
        }

        if (mMultiRoomEngineInstance != null) {
            mMultiRoomEngineInstance.doDestroy();
            mMultiRoomEngineInstance = null;
        }

        envMode = 1;
        System.gc();
    }

    public abstract void setDefaultMuteAllRemoteAudioStreams(boolean mute);

    public abstract int setDefaultMuteAllRemoteVideoStreams(boolean mute);

    public abstract int setAudioProfile(OnerDefines.OnerAudioProfile profile, OnerDefines.OnerAudioScenario scenario);

    public abstract void setUseTestEnvironment(boolean v);

    public abstract void enableLocalAudio(boolean enable);

    public abstract void muteLocalAudioStream(boolean mute);

    public abstract int muteAllRemoteAudioStreams(boolean mute);

    public abstract int muteRemoteAudioStream(String uid, boolean mute);

    public abstract int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker);

    public abstract int setEnableSpeakerphone(boolean enableSpeaker);

    public abstract boolean isSpeakerphoneEnabled();

    public abstract int setBusinessId(String id);

    public abstract String getBusinessId();

    public abstract void enableAutoSubscribe(boolean enable);

    public abstract int setRemoteDefaultVideoStreamType(int type);

    public abstract int setRemoteVideoStream(String uid, int type);

    public abstract int setRemoteUserPriority(String uid, OnerDefines.OnerRemoteUserPriority priority);

    public abstract void setEngineInternalEventHandler(OnerEngineInternalEventHandler engineHandler);

    public abstract void sendCustomMessage(String message);

    public abstract long sendMessage(String uid, String message);

    public abstract String getEngineName();

    public abstract String getSdkVersion();

    public abstract int configureEngine(String appId, String token, String uid);

    public abstract int configureEngine(String appId, String token, String uid, int option);

    public abstract int configureEngine(String appId, String token, String uid, String option);

    public abstract void disableAudio();

    public abstract void enableAudio();

    public abstract int adjustPlaybackSignalVolume(int volume);

    public abstract int adjustRecordingSignalVolume(int volume);

    public abstract int adjustAudioPlayoutMixPower(float power);

    public abstract int enableAudioVolumeIndication(int interval, int smooth);

    public abstract int registerAudioFrameObserver(IOnerAudioFrameObserver observer);

    public abstract void addVideoEffectPath(List<String> path);

    public abstract void setVideoEffectPath(List<String> path);

    public abstract OnerVideoEffectInfo getVideoEffectValue(String effectName, String effectType);

    public abstract void removeVideoEffectPath(List<String> path);

    public abstract void enableVideoEffect(boolean enable);

    public abstract void updateVideoEffect(String effectName, String effectType, float value);

    public abstract void startVideoEffectHandDetect(int heightOrientation);

    public abstract void stopVideoEffectHandDetect();

    public abstract String getEffectSDKVersion();

    public abstract void initVideoEffect(String resourcePath);

    public abstract void initVideoEffectWithHandle(long effectHandle);

    public abstract long infoStickerAdd(String stickerResourcePath);

    public abstract void infoStickerRemove(long id);

    public abstract OnerInfoStickerData infoStickerGetBoundingBox(long id);

    public abstract OnerInfoStickerData infoStickerGetPosition(long id);

    public abstract void infoStickerSetPosition(long id, float x, float y);

    public abstract OnerInfoStickerData infoStickerGetRotation(long id);

    public abstract void infoStickerSetRotation(long id, float rotateDegree);

    public abstract OnerInfoStickerData infoStickerGetZOrder(long id);

    public abstract void infoStickerSetZOrder(long id, int zOrder);

    public abstract OnerInfoStickerData infoStickerGetScale(long id);

    public abstract void infoStickerSetScale(long id, float x, float y);

    public abstract void infoStickerSetVisible(long id, boolean visible);

    public abstract void oneClickForHelpWithMessage(OnerOneClickHelpOption option);

    /**
     * Stores the id in the shared engine data with no validation and always returns 0. Because it
     * is static, it can be called before any engine exists.
     */
    public static int setDeviceId(String id) {
        OnerEngineData data = OnerEngineData.instance();
        data.deviceId = id;
        return 0;
    }

    public static String getErrorDescription(int code) {
        return ErrorCodeUtils.getErrorDescription(code);
    }

    /**
     * Updates the logger level and the level recorded in shared engine data together, keeping the
     * two in step.
     */
    public static void setLoggerMessageLevel(OnerDefines.OnerRtcLogLevel inputLevel) {
        OnerLogUtil.setLogLevel(inputLevel);
        OnerEngineData.instance().logLevel = inputLevel;
    }

    public static void setExternalVideoRender(boolean support, int rotation) {
        // do nothing
    }

    ///
    // Join room
    ///
    public abstract int joinChannel(String roomId);

    /**
     * Counterpart of joinChannel above, which takes the room id.
     */
    public abstract void leaveChannel();


    ///
    // Publish/unpublish
    ///
    public abstract int publishScreen();

    /**
     * Counterpart of publishScreen.
     */
    public abstract int unPublishScreen();

    public abstract void startNetworkTest(int lastnTestSecond);

    public abstract void stopNetworkTest();

    public abstract int setMediaServerAddr(String addr);

    public abstract int feedback(int star, int type, String description);

    @Deprecated
    public abstract void setLogFilter(OnerDefines.LogFilter filter);

    public abstract void setLogFile(String filePath);

    /**
     * Replaces the event handler; the factories call this when they reuse an existing engine.
     */
    public abstract void setOnerEngineHandler(OnerEngineHandler onerEngineHandler);

    public abstract int setParameters(String parameters);

    public abstract int setLocalVideoMirrorMode(OnerDefines.MirrorMode mode);

    public abstract int setLocalRenderMode(OnerDefines.RenderMode mode);

    public abstract void setAudioPlayoutMixStream(boolean enable, int sampleRate, int channelCount);

    public abstract void setExternalAudioSource(boolean enable, int source, int channels);

    public abstract boolean setMixedAudioFrameParameters(int sampleRate, int mixSampleCount);

    public abstract int pullPlaybackAudioFrame(byte[] data, int len);

    public abstract int pushExternalAudioFrame(byte[] data, long timestamp, int len);

    public abstract void setExternalAudioSink(boolean enabled, int sampleRate, int channels);

    public abstract boolean pushAudioMixingStreamData(byte[] data,int len);

    public abstract int getAudioMixingStreamCachedFrameNum();

    /**
     * The first two flags select push and pull delivery; the last two describe how pushed frames
     * are supplied.
     */
    public abstract void setExternalVideoSource(boolean pushMode, boolean pulMode, boolean isRGBATexture,boolean usePixelBuffer);

    public abstract boolean pushExternalVideoFrame(OnerVideoFrame videoFrame);

    public abstract boolean pushScreenFrame(OnerVideoFrame videoFrame);

    public abstract int setChannelProfile(OnerDefines.ChannelProfile profile);

    public abstract int switchCamera();

    public abstract int enableInEarMonitoring(boolean enable);

    public abstract int setClientRole(OnerDefines.ClientRole role);

    public abstract int enableLocalVideo(boolean enable);

    public abstract int muteLocalVideoStream(boolean mute);

    public abstract void enableVideo();

    public abstract void disableVideo();

    public abstract int muteAllRemoteVideoStreams(boolean mute);

    public abstract int muteRemoteVideoStream(String uid, boolean mute);

    public abstract void setVideoEncoderMode(boolean keepOrientation);

    public abstract int setVideoProfile(OnerVideoProfile.VideoProfile profile, boolean disableBitrateAutoAdjustment);

    public abstract int setupLocalVideo(OnerVideoCanvas canvas);

    public abstract int setupLocalScreen(OnerVideoCanvas canvas);

    public abstract int setupRemoteVideo(OnerVideoCanvas canvas);

    public abstract int setupRemoteScreen(OnerVideoCanvas canvas);

    /**
     * A no-argument form; the overload further down takes a capture type, a quality and a frame
     * rate.
     */
    public abstract void startPreview();

    public abstract void stopPreview();

    public abstract void enableSendDualStream(boolean enable);

    public abstract void enableRecvDualStream(boolean enable);

    public abstract int setRemoteRenderMode(String uid, OnerDefines.RenderMode renderMode);

    public abstract int setLocalPublishFallbackOption(int option);

    public abstract int setRemoteSubscribeFallbackOption(OnerDefines.OnerSubscribeFallbackOptions option);

    public abstract int startAudioMixing(String audioFileUrl, boolean loopback, boolean recordAndMixing, int cycleCount);

    public abstract int stopAudioMixing();

    public abstract void sendAIRequest(String jsonInfo);

    public abstract void setVideoLowStreamResolution(int width, int height, int fps, int maxKbps);

    public abstract void enableLiveTranscoding(OnerLiveTranscoding transcoding);

    public abstract void setVideoCompositingLayout(OnerLiveTranscoding layout);

    public abstract void disableLiveTranscoding();

    public abstract int setMediaMetadataObserver(IOnerMetadataObserver observer);

    public abstract int setVideoResolution(int width, int height, int maxBitrateKbps, int minBitrateKbps, OnerDefines.OnerDegradationPrefer prefer);

    public abstract void startVideoDeviceTest(int repeatCount, OnerVideoCanvas canvas);

    public abstract void stopVideoDeviceTest();

    public abstract void startAudioRecordingDeviceTest(int repeatCount);

    public abstract void stopAudioRecordingDeviceTest();

    public abstract void startPlaybackDeviceTest(String audioPath);

    public abstract void stopPlaybackDeviceTest();

    public abstract TextureView createTextureRenderView(Context context);

    /**
     * Preview overload that takes an explicit type, quality and frame rate instead of the defaults
     * used by the no-argument startPreview.
     */
    public abstract void startPreview(int type, int quality, int fps);

    /**
     * Sink-based rendering for a remote user, as an alternative to the canvas given to
     * setupRemoteVideo.
     */
    public abstract int setupRemoteVideoRender(IOnerVideoSink sink, String uid);

    /**
     * Sink-based rendering for local video, as an alternative to the canvas given to
     * setupLocalVideo.
     */
    public abstract int setupLocalVideoRender(IOnerVideoSink sink, String uid);

}
