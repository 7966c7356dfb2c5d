/*
 * Adapts an RTC SDK proxy, obtained from EngineManager, and an optional livecore player to the
 * MicEngine interface. The constructor gets or reuses a wrapped engine, routes its callbacks
 * through a ProxyOnerEngineHandler into the inner engineHandler, and applies a fixed set of SDK
 * settings. engineHandler then forwards SDK events to the OnerEngineCallBack, the log helper and
 * NetQualityUtil. Only hasUser assigns roomId, so every call that passes roomId before it sees
 * null. switchStream creates the livecore engine lazily, setRemoteAudioMuted drops it again, and
 * leaveChannel closes the engine life that the constructor opened.
 */
package com.edu.classroom.rtc.manager.engine.livecore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.TextureView;

import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.monitor.EvMonitorKt;
import com.edu.classroom.base.rtccommon.IOnerProxyEngineHandlerProvider;
import com.edu.classroom.base.rtccommon.WrappedEngine;
import com.edu.classroom.base.sdkmonitor.ESDKMonitor;
import com.edu.classroom.base.setting.ClassroomSettings;
import com.edu.classroom.base.settings.ClassroomSettingsManager;
import com.edu.classroom.base.utils.EnvironmentUtils;
import com.edu.classroom.base.utils.NetQualityUtil;
import com.edu.classroom.compat.IClassroomOnerEngineHandler;
import com.edu.classroom.compat.IOnerSDKProxy;
import com.edu.classroom.compat.oner.ClassroomOnerDefines;
import com.edu.classroom.compat.oner.ClassroomOnerResolutionStrategy;
import com.edu.classroom.compat.oner.ClassroomOnerVideoCanvas;
import com.edu.classroom.livecore.api.IClassroomLivecore;
import com.edu.classroom.livecore.api.IClassroomLivecoreListener;
import com.edu.classroom.livecore.api.LivecoreEngineProvider;
import com.edu.classroom.rtc.api.ClassroomOnerStrategy;
import com.edu.classroom.rtc.api.IStreamChangeListener;
import com.edu.classroom.rtc.api.ResolutionParams;
import com.edu.classroom.rtc.api.RtcEventLog;
import com.edu.classroom.rtc.api.RtcLogHelper;
import com.edu.classroom.rtc.api.UserStream;
import com.edu.classroom.rtc.api.engine.MicEngine;
import com.edu.classroom.rtc.api.entity.ClientRole;
import com.edu.classroom.rtc.manager.RtcEntityUtils;
import com.edu.classroom.rtc.manager.engine.EngineManager;
import com.edu.classroom.rtc.manager.engine.OnerEngineCallBack;
import com.edu.classroom.rtc.manager.engine.ProxyOnerEngineHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONObject;

/**
 * Besides MicEngine, the class is an IClassroomLivecoreListener, and initLivecore registers it
 * with addListener(this) on each livecore engine it obtains.
 */
@Deprecated
public class LiveCoreMicEngine implements IClassroomLivecoreListener, MicEngine {
    /**
     * Static redirect slot read by every PatchProxy.proxy guard in the outer class; the anonymous
     * engineHandler has a slot of its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Main-looper handler that the first-frame callbacks use to post view binding, so render views
     * are created and attached on the main thread whichever thread delivers the event.
     */
    private Handler mainHandler;
    /**
     * Comes from the WrappedEngine; the constructor installs the proxy handler on it so SDK events
     * reach engineHandler.
     */
    private IOnerProxyEngineHandlerProvider handlerProvider;

    /**
     * Set once in the constructor from engine.engine; most methods skip their work when it is
     * null.
     */
    private IOnerSDKProxy sdkProxy;
    /**
     * Created lazily by switchStream through initLivecore and set back to null by
     * setRemoteAudioMuted, which also releases the provider.
     */
    private IClassroomLivecore livecoreEngine;
    private RtcLogHelper logHelper = new RtcLogHelper();

    /**
     * May be null; every use in this class checks it first.
     */
    private OnerEngineCallBack callBack;
    /**
     * Neither fallback option is reassigned here; onLogReport only reads them, adding them to each
     * log record as ex_pull_fallback_option and ex_send_fallback_option.
     */
    private ClassroomOnerDefines.OnerSubscribeFallbackOptions subscribeFallbackOptions = ClassroomOnerDefines.OnerSubscribeFallbackOptions.SUBSCRIBE_FALLBACK_OPTIONS_DISABLED;
    private ClassroomOnerDefines.OnerPublishFallbackOptions publishFallbackOptions = ClassroomOnerDefines.OnerPublishFallbackOptions.STREAM_FALLBACK_OPTION_DISABLED;
    /**
     * Holds the constructor's userId argument, and reportLeaveChannel sends it under the "appId"
     * key.
     */
    private String appId;
    /**
     * Assigned only in hasUser; getSessionId, stopPreview, the view binders and both leave reports
     * use this value.
     */
    private String roomId;
    /**
     * Read once at construction; onNetworkQuality compares callback uids against it to tell local
     * from remote quality.
     */
    private String localUserId;
    private boolean published = false;
    private long lastJoinTimestamp = 0;
    private long lastLeaveTimestamp = 0;
    private int statsIntervalMs = 100;
    private int timeoutMs = 10000;
    /**
     * Tracks the last value passed to setCameraEnabled, but only for calls made while a livecore
     * engine exists.
     */
    private boolean audioEnabled = true;
    /**
     * getUserStreams returns this same instance for every streamId, so callers share it.
     */
    private Map<String, UserStream> userStreams = new HashMap<>();

