/*
 * Connects the classroom RTC SDK proxy to the MicEngine interface as a silent, listening
 * participant. The constructor takes an engine from EngineManager and reports whether it was
 * preloaded. It installs an anonymous handler that relays SDK events to the OnerEngineCallBack and
 * to monitoring. It then leaves the engine muted, with audio disabled, in the silent-audience
 * role. hasUser is what actually joins a room; it stores the room id in userId, which later
 * rendering, role, stats and leave calls reuse. leaveChannel ends the engine's life in
 * EngineManager, pairing with engineLifeStart in the constructor, and most methods with a body
 * first let PatchProxy take over the call.
 */
package com.edu.classroom.rtc.manager.engine.monitor;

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
import com.edu.classroom.base.utils.EnvironmentUtils;
import com.edu.classroom.base.utils.NetQualityUtil;
import com.edu.classroom.compat.IClassroomOnerEngineHandler;
import com.edu.classroom.compat.IOnerSDKProxy;
import com.edu.classroom.compat.oner.ClassroomOnerDefines;
import com.edu.classroom.compat.oner.ClassroomOnerVideoCanvas;
import com.edu.classroom.rtc.api.ClassroomOnerStrategy;
import com.edu.classroom.rtc.api.IStreamChangeListener;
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
import java.util.concurrent.ExecutorService;

import kotlin.Pair;

import org.json.JSONObject;

public class MonitorAudioMicEngine implements MicEngine {
    /**
     * Passed to each PatchProxy.proxy call made by this class's own methods; the anonymous handler
     * has its own separate field.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private IOnerProxyEngineHandlerProvider engineHandlerProvider;
    private RtcLogHelper rtcLogHelper;
    private IOnerSDKProxy sdkProxy;
    private OnerEngineCallBack callBack;
    private String appId;
    /**
     * Read once in the constructor from the account config's uid provider; onNetworkQuality
     * compares each event's uid to it.
     */
    private String localUserId;
    /**
     * Assigned only by joinChannel and hasUser, each storing its roomId argument; it is then used
     * as the channel for remote rendering, setRemoteAudioMuted, stopPreview and the stats
     * callbacks, and stays null until one of them runs.
     */
    private String userId;
    /**
     * Bound to the main looper; onFirstRemoteVideoFrame posts through it so render views are built
     * on that thread.
     */
    private Handler mainHandler;
    /**
     * Both fallback options start DISABLED; only the subscribe option changes, in
     * enableLocalVideo, and onLogReport attaches the current values of both to every SDK log.
     */
    private ClassroomOnerDefines.OnerSubscribeFallbackOptions subscribeFallbackOption;
    private ClassroomOnerDefines.OnerPublishFallbackOptions publishFallbackOption;
    private boolean enabled;
    private long lastTime;
    private long lastMark;
    private int maxCount;
    private int timeout;

    /**
     * Receives SDK events through the ProxyOnerEngineHandler delegate set in the constructor;
     * every callback checks callBack for null before forwarding, because the caller may pass null.
     */
    private IClassroomOnerEngineHandler engineHandler;