    /**
     * Chosen once from the rtc settings in the constructor, overriding the default; it selects
     * which SDK call enableSpeaker makes.
     */
    private boolean useMicMuteApi = true;
    /**
     * Starts true and is inverted by each release call made while livecore exists; the current
     * value is then logged.
     */
    private Boolean muted = true;

    /**
     * Construction order: obtain the engine, report preload, wire callbacks, open the engine life,
     * then configure the SDK. isBroadcast is unboxed by the role ternary, so it must not be null.
     */
    public LiveCoreMicEngine(Context context, boolean isEngineReady, String userId,
                             String streamId, OnerEngineCallBack callBack, Boolean isBroadcast) {
        this.context = context;
        // Bound to the main looper, so posted bindings run on the UI thread even when the engine
        // is built elsewhere.
        mainHandler = new Handler(Looper.getMainLooper());
        this.callBack = callBack;
        this.appId = userId;
        // Read once here, so later settings changes do not affect this instance.
        this.useMicMuteApi =
                ClassroomSettingsManager.INSTANCE.getCoreSettings().rtcSettings().isUseNewApi();
        ClassroomConfig classroomConfig = ClassroomConfig.getInstance();
        // The uid provider is invoked once here, and the result is kept for onNetworkQuality.
        this.localUserId = classroomConfig.getAccountConfig().getUidProvider().invoke();
        // An existing engine may be reused unless the rtc engine config asks for an independent
        // one.
        boolean allowReuse = !classroomConfig.getRtcEngineConfig().isIndependentEngine();
        WrappedEngine engine = EngineManager.getEngine(context, userId, allowReuse,
                false);
        // Runs before the engine is used; it reports only when isEngineReady is false.
        reportPreloadState(isEngineReady, engine);
        handlerProvider = engine.proxyEngineHandler;
        sdkProxy = engine.engine;

        // 设置统一的回调
        ProxyOnerEngineHandler proxyHandler = new ProxyOnerEngineHandler();
        // engineHandler is a field initializer, so it has already been assigned when the
        // constructor body runs.
        proxyHandler.setDelegate(engineHandler);
        handlerProvider.setEngineHandler(proxyHandler);

        // Paired with engineLifeEnd in leaveChannel.
        EngineManager.engineLifeStart();

        // 配置引擎
        sdkProxy.removeStream(streamId);
        ClassroomSettings classroomSettings = classroomConfig.getSettings();
        sdkProxy.setChannelProfile(ClassroomOnerDefines.ChannelProfile.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // Passes a JSON parameter string. The hardware-encoding entry is appended only when
        // useHardCode returns false; when it returns true, the array ends right after the codec
        // entry.
        sdkProxy.getStreamState("{\"agora\": [{\"rtc.min_playout_delay\": 50}, {\"che.audio.specify.codec\": \"OPUSFB\"}"
                + ((classroomSettings.getUseHardCode().invoke()) ? "" : ",{\"che.hardware_encoding\": 0}") + "] }");
        sdkProxy.setMediaStreams(true, true, true, true);
        // true gives the broadcaster role and false the silent audience role.
        ClassroomOnerDefines.ClientRole oNERRole = isBroadcast
                ? ClassroomOnerDefines.ClientRole.CLIENT_ROLE_BROADCASTER
                : ClassroomOnerDefines.ClientRole.CLIENT_ROLE_AUDIENCE_SILENT;
        // roomId is still null here because only hasUser assigns it.
        sdkProxy.setClientRole(roomId, oNERRole);
        // The preview is started and stopped right away, so it is off when construction ends.
        sdkProxy.startPreview2();
        sdkProxy.stopPreview();
        sdkProxy.setMirrorMode(ClassroomOnerDefines.MirrorMode.CLOSE_MIRROR_MODE);
        // Starts with all muted, audio disabled and muteLocalAudio(false); switchStream and the
        // mute methods change these later.
        sdkProxy.setMuteAll(true);
        sdkProxy.enableAudio(false);
        sdkProxy.muteLocalAudio(false);

        // 统一设置摄像头分辨率参数
        Pair<Integer, Integer> resolutionPair = new Pair<>(320, 240);
        setRenderAreaWithStrategy(resolutionPair.getFirst(), resolutionPair.getSecond(), 15, 200, null);

        File cacheDirectory = EnvironmentUtils.getDefaultCacheDirectory(this.context);
        // The SDK log file is set only when a default cache directory is available.
        if (cacheDirectory != null) {
            sdkProxy.setLogFile2(cacheDirectory.getAbsolutePath());
        }

        sdkProxy.setParameter(300, 3);
        // Logs the values applied above, with the resolution written as the string "320,240".
        RtcEventLog.INSTANCE.logStreamConfig(ClassroomOnerDefines.ClientRole.CLIENT_ROLE_BROADCASTER.ordinal(), 300, resolutionPair.getFirst()+","+resolutionPair.getSecond(), 15, 200);
    }

    @Override
    public String getSessionId() {
        // null until hasUser has run.
        return roomId;
    }

    @Override
    public boolean hasUser(String userId, String roomId, String streamId, String token) {
        // When PatchProxy reports isSupported, its result replaces the whole body. Most methods in
        // the class open with this same guard, each with a distinct integer.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, roomId, streamId, token}, this,
                changeQuickRedirect, false, 8997);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Stored before joining, so it is in place even when the join throws or sdkProxy is null.
        this.roomId = roomId;
        try {
            if (sdkProxy != null) {
                // Joins the room with the token, then joins the channel with the stored roomId and
                // the streamId; only the channel join's return code is logged.
                sdkProxy.joinRoomWithToken(userId, roomId, token);
                int ret = sdkProxy.joinChannel(this.roomId, streamId);
                RtcEventLog.INSTANCE.onEngineEvent(ret);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            RtcEventLog.INSTANCE.logExceptionError(ex.toString());
        }

        // Logged whether or not the join ran or succeeded.
        logHelper.onJoinChannelBegin(roomId, 0);
        return true;
    }

    @Override
    @SuppressLint("CheckResult")
    public boolean switchStream(String type, int screenDirection, boolean isLarge) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, new Integer(screenDirection),
                new Byte(isLarge ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8998);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // screenDirection is a bitmask: bit value 2 turns the local stream on and bit value 1
        // turns the remote stream on.
        logHelper.onLinkmicBegin(screenDirection);
        if (sdkProxy != null) {
            // Only a true isLarge changes the role; false leaves the current role in place.
            if (isLarge) {
                sdkProxy.setClientRole(roomId, ClassroomOnerDefines.ClientRole.CLIENT_ROLE_BROADCASTER);
            }
            // Only the first call after construction, or after setRemoteAudioMuted, builds
            // livecore and reports its view to the callback with index 0.
            if (livecoreEngine == null) {
                TextureView textureView = sdkProxy.createRenderView(context);
                initLivecore();
                livecoreEngine.setTextureView(textureView);
                if (callBack != null) {
                    callBack.onRemoteVideoRender(type, livecoreEngine.getTextureView(), 0);
                }
            }
            // Publishing state is marked and both timestamps are reset on every call, including
            // calls where livecore already existed.
            published = true;
            lastJoinTimestamp = 0;
            lastLeaveTimestamp = 0;

            // bit 2: local stream, bit 1: remote stream
            boolean localStreamOn = (screenDirection & 2) == 2;
            if (localStreamOn) {
                logHelper.onFirstLocalVideoFrame();
            }
            setMicMuted(!localStreamOn);

            boolean remoteStreamOn = (screenDirection & 1) == 1;
            enableSpeaker(!remoteStreamOn);
            // Both flags are inverted so the log records muted states rather than on states.
            RtcEventLog.INSTANCE.logStartPublish(!localStreamOn, !remoteStreamOn);
        }
        return true;
    }