    /**
     * The handler is assigned before the engine is set up so the delegate handed to the engine is
     * never null. Any exception during setup is caught silently, so if getEngine fails, sdkProxy
     * stays null, and later methods check it before use.
     */
    public MonitorAudioMicEngine(Context context, boolean fromPreload, String appId, String userId, ExecutorService executor, OnerEngineCallBack callBack, Boolean evaluate) {
        this.subscribeFallbackOption = ClassroomOnerDefines.OnerSubscribeFallbackOptions.SUBSCRIBE_FALLBACK_OPTIONS_DISABLED;
        this.publishFallbackOption = ClassroomOnerDefines.OnerPublishFallbackOptions.STREAM_FALLBACK_OPTION_DISABLED;
        this.rtcLogHelper = new RtcLogHelper();
        this.enabled = false;
        this.lastTime = 0L;
        this.lastMark = 0L;
        this.maxCount = 100;
        this.timeout = 10000;
        this.engineHandler = new IClassroomOnerEngineHandler() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onMediaEngineLoadSuccess() {
                // When a loaded patch handles the call, isSupported is true and the original body
                // is skipped; the same guard opens each handler method below.
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9089).isSupported) {
                    return;
                }
                if (MonitorAudioMicEngine.this.callBack != null) {
                    MonitorAudioMicEngine.this.callBack.onEngineReady();
                }
            }

            @Override
            public void onNetworkQuality(String channel, String uid, int txQuality, int rxQuality) {
                if (PatchProxy.proxy(new Object[]{channel, uid, new Integer(txQuality), new Integer(rxQuality)}, this, patchRedirect, false, 9090).isSupported) {
                    return;
                }
                // Events about the local user update the RTT from txQuality; events for any other
                // uid update signal quality from rxQuality instead.
                if (TextUtils.equals(uid, MonitorAudioMicEngine.this.localUserId)) {
                    NetQualityUtil.INSTANCE.setRtt(txQuality);
                } else {
                    NetQualityUtil.INSTANCE.setSignalQuality(rxQuality);
                }
            }

            @Override
            public void onJoinChannelSuccess(String roomId, String streamId, int elapsed) {
                if (PatchProxy.proxy(new Object[]{roomId, streamId, new Integer(elapsed)}, this, patchRedirect, false, 9091).isSupported) {
                    return;
                }
                if (MonitorAudioMicEngine.this.callBack != null) {
                    // A successful join is forwarded as a received stream, and the log helper
                    // records the join with a result of 0.
                    MonitorAudioMicEngine.this.callBack.onStreamReceived(roomId, streamId, elapsed);
                }
                MonitorAudioMicEngine.this.rtcLogHelper.onJoinChannelSuccess(roomId, 0);
            }

            @Override
            public void onEngineStopped() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9092).isSupported) {
                    return;
                }
                if (MonitorAudioMicEngine.this.callBack != null) {
                    MonitorAudioMicEngine.this.callBack.onEngineStopped();
                }
            }

            @Override
            public void onRejoinChannelSuccess(String streamId, String streamType, int elapsed) {
                if (PatchProxy.proxy(new Object[]{streamId, streamType, new Integer(elapsed)}, this, patchRedirect, false, 9093).isSupported) {
                    return;
                }
                if (MonitorAudioMicEngine.this.callBack != null) {
                    // A rejoin is reported to the callback as a stream recovery, with the same
                    // three values.
                    MonitorAudioMicEngine.this.callBack.onStreamRecovery(streamId, streamType, elapsed);
                }
            }

            // Builds a new TextureView on every call, binds it to streamId through bindRemoteVideo
            // and then hands that same view and the resolution to the callback; it does nothing
            // when sdkProxy is null.
            private void bindRemoteView(String streamId, int resolution) {
                if (PatchProxy.proxy(new Object[]{streamId, new Integer(resolution)}, this, patchRedirect, false, 9109).isSupported) {
                    return;
                }
                if (MonitorAudioMicEngine.this.sdkProxy != null) {
                    TextureView finalRenderView = MonitorAudioMicEngine.this.sdkProxy.createRenderView(MonitorAudioMicEngine.this.context);
                    MonitorAudioMicEngine.this.bindRemoteVideo(MonitorAudioMicEngine.this.sdkProxy, finalRenderView, streamId);
                    if (MonitorAudioMicEngine.this.callBack != null) {
                        MonitorAudioMicEngine.this.callBack.onRemoteViewBound(MonitorAudioMicEngine.this.userId, streamId, finalRenderView, resolution);
                    }
                }
            }

            @Override
            public void onFirstRemoteVideoFrame(String roomId, String streamId, int reason, int code, int resolution) {
                if (PatchProxy.proxy(new Object[]{roomId, streamId, new Integer(reason), new Integer(code), new Integer(resolution)}, this, patchRedirect, false, 9094).isSupported) {
                    return;
                }
                // Only streams the callback already knows about get a view; first frames of any
                // other stream are ignored.
                if (MonitorAudioMicEngine.this.callBack != null && MonitorAudioMicEngine.this.callBack.hasRemoteStream(streamId)) {
                    // the render view has to be created on the main thread
                    MonitorAudioMicEngine.this.mainHandler.post(() -> bindRemoteView(streamId, resolution));
                }
            }

            @Override
            public void onFirstLocalAudioFrame(int elapsed) {
                if (PatchProxy.proxy(new Object[]{new Integer(elapsed)}, this, patchRedirect, false, 9095).isSupported) {
                    return;
                }
                if (MonitorAudioMicEngine.this.callBack != null) {
                    // The elapsed time is passed on through the callback's onWarningCode before
                    // the log helper notes the first local audio frame.
                    MonitorAudioMicEngine.this.callBack.onWarningCode(elapsed);
                }
                MonitorAudioMicEngine.this.rtcLogHelper.onFirstLocalAudioFrame();
            }

            @Override
            public void onFirstLocalVideoFrame(int elapsed, int errorCode, int frameIndex) {
                if (PatchProxy.proxy(new Object[]{new Integer(elapsed), new Integer(errorCode), new Integer(frameIndex)}, this, patchRedirect, false, 9096).isSupported) {
                    return;
                }
                MonitorAudioMicEngine.this.rtcLogHelper.onFirstLocalVideoFrame();
            }

            @Override
            public void onFirstRemoteAudioFrame(String channel, String userId, int elapsed) {
                if (PatchProxy.proxy(new Object[]{channel, userId, new Integer(elapsed)}, this, patchRedirect, false, 9097).isSupported) {
                    return;
                }
                // Only the elapsed time is used, reported as launch time under first_audio_frame;
                // channel and userId are ignored.
                EvMonitorKt.reportLaunchTime("first_audio_frame", elapsed);
            }

            @Override
            public void onError(String channel, String uid, int err) {
                if (PatchProxy.proxy(new Object[]{channel, uid, new Integer(err)}, this, patchRedirect, false, 9098).isSupported) {
                    return;
                }
                if (MonitorAudioMicEngine.this.callBack != null) {
                    MonitorAudioMicEngine.this.callBack.onError(err);
                }
            }

            @Override
            public void onRemoteRoleChanged(String roomId, String userId, int role) {
                if (PatchProxy.proxy(new Object[]{roomId, userId, new Integer(role)}, this, patchRedirect, false, 9099).isSupported) {
                    return;
                }
                if (MonitorAudioMicEngine.this.callBack != null) {
                    // The role value is passed through unchanged; the three role callbacks below
                    // report fixed values: 0 for audience, 1 for broadcaster, 2 for silent.
                    MonitorAudioMicEngine.this.callBack.onRoleChanged(role);
                }
            }

            @Override
            public void onRemoteRtcStats(String roomId, String uid, IClassroomOnerEngineHandler.RtcStats rtcStats) {
                if (PatchProxy.proxy(new Object[]{roomId, uid, rtcStats}, this, patchRedirect, false, 9100).isSupported) {
                    return;
                }
                if (MonitorAudioMicEngine.this.callBack != null) {
                    // Stats are attributed to the stored userId rather than to the uid in the
                    // event.
                    MonitorAudioMicEngine.this.callBack.onRtcStats(MonitorAudioMicEngine.this.userId, rtcStats);
                }
            }

            @Override
            public void onUserOffline(String channel, String streamId, int reason) {
                if (PatchProxy.proxy(new Object[]{channel, streamId, new Integer(reason)}, this, patchRedirect, false, 9101).isSupported) {
                    return;
                }
                if (MonitorAudioMicEngine.this.callBack != null) {
                    // A user going offline is reported as a publish result, carrying the stream id
                    // and the offline reason.
                    MonitorAudioMicEngine.this.callBack.onStreamPublishResult(MonitorAudioMicEngine.this.userId, streamId, reason);
                }
            }

            @Override
            public void onAudioVolumeIndication(IClassroomOnerEngineHandler.AudioVolumeInfo[] audioVolumeInfo, int volume) {
                if (PatchProxy.proxy(new Object[]{audioVolumeInfo, new Integer(volume)}, this, patchRedirect, false, 9102).isSupported) {
                    return;
                }
                if (MonitorAudioMicEngine.this.callBack != null) {
                    MonitorAudioMicEngine.this.callBack.onAudioVolumeIndication(audioVolumeInfo, volume);
                }
            }

            @Override
            public void onRoleChangedToAudience() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9103).isSupported) {
                    return;
                }
                if (MonitorAudioMicEngine.this.callBack != null) {
                    MonitorAudioMicEngine.this.callBack.onRoleChanged(0);
                }
            }

            @Override
            public void onRoleChangedToBroadcaster(String channel, String userId) {
                if (PatchProxy.proxy(new Object[]{channel, userId}, this, patchRedirect, false, 9104).isSupported) {
                    return;
                }
                if (MonitorAudioMicEngine.this.callBack != null) {
                    MonitorAudioMicEngine.this.callBack.onRoleChanged(1);
                }
            }

            @Override
            public void onRoleChangedToSilent() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9105).isSupported) {
                    return;
                }
                if (MonitorAudioMicEngine.this.callBack != null) {
                    MonitorAudioMicEngine.this.callBack.onRoleChanged(2);
                }
            }

            @Override
            public void onLogReport(String eventName, JSONObject logs) {
                if (PatchProxy.proxy(new Object[]{eventName, logs}, this, patchRedirect, false, 9106).isSupported) {
                    return;
                }
                // A null log object is dropped without being sent.
                if (logs == null) {
                    return;
                }
                // Each SDK log is tagged with the student role, host app information, the SDK
                // version string and the current fallback options before going to ESDKMonitor. If
                // any put or the send throws, that log is lost silently.
                try {
                    logs.put("ex_app_role", "student");
                    logs.put("ex_host_id", ClassroomConfig.get().getAppInfo().getHostId());
                    logs.put("ex_channel", ClassroomConfig.get().getAppInfo().getChannel());
                    logs.put("ex_sdk_version", "6.0.5-npy");
                    logs.put("ex_app_version", ClassroomConfig.get().getAppInfo().getAppVersion());
                    logs.put("ex_send_fallback_option", MonitorAudioMicEngine.this.publishFallbackOption);
                    logs.put("ex_pull_fallback_option", MonitorAudioMicEngine.this.subscribeFallbackOption);
                    ESDKMonitor.INSTANCE.sendLog(eventName, logs);
                } catch (Exception ex) {
                }
            }

            @Override
            public void onRemoteVideoStats(String s, IClassroomOnerEngineHandler.RemoteVideoStats remoteVideoStats) {
                if (PatchProxy.proxy(new Object[]{s, remoteVideoStats}, this, patchRedirect, false, 9107).isSupported) {
                    return;
                }
                if (MonitorAudioMicEngine.this.callBack != null) {
                    // Remote video stats are also attributed to the stored userId, not to the id
                    // the event carries.
                    MonitorAudioMicEngine.this.callBack.onRemoteVideoStats(MonitorAudioMicEngine.this.userId, remoteVideoStats);
                }
            }

            @Override
            public void onLocalVideoStats(IClassroomOnerEngineHandler.LocalVideoStats localVideoStats) {
                if (PatchProxy.proxy(new Object[]{localVideoStats}, this, patchRedirect, false, 9108).isSupported) {
                    return;
                }
                if (MonitorAudioMicEngine.this.callBack != null) {
                    MonitorAudioMicEngine.this.callBack.onLocalVideoStats(localVideoStats);
                }
            }
        };
        this.context = context;
        // Main-thread handler; it must exist before any SDK callback can post a render request.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.callBack = callBack;
        this.appId = appId;
        // The uid is read once, so later changes on the provider's side are not seen by
        // onNetworkQuality.
        this.localUserId = ClassroomConfig.get().getAccountConfig().getUidProvider().invoke();
        try {
            // The third argument passed to getEngine is the negation of the config's
            // isIndependentEngine flag.
            WrappedEngine wrappedEngine = EngineManager.getEngine(context, appId, !ClassroomConfig.get().getRtcEngineConfig().isIndependentEngine(), false);
            final JSONObject commomInfo = new JSONObject();
            final JSONObject numberInfo = new JSONObject();
            final JSONObject categoryInfo = new JSONObject();
            final JSONObject logInfo = new JSONObject();
            categoryInfo.put("sence", "live");
            // Construction from preload reports nothing. Otherwise, state 0 marks a preloaded
            // engine and adds the interval since its createTime, for example read at
            // elapsedRealtime 8000 after creation at 5000 gives 3000. State 1 marks a fresh engine
            // and adds no interval.
            if (!fromPreload) {
                // report whether a preloaded engine was reused and how long ago it was created
                if (wrappedEngine.preload) {
                    commomInfo.put("rtc_engine_preload_state", 0);
                    numberInfo.put("rtc_engine_preload_interval", SystemClock.elapsedRealtime() - wrappedEngine.createTime);
                    logInfo.put("cost_time", SystemClock.elapsedRealtime() - wrappedEngine.createTime);
                    logInfo.put("state", 0);
                } else {
                    commomInfo.put("rtc_engine_preload_state", 1);
                    logInfo.put("state", 1);
                }
                EvMonitorKt.reportEvent("classroom", "classroom_rtc_preload", commomInfo, numberInfo, categoryInfo, logInfo);
            }
            this.engineHandlerProvider = wrappedEngine.proxyEngineHandler;
            this.sdkProxy = wrappedEngine.engine;
            // The new proxy handler replaces whatever handler the engine had, so from here on,
            // events from this engine reach this instance's engineHandler.
            ProxyOnerEngineHandler engineEventHandler = new ProxyOnerEngineHandler();
            engineEventHandler.setDelegate(this.engineHandler);
            this.engineHandlerProvider.setEngineHandler(engineEventHandler);
            // Must be balanced by engineLifeEnd, which leaveChannel calls before tryDestroyEngine.
            EngineManager.engineLifeStart();
            // Uses the constructor's userId parameter, since the field is still unset at this
            // point.
            this.sdkProxy.removeStream(userId);
            this.sdkProxy.setChannelProfile(ClassroomOnerDefines.ChannelProfile.CHANNEL_PROFILE_LIVE_BROADCASTING);
            // hardware encoding is switched off unless the config allows it
            boolean useH265 = ClassroomConfig.get().getDeviceConfig().getHardwareEncodingProvider().invoke();
            // The optional entry is inserted inside the array before its closing bracket, so the
            // string has two entries when useH265 is true and three otherwise.
            this.sdkProxy.getStreamState("{\"agora\": [{\"rtc.min_playout_delay\": 50}, {\"che.audio.specify.codec\": \"OPUSFB\"}" + (useH265 ? "" : ",{\"che.hardware_encoding\": 0}") + "] }");
            this.sdkProxy.setClientRole(this.userId, ClassroomOnerDefines.ClientRole.CLIENT_ROLE_AUDIENCE_SILENT);
            // The following calls leave the engine with preview stopped, state reset, everything
            // muted and audio disabled until hasUser joins a room.
            this.sdkProxy.startPreview2();
            this.sdkProxy.stopPreview();
            this.sdkProxy.resetState();
            this.sdkProxy.setMuteAll(true);
            this.sdkProxy.enableAudio(false);
            this.sdkProxy.muteLocalAudio(false);
            ClassroomConfig.get().getDeviceConfig();
            Pair<Integer, Integer> pair2 = new Pair<>(320, 240);
            // Applies 320 by 240 at 15 fps and bitrate 200 with a null strategy; the same values
            // are logged below, together with the broadcaster role ordinal and 300.
            setRenderAreaWithStrategy(
                    pair2.getFirst(),
                    pair2.getSecond(),
                    15,
                    200,
                    null);
            File logDir = EnvironmentUtils.getDefaultCacheDirectory(this.context);
            // The SDK log file is set only when a default cache directory is available.
            if (logDir != null) {
                this.sdkProxy.setLogFile2(logDir.getAbsolutePath());
            }
            this.sdkProxy.setParameter(300, 3);
            RtcEventLog.INSTANCE.logStreamConfig(ClassroomOnerDefines.ClientRole.CLIENT_ROLE_BROADCASTER.ordinal(), 300, pair2.getFirst() + "," + pair2.getSecond(), 15, 200);
        } catch (Exception ex) {
        }

    }

    /**
     * Empty, like setAudioProfile and enableSpeaker below, so callers of these get no effect on
     * the SDK.
     */
    @Override
    public void startAudio() {
    }

    @Override
    public void setAudioProfile(int mode) {
    }

    @Override
    public void enableSpeaker(boolean enabled) {
    }

    @Override
    public void stopPreview() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9070).isSupported) {
            return;
        }
        // Leaves the channel named by userId, which holds a room id only after joinChannel or
        // hasUser; before that, null is passed on.
        leaveRoom(userId);
    }

    /**
     * Reports rtc_engine_leavechannel with appId and room id, then leaves; an exception from
     * either step is swallowed, and nothing runs when sdkProxy is null.
     */
    public void leaveRoom(String roomId) {
        if (PatchProxy.proxy(new Object[]{roomId}, this, patchRedirect, false, 9069).isSupported) {
            return;
        }
        if (sdkProxy != null) {
            try {
                final JSONObject logInfo = new JSONObject();
                logInfo.put("scene", "live");
                final JSONObject categoryInfo = new JSONObject();
                categoryInfo.put("appId", appId);
                categoryInfo.put("room_id", roomId);
                EvMonitorKt.reportEvent("classroom", "rtc_engine_leavechannel", null, null, logInfo, categoryInfo);
                sdkProxy.leaveChannel(roomId);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Forwards the flag to the SDK's muteLocalStream for that room and records it through
     * RtcEventLog.muteAllVideo.
     */
    @Override
    public void setRemoteVideoEnabled(String roomId, boolean muted) {
        if (PatchProxy.proxy(new Object[]{roomId, new Byte(muted ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 9071).isSupported) {
            return;
        }
        if (sdkProxy != null) {
            sdkProxy.muteLocalStream(roomId, muted);
            RtcEventLog.INSTANCE.muteAllVideo(roomId, muted);
        }
    }

    /**
     * Unless patched, returns a new empty map on each call; no stream state is kept by this
     * engine.
     */
    @Override
    public Map<String, UserStream> getUserStreams(String roomId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId}, this, patchRedirect, false, 9077);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return new HashMap<>();
    }

    /**
     * The show flag goes straight to muteRemoteStream and is logged as muteAllAudio for the room.
     */
    @Override
    public void setRemoteMuted(String roomId, boolean show) {
        if (PatchProxy.proxy(new Object[]{roomId, new Byte(show ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 9072).isSupported) {
            return;
        }
        if (sdkProxy != null) {
            sdkProxy.muteRemoteStream(roomId, show);
            RtcEventLog.INSTANCE.muteAllAudio(roomId, show);
        }
    }

    /**
     * Forwards all three arguments to joinChannelMuted, with isScreen as the last one.
     */
    @Override
    public void setUserMuted(String roomId, String streamId, boolean isScreen) {
        if (PatchProxy.proxy(new Object[]{roomId, streamId, new Byte(isScreen ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 9075).isSupported) {
            return;
        }
        if (sdkProxy != null) {
            sdkProxy.joinChannelMuted(roomId, streamId, isScreen);
        }
    }

    /**
     * Returns true without touching the SDK, and it has no PatchProxy guard.
     */
    @Override
    @SuppressLint("CheckResult")
    public boolean switchStream(String roomId, int role, boolean isScreen) {
        return true;
    }

    /**
     * Forwards to the SDK's publishStream with the muted flag and logs the change as muteAllVideo.
     */
    @Override
    public void muteRemoteStream(String roomId, String streamId, boolean muted) {
        if (PatchProxy.proxy(new Object[]{roomId, streamId, new Byte(muted ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 9076).isSupported) {
            return;
        }
        if (sdkProxy != null) {
            sdkProxy.publishStream(roomId, streamId, muted);
            RtcEventLog.INSTANCE.muteAllVideo(roomId, muted);
        }
    }

    /**
     * Like getUserStreams, returns a new empty map unless patched.
     */
    @Override
    public Map<String, Map<String, UserStream>> getAllUserStreams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9078);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return new HashMap<>();
    }

    @Override
    public void setMicMuted(boolean mute) {
    }

    /**
     * The flag switches the SDK's dual stream on or off and is logged as an effect toggle.
     */
    @Override
    public void enableLocalAudio(boolean suscribe) {
        if (PatchProxy.proxy(new Object[]{new Byte(suscribe ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 9079).isSupported) {
            return;
        }
        if (sdkProxy == null) {
            return;
        }
        sdkProxy.enableDualStream(suscribe);
        RtcEventLog.INSTANCE.logEnableEffect(suscribe);
    }

    @Override
    public void setVideoConfig(int disableType, int enableType, int streamType, boolean enable) {
    }

    @Override
    public void setCameraEnabled(boolean enabled) {
    }

    @Override
    public void setVideoMirror(boolean display) {
    }

    /**
     * Always null; this engine keeps no session id.
     */
    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public void startPreview() {
    }

    @Override
    public void switchCamera() {
    }

    @Override
    public void setStreamChangeListener(IStreamChangeListener listener) {
    }

    /**
     * The requested role is ignored; only roomId reaches the SDK.
     */
    @Override
    public void setClientRole(String roomId, ClientRole role) {
        if (PatchProxy.proxy(new Object[]{roomId, role}, this, patchRedirect, false, 9080).isSupported) {
            return;
        }
        if (sdkProxy != null) {
            // the monitor engine only ever listens silently
            sdkProxy.setClientRole(roomId, ClassroomOnerDefines.ClientRole.CLIENT_ROLE_AUDIENCE_SILENT);
        }
    }

    /**
     * Returns the SDK's getVersion result, or an empty string when no engine was obtained.
     */
    @Override
    public String getChannelId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9081);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (sdkProxy != null) {
            return sdkProxy.getVersion();
        }
        return "";
    }

    /**
     * Does not call leaveRoom; it clears the log helper, closes the life started in the
     * constructor, asks EngineManager to destroy the engine with false, and logs the destruction.
     */
    @Override
    public void leaveChannel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9082).isSupported) {
            return;
        }
        rtcLogHelper.clear();
        EngineManager.engineLifeEnd();
        EngineManager.tryDestroyEngine(false);
        RtcEventLog.INSTANCE.logEngineDestroy();
    }

    @Override
    public TextureView getLocalTextureView() {
        return null;
    }

    /**
     * Attaches renderView to streamId on the channel held in userId, then logs that playback of
     * the stream started; the caller ensures the view was created on the main thread.
     */
    private void bindRemoteVideo(IOnerSDKProxy gatewareControlService, TextureView renderView, String streamId) {
        if (PatchProxy.proxy(new Object[]{gatewareControlService, renderView, streamId}, this, patchRedirect, false, 9083).isSupported) {
            return;
        }
        gatewareControlService.updateRemoteVideo(userId, new ClassroomOnerVideoCanvas(renderView, 1, null, streamId));
        RtcEventLog.INSTANCE.startPlayUser(streamId);
    }

    /**
     * Empty; its parameters shadow the maxCount and timeout fields, which keep their defaults of
     * 100 and 10000.
     */
    @Override
    public void setVideoDimensions(int maxCount, int timeout) {
    }

    @Override
    public void release() {
    }

    /**
     * Always false, so a caller checking stream state here never sees a stream reported.
     */
    @Override
    public boolean checkStreamState(String roomId, String userId, int timeout) {
        return false;
    }

    @Override
    public void stopAudio() {
    }

    /**
     * One flag drives both muteLocalAudio and the subscribe fallback: true selects STREAM_LOW,
     * false selects DISABLED. The choice is stored so that later onLogReport events carry it.
     */
    @Override
    public void enableLocalVideo(boolean muteAll) {
        if (PatchProxy.proxy(new Object[]{new Byte(muteAll ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 9085).isSupported) {
            return;
        }
        if (sdkProxy == null) {
            return;
        }
        sdkProxy.muteLocalAudio(muteAll);
        if (muteAll) {
            subscribeFallbackOption = ClassroomOnerDefines.OnerSubscribeFallbackOptions.SUBSCRIBE_FALLBACK_OPTIONS_STREAM_LOW;
        } else {
            subscribeFallbackOption = ClassroomOnerDefines.OnerSubscribeFallbackOptions.SUBSCRIBE_FALLBACK_OPTIONS_DISABLED;
        }
        sdkProxy.setSubscribeFallbackOption(subscribeFallbackOption);
        RtcEventLog.INSTANCE.enableReceiveDual(muteAll);
    }

    /**
     * Passes the priority straight to setRemoteUserPriority2; nothing happens without an engine.
     */
    @Override
    public void setUserPriority(String roomId, ClassroomOnerDefines.OnerRemoteUserPriority onerRemoteUserPriority) {
        if (PatchProxy.proxy(new Object[]{roomId, onerRemoteUserPriority}, this, patchRedirect, false, 9086).isSupported) {
            return;
        }
        if (sdkProxy == null) {
            return;
        }
        sdkProxy.setRemoteUserPriority2(roomId, onerRemoteUserPriority);
    }

    /**
     * The strategy is converted by RtcEntityUtils before use; the constructor calls this with a
     * null strategy.
     */
    @Override
    public void setRenderAreaWithStrategy(int width, int height, int fps, int bitrate, ClassroomOnerStrategy strategy) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Integer(fps), new Integer(bitrate), strategy}, this, patchRedirect, false, 9067).isSupported) {
            return;
        }
        if (sdkProxy != null) {
            sdkProxy.setVideoEncoderConfig(width, height, fps, bitrate, RtcEntityUtils.INSTANCE.convertResolutionStrategy(strategy));
        }
    }

    /**
     * The four sizes go unchanged to setCropRegion; nothing happens without an engine.
     */
    @Override
    public void setRenderArea(int areaWidth, int areaHeight, int videoWidth, int videoHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(areaWidth), new Integer(areaHeight), new Integer(videoWidth), new Integer(videoHeight)}, this, patchRedirect, false, 9087).isSupported) {
            return;
        }
        if (sdkProxy == null) {
            return;
        }
        sdkProxy.setCropRegion(areaWidth, areaHeight, videoWidth, videoHeight);
    }

    /**
     * Only a true isMuted switches userId's channel to silent audience; setMicMuted and
     * enableSpeaker run in both cases but are empty here. Stop-publish is logged even when
     * sdkProxy is null.
     */
    @Override
    public void setRemoteAudioMuted(String roomId, boolean isMuted) {
        if (PatchProxy.proxy(new Object[]{roomId, new Byte(isMuted ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 9068).isSupported) {
            return;
        }
        if (sdkProxy != null) {
            if (isMuted) {
                sdkProxy.setClientRole(userId, ClassroomOnerDefines.ClientRole.CLIENT_ROLE_AUDIENCE_SILENT);
            }
            setMicMuted(true);
            enableSpeaker(true);
        }
        RtcEventLog.INSTANCE.logStopPublish();
    }

    /**
     * Does not join; it only stores roomId in userId and ignores the other two arguments, while
     * hasUser performs the join.
     */
    @Override
    public void joinChannel(String roomId, String userId, String streamToken) {
        this.userId = roomId;
    }


    /**
     * Stores roomId in userId, joins with the token through pullUrl, then joins the channel with
     * streamId. ret stays -1 when sdkProxy is null or a call throws, and that value reaches
     * onJoinChannelBegin. For example, with no engine, -1 is logged and true is still returned.
     * The result is true unless a patch supplies one.
     */
    @Override
    public boolean hasUser(String pullUrl, String roomId, String streamId, String token) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pullUrl, roomId, streamId, token}, this, patchRedirect, false, 9065);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        userId = roomId;
        int ret = -1;
        try {
            if (sdkProxy != null) {
                sdkProxy.joinRoomWithToken(pullUrl, roomId, token);
                ret = sdkProxy.joinChannel(userId, streamId);
                RtcEventLog.INSTANCE.onEngineEvent(ret);
            }
        } catch (Exception e) {
            e.printStackTrace();
            RtcEventLog.INSTANCE.logExceptionError(e.toString());
        }
        rtcLogHelper.onJoinChannelBegin(roomId, ret);
        return true;
    }

    // Nothing of this engine stands for these two: it neither mutes single local streams nor
    // holds anything to free after leaving.
    @Override
    public void setStreamMute(int uid, int streamId, int mediaType, boolean mute) {
    }

    @Override
    public void destroy() {
    }
}