    @Override
    public void setRemoteAudioMuted(String userId, boolean mute) {
        if (PatchProxy.proxy(new Object[]{userId, new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 8999).isSupported) {
            return;
        }
        // Only a true mute changes the role. The userId argument is passed where the SDK call
        // takes the room, as setClientRole does elsewhere.
        if (sdkProxy != null) {
            if (mute) {
                sdkProxy.setClientRole(userId, ClassroomOnerDefines.ClientRole.CLIENT_ROLE_AUDIENCE_SILENT);
            }
            // Runs while livecoreEngine is still set, so livecore receives setVideoMuted(true)
            // before the reference is dropped.
            setMicMuted(true);
            enableSpeaker(true);
        }

        // Cleared and released even when sdkProxy is null; the next switchStream then obtains a
        // fresh livecore.
        livecoreEngine = null;
        LivecoreEngineProvider.INSTANCE.release();
        RtcEventLog.INSTANCE.logStopPublish();
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9000).isSupported) {
            return;
        }
        // Stops livecore and inverts muted only when livecore exists, but the log call runs either
        // way. Example: the first call with livecore changes muted from true to false and logs
        // false.
        if (livecoreEngine != null) {
            livecoreEngine.stop();
            muted = !muted;
        }
        RtcEventLog.INSTANCE.logSwitchCamera(muted);
    }

    /**
     * Reports the leave first, so the report goes out before the SDK leave call; nothing happens
     * when sdkProxy is null.
     */
    public void stopStream(String userId) {
        if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 9002).isSupported) {
            return;
        }
        if (sdkProxy != null) {
            reportLeaveChannel();
            sdkProxy.leaveChannel(userId);
        }
    }

    @Override
    public void stopPreview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9003).isSupported) {
            return;
        }
        // Passes roomId as the stopStream argument, so it is null if hasUser never ran.
        stopStream(roomId);
    }

    @Override
    public void enableSpeaker(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                9004).isSupported) {
            return;
        }
        // With the settings flag on, enable goes to muteAllRemoteAudio(enable); otherwise
        // enableLocalVideo receives the inverse. Log type 1 is removed when enable is true and
        // added when it is false, so switchStream adds it when the remote bit is set.
        if (sdkProxy != null) {
            if (useMicMuteApi) {
                sdkProxy.muteAllRemoteAudio(enable);
            } else {
                sdkProxy.enableLocalVideo(!enable);
            }
            RtcEventLog.INSTANCE.muteAudio(enable);
            if (enable) {
                logHelper.removePublishType(1);
            } else {
                logHelper.addTargetType(1);
            }
        }
    }

    @Override
    public void setMicMuted(boolean mute) {
        if (PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                9005).isSupported) {
            return;
        }
        // livecore is muted first, then the SDK's video is switched to the opposite of mute.
        if (livecoreEngine != null) {
            livecoreEngine.setVideoMuted(mute);
        }
        if (sdkProxy != null) {
            sdkProxy.enableVideo(!mute);
        }
        // The log and the type 2 bookkeeping sit outside the sdkProxy check, so they run even
        // without an SDK.
        RtcEventLog.INSTANCE.muteVideo(mute);
        if (mute) {
            logHelper.removePublishType(2);
        } else {
            logHelper.addTargetType(2);
        }
    }

    @Override
    public void setRemoteVideoEnabled(String streamId, boolean enable) {
        if (PatchProxy.proxy(new Object[]{streamId, new Byte(enable ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 9006).isSupported) {
            return;
        }
        if (sdkProxy != null) {
            // enable is passed as it stands, not inverted, to muteLocalStream.
            sdkProxy.muteLocalStream(streamId, enable);
            RtcEventLog.INSTANCE.muteAllVideo(streamId, enable);
        }
    }

    @Override
    public void setRemoteMuted(String userId, boolean isMute) {
        if (PatchProxy.proxy(new Object[]{userId, new Byte(isMute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                9007).isSupported) {
            return;
        }
        // A plain forward; both the call and its log happen only when sdkProxy exists.
        if (sdkProxy != null) {
            sdkProxy.muteRemoteStream(userId, isMute);
            RtcEventLog.INSTANCE.muteAllAudio(userId, isMute);
        }
    }

    @Override
    public void setUserMuted(String channelName, String userId, boolean mute) {
        if (PatchProxy.proxy(new Object[]{channelName, userId, new Byte(mute ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 9010).isSupported) {
            return;
        }
        if (sdkProxy != null) {
            // Like the neighbouring forwards, it calls the SDK and logs only when an SDK is
            // present.
            sdkProxy.joinChannelMuted(channelName, userId, mute);
            RtcEventLog.INSTANCE.muteRemoteAudio(channelName, userId, mute);
        }
    }

    @Override
    public void muteRemoteStream(String channelName, String userId, boolean muteVideo) {
        if (PatchProxy.proxy(new Object[]{channelName, userId, new Byte(muteVideo ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 9011).isSupported) {
            return;
        }
        if (sdkProxy != null) {
            // muteVideo goes unchanged as the third argument of publishStream.
            sdkProxy.publishStream(channelName, userId, muteVideo);
            RtcEventLog.INSTANCE.muteRemoteVideo(channelName, userId, muteVideo);
        }
    }

    @Override
    public Map<String, UserStream> getUserStreams(String streamId) {
        // The streamId is ignored, and the field itself is returned rather than a copy.
        return userStreams;
    }

    @Override
    public Map<String, Map<String, UserStream>> getAllUserStreams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9012);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // A new empty map on every unproxied call.
        return new HashMap<>();
    }

    @Override
    public void destroy() {
    }

    /**
     * Stops logging and ends the engine life. The SDK channel leave itself is issued by
     * stopStream.
     */
    @Override
    public void leaveChannel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9014).isSupported) {
            return;
        }
        // Cleared before the engine life ends, so no half-filled log state survives into another
        // session.
        logHelper.clear();

        // 通知engine可以销毁了
        EngineManager.engineLifeEnd();

        // Destruction is attempted only after this engine's life has been ended above.
        EngineManager.tryDestroyEngine(false);

        RtcEventLog.INSTANCE.logEngineDestroy();
    }

    @Override
    public TextureView getLocalTextureView() {
        // Always null; remote views reach the callback through onRemoteVideoRender and
        // onRemoteViewBound.
        return null;
    }

    private void initLivecore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9015).isSupported) {
            return;
        }
        // The early return makes repeated calls harmless and keeps the listener from being added
        // twice to one engine.
        if (livecoreEngine != null) {
            return;
        }
        livecoreEngine = LivecoreEngineProvider.INSTANCE.obtainLivecore(context);
        // The provider may return null; the listener is attached only to an engine that exists.
        if (livecoreEngine != null) {
            livecoreEngine.addListener(this);
        }
    }

    @Override
    public void switchCamera() {
    }

    @Override
    public void startAudio() {

    }

    @Override
    public void stopAudio() {

    }

    @Override
    public void setCameraEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                9017).isSupported) {
            return;
        }
        // Without livecore the call does nothing, not even logging. Otherwise enabled=false mutes
        // livecore audio.
        if (livecoreEngine != null) {
            audioEnabled = enabled;
            livecoreEngine.setAudioMuted(!enabled);
            RtcEventLog.INSTANCE.logEnableEffect(enabled);
        }
    }

    /**
     * Both binders build a canvas with mode 1 for the given id in roomId. This one attaches it
     * through updateRemoteVideo.
     */
    private void setupRemoteVideo(IOnerSDKProxy sdkProxy, TextureView textureView, String streamId) {
        if (PatchProxy.proxy(new Object[]{sdkProxy, textureView, streamId}, this, changeQuickRedirect, false,
                9018).isSupported) {
            return;
        }
        ClassroomOnerVideoCanvas videoCanvas = new ClassroomOnerVideoCanvas(textureView, 1, null, streamId);
        sdkProxy.updateRemoteVideo(roomId, videoCanvas);
        RtcEventLog.INSTANCE.startPlayUser(streamId);
    }

    /**
     * Differs from setupRemoteVideo only in the SDK call, setupRemoteVideo, used to attach the
     * canvas.
     */
    private void setupLocalVideo(IOnerSDKProxy sdkProxy, TextureView textureView, String userId) {
        if (PatchProxy.proxy(new Object[]{sdkProxy, textureView, userId}, this, changeQuickRedirect, false,
                9019).isSupported) {
            return;
        }
        ClassroomOnerVideoCanvas videoCanvas = new ClassroomOnerVideoCanvas(textureView, 1, null, userId);
        sdkProxy.setupRemoteVideo(roomId, videoCanvas);
        RtcEventLog.INSTANCE.startPlayUser(userId);
    }

    @Override
    public void setClientRole(String roomId, ClientRole role) {
        if (PatchProxy.proxy(new Object[]{roomId, role}, this, changeQuickRedirect, false, 9021).isSupported) {
            return;
        }
        if (sdkProxy != null) {
            // Maps the API-level role to the SDK role before forwarding.
            ClassroomOnerDefines.ClientRole clientRole = RtcEntityUtils.INSTANCE.convertClientRole(role);
            sdkProxy.setClientRole(roomId, clientRole);
        }
    }

    @Override
    public String getChannelId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9022);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the SDK's getVersion value, or null when no SDK was obtained.
        if (sdkProxy != null) {
            return sdkProxy.getVersion();
        }
        return null;
    }

    private void reportPreloadState(boolean isEngineReady, WrappedEngine engine) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEngineReady ? (byte) 1 : (byte) 0), engine}, this,
                changeQuickRedirect, false, 9023).isSupported) {
            return;
        }
        try {
            // Nothing is reported when the engine was already ready.
            if (!isEngineReady) {
                JSONObject jsonObject = new JSONObject();
                JSONObject gearJson = new JSONObject();
                JSONObject sceneJson = new JSONObject();
                JSONObject paramsJson = new JSONObject();
                sceneJson.put("sence", "live");
                // A preloaded engine reports state 0 and the milliseconds since engine.createTime
                // in two places. Example: created at 1000 and reported at 1350 gives 350. A
                // non-preloaded engine reports state 1 with no interval.
                if (engine.preload) {
                    jsonObject.put("rtc_engine_preload_state", 0);
                    gearJson.put("rtc_engine_preload_interval", SystemClock.elapsedRealtime() - engine.createTime);
                    paramsJson.put("cost_time", SystemClock.elapsedRealtime() - engine.createTime);
                    paramsJson.put("state", 0);
                } else {
                    jsonObject.put("rtc_engine_preload_state", 1);
                    paramsJson.put("state", 1);
                }
                EvMonitorKt.reportEvent("classroom", "classroom_rtc_preload", jsonObject, gearJson, sceneJson, paramsJson);
            }
        } catch (Exception e) {
            //ignore
        }
    }

    private void reportLeaveChannel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9024).isSupported) {
            return;
        }
        try {
            JSONObject sceneJson = new JSONObject();
            sceneJson.put("scene", "live");
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("appId", appId);
            // roomId is null if hasUser never ran; errors in building the report are swallowed
            // below.
            paramsJson.put("room_id", roomId);
            EvMonitorKt.reportEvent("classroom", "rtc_engine_leavechannel", null, null, sceneJson, paramsJson);
        } catch (Exception e) {

        }
    }

    @Override
    public void setAudioProfile(int mode) {

    }

    @Override
    public void setStreamChangeListener(IStreamChangeListener listener) {

    }

    @Override
    public void joinChannel(String appId, String sessionId, String streamId) {

    }

    @Override
    public void enableLocalAudio(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                9026).isSupported) {
            return;
        }
        if (sdkProxy == null) {
            return;
        }
        // Both local toggles skip silently without an SDK, and each logs only after its forward.
        sdkProxy.enableAudio(enabled);
        RtcEventLog.INSTANCE.enableSendDual(enabled);
    }

    @Override
    public void enableLocalVideo(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                9027).isSupported) {
            return;
        }
        if (sdkProxy == null) {
            return;
        }
        // enableLocalVideo forwards its flag unchanged to muteLocalAudio.
        sdkProxy.muteLocalAudio(enabled);
        RtcEventLog.INSTANCE.enableReceiveDual(enabled);
    }

    @Override
    public void setStreamMute(int streamId, int mask, int maxVolume, boolean mute) {

    }

    @Override
    public void setRenderAreaWithStrategy(int width, int height, int fps, int bitrate, ClassroomOnerStrategy strategy) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Integer(fps),
                new Integer(bitrate), strategy}, this, changeQuickRedirect, false, 9028).isSupported) {
            return;
        }
        if (sdkProxy != null) {
            ClassroomOnerResolutionStrategy resolutionStrategy;
            // A null strategy, as the constructor passes, gives MAINTAIN_FRAMERATE when the
            // resolution config asks for it and MAINTAIN_QUALITY otherwise; any other strategy is
            // converted through RtcEntityUtils.
            if (strategy == null) {
                resolutionStrategy = ClassroomConfig.getInstance().getRtcConfig().getResolutionConfig().isMaintainFramerate() ? ClassroomOnerResolutionStrategy.MAINTAIN_FRAMERATE : ClassroomOnerResolutionStrategy.MAINTAIN_QUALITY;
            } else {
                resolutionStrategy = RtcEntityUtils.INSTANCE.convertResolutionStrategy(strategy);
            }
            sdkProxy.setVideoEncoderConfig(width, height, fps, bitrate, resolutionStrategy);
            RtcEventLog.INSTANCE.logRtcResolutionParams(new ResolutionParams(width, height, fps, bitrate));
        }
    }

    @Override
    public boolean checkStreamState(String roomId, String streamId, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId, streamId, new Integer(type)}, this,
                changeQuickRedirect, false, 9029);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The stream type is logged before the SDK call, so it is recorded even if the call fails.
        RtcEventLog.INSTANCE.setRemoteVideoStreamType(roomId, streamId, type);
        int retCode = sdkProxy.joinChannelWithUid(roomId, streamId, type);
        // Success means exactly a zero return code; any other code gives false.
        return retCode == 0;
    }

    @Override
    public void setUserPriority(String uid, ClassroomOnerDefines.OnerRemoteUserPriority priority) {
        if (PatchProxy.proxy(new Object[]{uid, priority}, this, changeQuickRedirect, false, 9030).isSupported) {
            return;
        }
        if (sdkProxy == null) {
            return;
        }
        sdkProxy.setRemoteUserPriority2(uid, priority);
    }

    @Override
    public void setRenderArea(int width, int height, int fps, int bitrate) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Integer(fps),
                new Integer(bitrate)}, this, changeQuickRedirect, false, 9031).isSupported) {
            return;
        }
        if (sdkProxy == null) {
            return;
        }
        // Forwards all four values to setCropRegion and logs them as the low-resolution
        // parameters, separately from setRenderAreaWithStrategy's log.
        sdkProxy.setCropRegion(width, height, fps, bitrate);
        RtcEventLog.INSTANCE.logRtcLowResolutionParams(new ResolutionParams(width, height, fps, bitrate));
    }

    @Override
    public void setVideoMirror(boolean mirror) {
        if (PatchProxy.proxy(new Object[]{new Byte(mirror ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                9035).isSupported) {
            return;
        }
        if (sdkProxy == null) {
            return;
        }
        // mirror goes unchanged to enableLocalVideo.
        sdkProxy.enableLocalVideo(mirror);
    }

    @Override
    public void setVideoDimensions(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false,
                9036).isSupported) {
            return;
        }
        if (sdkProxy == null) {
            return;
        }
        // The same SDK setter that the constructor calls with 300 and 3, here given the width and
        // height.
        sdkProxy.setParameter(width, height);
    }

    /**
     * Installed as the delegate of the ProxyOnerEngineHandler in the constructor. Most callbacks
     * forward to callBack only when it is non-null, and several replace the event's room with the
     * outer roomId.
     */
    private IClassroomOnerEngineHandler engineHandler = new IClassroomOnerEngineHandler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onMediaEngineLoadSuccess() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9041).isSupported) {
                return;
            }
            if (callBack != null) {
                callBack.onEngineReady();
            }
        }

        @Override
        public void onEngineStopped() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9044).isSupported) {
                return;
            }
            if (callBack != null) {
                callBack.onEngineStopped();
            }
        }

        @Override
        public void onFirstLocalAudioFrame(int code) {
            if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 9049).isSupported) {
                return;
            }
            // The frame code is forwarded as a warning code, and the log helper is told about the
            // first local audio frame even when no callback is set.
            if (callBack != null) {
                callBack.onWarningCode(code);
            }

            logHelper.onFirstLocalAudioFrame();
        }

        @Override
        public void onError(String uid, String streamId, int error) {
            if (PatchProxy.proxy(new Object[]{uid, streamId, new Integer(error)}, this, changeQuickRedirect, false,
                    9051).isSupported) {
                return;
            }
            if (callBack != null) {
                callBack.onError(error);
            }
        }

        @Override
        public void onFirstRemoteAudioFrame(String uid, String streamId, int isLink) {
            if (PatchProxy.proxy(new Object[]{uid, streamId, new Integer(isLink)}, this, changeQuickRedirect, false,
                    9050).isSupported) {
                return;
            }
            // Reported before the callback check; the callback then receives the outer roomId,
            // since this method has no room parameter.
            EvMonitorKt.reportLaunchTime("first_audio_frame", isLink);

            if (callBack != null) {
                callBack.onStreamStateChanged(roomId, streamId, isLink);
            }
        }

        @Override
        public void onRemoteVideoStats(String roomId, IClassroomOnerEngineHandler.RemoteVideoStats stats) {
            if (PatchProxy.proxy(new Object[]{roomId, stats}, this, changeQuickRedirect, false, 9061).isSupported) {
                return;
            }
            if (callBack != null) {
                // The explicit outer reference is needed because the parameter shadows the field;
                // the callback gets the stored room, not the event's.
                callBack.onRemoteVideoStats(LiveCoreMicEngine.this.roomId, stats);
            }
        }

        @Override
        public void onLocalVideoStats(IClassroomOnerEngineHandler.LocalVideoStats stats) {
            if (PatchProxy.proxy(new Object[]{stats}, this, changeQuickRedirect, false, 9062).isSupported) {
                return;
            }
            if (callBack != null) {
                callBack.onLocalVideoStats(stats);
            }
        }

        @Override
        public void onScreenStreamRemove(String uid, String streamId) {
            if (PatchProxy.proxy(new Object[]{uid, streamId}, this, changeQuickRedirect, false, 9048).isSupported) {
                return;
            }
            logHelper.onScreenStreamRemove();
        }

        @Override
        public void onRemoteRoleChanged(String uid, String role, int reason) {
            if (PatchProxy.proxy(new Object[]{uid, role, new Integer(reason)}, this, changeQuickRedirect, false,
                    9052).isSupported) {
                return;
            }
            if (callBack != null) {
                // Forwards the raw reason. The three fixed-role callbacks below map audience to 0,
                // broadcaster to 1 and silent to 2.
                callBack.onRoleChanged(reason);
            }
        }

        @Override
        public void onRoleChangedToAudience() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9057).isSupported) {
                return;
            }
            if (callBack != null) {
                callBack.onRoleChanged(0);
            }
        }

        @Override
        public void onRoleChangedToSilent() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9059).isSupported) {
                return;
            }
            if (callBack != null) {
                callBack.onRoleChanged(2);
            }
        }

        @Override
        public void onRoleChangedToBroadcaster(String roomId, String userId) {
            if (PatchProxy.proxy(new Object[]{roomId, userId}, this, changeQuickRedirect, false, 9058).isSupported) {
                return;
            }
            if (callBack != null) {
                callBack.onRoleChanged(1);
            }
        }

        @Override
        public void onAudioVolumeIndication(IClassroomOnerEngineHandler.AudioVolumeInfo[] speakers, int speakerNumber) {
            if (PatchProxy.proxy(new Object[]{speakers, new Integer(speakerNumber)}, this, changeQuickRedirect, false,
                    9056).isSupported) {
                return;
            }
            if (callBack != null) {
                callBack.onAudioVolumeIndication(speakers, speakerNumber);
            }
        }

        @Override
        public void onNetworkQuality(String roomId, String uid, int rtt, int loss) {
            if (PatchProxy.proxy(new Object[]{roomId, uid, new Integer(rtt), new Integer(loss)}, this,
                    changeQuickRedirect, false, 9042).isSupported) {
                return;
            }
            // Events for the local uid update the RTT, and all other uids update the signal
            // quality from loss. TextUtils.equals also tolerates a null uid.
            if (TextUtils.equals(uid, localUserId)) {
                NetQualityUtil.INSTANCE.setRtt(rtt);
            } else {
                NetQualityUtil.INSTANCE.setSignalQuality(loss);
            }
        }

        @Override
        public void onStreamStateChanged(String roomId, String userId, int state) {
            if (PatchProxy.proxy(new Object[]{roomId, userId, new Integer(state)}, this, changeQuickRedirect, false,
                    9054).isSupported) {
                return;
            }
            if (callBack != null) {
                callBack.onStreamStateChanged(LiveCoreMicEngine.this.roomId, userId, state);
            }
        }

        @Override
        public void onUserOffline(String roomId, String userId, int state) {
            if (PatchProxy.proxy(new Object[]{roomId, userId, new Integer(state)}, this, changeQuickRedirect, false,
                    9055).isSupported) {
                return;
            }
            if (callBack != null) {
                // An offline user is reported as a stream publish result, using the stored room.
                callBack.onStreamPublishResult(LiveCoreMicEngine.this.roomId, userId, state);
            }
        }

        @Override
        public void onJoinChannelSuccess(String roomId, String userId, int state) {
            if (PatchProxy.proxy(new Object[]{roomId, userId, new Integer(state)}, this, changeQuickRedirect, false,
                    9043).isSupported) {
                return;
            }
            if (callBack != null) {
                // Unlike most forwards, this one passes the event's own roomId.
                callBack.onStreamReceived(roomId, userId, state);
            }

            logHelper.onJoinChannelSuccess(roomId, 0);
        }

        @Override
        public void onRejoinChannelSuccess(String roomId, String userId, int state) {
            if (PatchProxy.proxy(new Object[]{roomId, userId, new Integer(state)}, this, changeQuickRedirect, false,
                    9045).isSupported) {
                return;
            }
            if (callBack != null) {
                callBack.onStreamRecovery(roomId, userId, state);
            }
        }

        @Override
        public void onFirstRemoteVideoFrame(String roomId, String userId, int state, int code, int viewIndex) {
            if (PatchProxy.proxy(new Object[]{roomId, userId, new Integer(state), new Integer(code),
                    new Integer(viewIndex)}, this, changeQuickRedirect, false, 9046).isSupported) {
                return;
            }
            // Binding happens only for users the callback already tracks, and is posted to the
            // main thread; the state and code are not used.
            if (callBack != null && callBack.hasRemoteStream(userId)) {
                mainHandler.post(() -> bindRemoteStreamView(userId, viewIndex));
            }
        }

        private void bindRemoteStreamView(String streamId, int viewIndex) {
            if (PatchProxy.proxy(new Object[]{streamId, new Integer(viewIndex)}, this, changeQuickRedirect, false,
                    9064).isSupported) {
                return;
            }
            if (sdkProxy != null) {
                // A new render view is created for every first frame, so repeated first-frame
                // events bind again with a fresh view.
                TextureView textureView = sdkProxy.createRenderView(context);
                setupRemoteVideo(sdkProxy, textureView, streamId);
                if (callBack != null) {
                    callBack.onRemoteViewBound(roomId, streamId, textureView, viewIndex);
                }
            }
        }

        @Override
        public void onFirstRemoteScreenFrame(String uid, int state, int code, int viewIndex) {
            if (PatchProxy.proxy(new Object[]{uid, new Integer(state), new Integer(code), new Integer(viewIndex)},
                    this, changeQuickRedirect, false, 9047).isSupported) {
                return;
            }
            // Screen frames bind through setupLocalVideo, while camera frames use
            // setupRemoteVideo.
            if (callBack != null && callBack.hasRemoteStream(uid)) {
                mainHandler.post(() -> bindLocalStreamView(uid, viewIndex));
            }

            // Recorded even when no view is bound.
            logHelper.onFirstRemoteScreenFrame();
        }

        private void bindLocalStreamView(String uid, int viewIndex) {
            if (PatchProxy.proxy(new Object[]{uid, new Integer(viewIndex)}, this, changeQuickRedirect, false,
                    9063).isSupported) {
                return;
            }
            // roomId here is the outer field, since the method has no room parameter.
            if (sdkProxy != null) {
                TextureView textureView = sdkProxy.createRenderView(context);
                setupLocalVideo(sdkProxy, textureView, uid);
                if (callBack != null) {
                    callBack.onRemoteViewBound(roomId, uid, textureView, viewIndex);
                }
            }
        }

        @Override
        public void onLogReport(String key, JSONObject data) {
            if (PatchProxy.proxy(new Object[]{key, data}, this, changeQuickRedirect, false, 9060).isSupported) {
                return;
            }
            // Records without data are dropped; otherwise common app and fallback fields are added
            // before sending, and any failure is ignored.
            if (data == null) {
                return;
            }
            try {
                data.put("ex_app_role", "student");
                data.put("ex_host_id", ClassroomConfig.getInstance().getAppInfo().getHostId());
                data.put("ex_channel", ClassroomConfig.getInstance().getAppInfo().getChannel());
                data.put("ex_sdk_version", "6.0.5-npy");
                data.put("ex_app_version", ClassroomConfig.getInstance().getAppInfo().getAppVersion());
                data.put("ex_send_fallback_option", publishFallbackOptions);
                data.put("ex_pull_fallback_option", subscribeFallbackOptions);
                ESDKMonitor.INSTANCE.sendLog(key, data);
            } catch (Exception e) {
                //ignore
            }
        }

        @Override
        public void onRemoteRtcStats(String uid, String streamId, IClassroomOnerEngineHandler.RtcStats stats) {
            if (PatchProxy.proxy(new Object[]{uid, streamId, stats}, this, changeQuickRedirect, false,
                    9053).isSupported) {
                return;
            }
            if (callBack != null) {
                // Forwards the stats under the stored room; the uid and streamId are not passed
                // on.
                callBack.onRtcStats(LiveCoreMicEngine.this.roomId, stats);
            }
        }

        // Each of the three overloads discards its event.
        @Override
        public void onIgnoredEvent(String integer, String cls, int event, int type, int degrade) {

        }

        @Override
        public void onIgnoredEvent(int event) {

        }

        @Override
        public void onIgnoredEvent(int event, int gearCount, int defaultGear) {

        }
    };

    // The step config and the preview are not driven through this engine (its livecore
    // previews itself), like the other empty members here.
    @Override
    public void setVideoConfig(int width, int height, int frameRate, boolean enabled) {
    }

    @Override
    public void startPreview() {
    }
}
