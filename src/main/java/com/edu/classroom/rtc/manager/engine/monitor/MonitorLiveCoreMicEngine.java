/*
 * Adapts a shared RTC engine, obtained through EngineManager as an IOnerSDKProxy, to the MicEngine
 * interface, and relays the engine's events to an OnerEngineCallBack. The constructor builds an
 * anonymous event handler, installs it on the engine through a ProxyOnerEngineHandler delegate,
 * and then sets the engine up as a silent audience with a 320x240, 15 fps, 225 bandwidth encoder
 * config. hasUser has to run before the room-dependent calls, because it stores the roomId that
 * role changes, remote video binding, leave reporting and several forwarded callbacks read. When a
 * remote video frame arrives, a render view is created and bound on the main looper. Many
 * interface members are empty or return fixed values, and most methods that do work first let
 * PatchProxy take over the call.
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
import com.edu.classroom.base.setting.ClassroomSettings;
import com.edu.classroom.base.utils.EnvironmentUtils;
import com.edu.classroom.base.utils.NetQualityUtil;
import com.edu.classroom.compat.IClassroomOnerEngineHandler;
import com.edu.classroom.compat.IOnerSDKProxy;
import com.edu.classroom.compat.oner.ClassroomOnerDefines;
import com.edu.classroom.compat.oner.ClassroomOnerVideoCanvas;
import com.edu.classroom.livecore.api.IClassroomLivecore;
import com.edu.classroom.livecore.api.IClassroomLivecoreListener;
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
import java.util.concurrent.ExecutorService;

import kotlin.Pair;

import org.json.JSONObject;

public class MonitorLiveCoreMicEngine implements IClassroomLivecoreListener, MicEngine {
    /**
     * Static hook that PatchProxy checks in every guarded method; when PatchProxy reports the call
     * as supported, its result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives every engine event once the constructor has wrapped it in a ProxyOnerEngineHandler
     * and installed it on the handler provider; it is created first so that it is ready before the
     * engine is fetched.
     */
    private IClassroomOnerEngineHandler engineHandler;

    private IOnerProxyEngineHandlerProvider handlerProvider;
    private IClassroomLivecore livecore;
    /**
     * Bound to the main looper; remote render views are created and bound through it rather than
     * on the thread that delivers the engine callback.
     */
    private Handler mainHandler;

    /**
     * Taken from the account config's uid provider; onNetworkQuality compares against it to tell
     * local quality reports from remote ones.
     */
    private String userId;
    /**
     * Null until hasUser stores it; the callbacks forward this stored value, not the room id the
     * engine passes in.
     */
    private String roomId;
    /**
     * Only reported again in the leave-channel event.
     */
    private String appId;

    private OnerEngineCallBack callBack;
    private Context context;
    private IOnerSDKProxy sdkProxy;

    /**
     * Records join begin and success and the first local audio frame, and is cleared in
     * leaveChannel.
     */
    private RtcLogHelper logHelper = new RtcLogHelper();

    public MonitorLiveCoreMicEngine(final Context context, final boolean moveEngine, String appId,
            String channel, ExecutorService executor, OnerEngineCallBack callBack,
            Boolean isStudent) {
        // Each callback below runs the PatchProxy check and then forwards to callBack only if
        // callBack is non-null, so a missing callback drops events silently instead of throwing.
        this.engineHandler = new IClassroomOnerEngineHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onMediaEngineLoadSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9139).isSupported) {
                    return;
                }
                if (MonitorLiveCoreMicEngine.this.callBack != null) {
                    MonitorLiveCoreMicEngine.this.callBack.onEngineReady();
                }
            }

            @Override
            public void onNetworkQuality(String roomId, String uid, int txQuality, int rxQuality) {
                if (PatchProxy.proxy(new Object[]{roomId, uid, new Integer(txQuality), new Integer(rxQuality)}, this, changeQuickRedirect, false, 9140).isSupported) {
                    return;
                }
                // For the local user, txQuality is stored as the RTT value; for any other uid,
                // rxQuality is stored as the signal quality. For example, uid equal to userId with
                // tx 3 and rx 5 calls setRtt(3) and ignores the 5.
                if (TextUtils.equals(uid, MonitorLiveCoreMicEngine.this.userId)) {
                    NetQualityUtil.INSTANCE.setRtt(txQuality);
                } else {
                    NetQualityUtil.INSTANCE.setSignalQuality(rxQuality);
                }
            }

            @Override
            public void onJoinChannelSuccess(String uid, String userId, int event) {
                if (PatchProxy.proxy(new Object[]{uid, userId, new Integer(event)}, this, changeQuickRedirect, false, 9141).isSupported) {
                    return;
                }
                if (MonitorLiveCoreMicEngine.this.callBack != null) {
                    MonitorLiveCoreMicEngine.this.callBack.onStreamReceived(uid, userId, event);
                }
                // Logged with a fixed 0 whether or not a callback is present.
                logHelper.onJoinChannelSuccess(uid, 0);
            }

            @Override
            public void onEngineStopped() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9142).isSupported) {
                    return;
                }
                if (MonitorLiveCoreMicEngine.this.callBack != null) {
                    MonitorLiveCoreMicEngine.this.callBack.onEngineStopped();
                }
            }

            @Override
            public void onRejoinChannelSuccess(String uid, String userId, int event) {
                if (PatchProxy.proxy(new Object[]{uid, userId, new Integer(event)}, this, changeQuickRedirect, false, 9143).isSupported) {
                    return;
                }
                if (MonitorLiveCoreMicEngine.this.callBack != null) {
                    MonitorLiveCoreMicEngine.this.callBack.onStreamRecovery(uid, userId, event);
                }
            }

            @Override
            public void onFirstRemoteVideoFrame(String uid, final String userId, int hasVideo, int hasAudio, int videoType) {
                if (PatchProxy.proxy(new Object[]{uid, userId, new Integer(hasVideo), new Integer(hasAudio), new Integer(videoType)}, this, changeQuickRedirect, false, 9144).isSupported) {
                    return;
                }
                // Remote video is bound only for users the callback already tracks as having a
                // stream; videoType is copied into a final local so the posted Runnable can
                // capture it.
                if (MonitorLiveCoreMicEngine.this.callBack != null && MonitorLiveCoreMicEngine.this.callBack.hasRemoteStream(userId)) {
                    final int i = videoType;
                    MonitorLiveCoreMicEngine.this.mainHandler.post(new Runnable() {
                        public void run() {
                            onRemoteVideoReady(userId, i);
                        }
                    });
                }
            }

            // Creates a new render view each time it runs, attaches it to the user's remote stream
            // in the stored room, and then passes the same view and video type to the callback;
            // nothing happens without sdkProxy.
            private void onRemoteVideoReady(String userId, int videoType) {
                if (PatchProxy.proxy(new Object[]{userId, new Integer(videoType)}, this, changeQuickRedirect, false, 9159).isSupported) {
                    return;
                }
                if (MonitorLiveCoreMicEngine.this.sdkProxy != null) {
                    TextureView initView = MonitorLiveCoreMicEngine.this.sdkProxy.createRenderView(MonitorLiveCoreMicEngine.this.context);
                    MonitorLiveCoreMicEngine monitorLiveCoreMicEngine = MonitorLiveCoreMicEngine.this;
                    monitorLiveCoreMicEngine.setupRemoteVideo(monitorLiveCoreMicEngine.sdkProxy, initView, userId);
                    if (MonitorLiveCoreMicEngine.this.callBack != null) {
                        MonitorLiveCoreMicEngine.this.callBack.onRemoteViewBound(MonitorLiveCoreMicEngine.this.roomId, userId, initView, videoType);
                    }
                }
            }

            @Override
            public void onError(String uid, String userId, int code) {
                if (PatchProxy.proxy(new Object[]{uid, userId, new Integer(code)}, this, changeQuickRedirect, false, 9147).isSupported) {
                    return;
                }
                // Only the error code is forwarded; uid and userId are dropped.
                if (MonitorLiveCoreMicEngine.this.callBack != null) {
                    MonitorLiveCoreMicEngine.this.callBack.onError(code);
                }
            }

            @Override
            public void onFirstLocalAudioFrame(int warningCode) {
                if (PatchProxy.proxy(new Object[]{new Integer(warningCode)}, this, changeQuickRedirect, false, 9145).isSupported) {
                    return;
                }
                // The first local audio frame's argument is forwarded as a warning code.
                if (MonitorLiveCoreMicEngine.this.callBack != null) {
                    MonitorLiveCoreMicEngine.this.callBack.onWarningCode(warningCode);
                }
                logHelper.onFirstLocalAudioFrame();
            }

            @Override
            public void onRemoteRoleChanged(String uid, String role, int fallbackType) {
                if (PatchProxy.proxy(new Object[]{uid, role, new Integer(fallbackType)}, this, changeQuickRedirect, false, 9148).isSupported) {
                    return;
                }
                // fallbackType is passed on as the role value, while the three dedicated role
                // callbacks below pass fixed values: 0 for audience, 1 for broadcaster and 2 for
                // silent.
                if (MonitorLiveCoreMicEngine.this.callBack != null) {
                    MonitorLiveCoreMicEngine.this.callBack.onRoleChanged(fallbackType);
                }
            }

            @Override
            public void onFirstRemoteAudioFrame(String uid, String userId, int elapsed) {
                if (PatchProxy.proxy(new Object[]{uid, userId, new Integer(elapsed)}, this, changeQuickRedirect, false, 9146).isSupported) {
                    return;
                }
                // elapsed is reported as a launch-time metric under the first_audio_frame key and
                // is not forwarded to callBack.
                EvMonitorKt.reportLaunchTime("first_audio_frame", elapsed);
            }

            @Override
            public void onRemoteRtcStats(String uid, String userId, IClassroomOnerEngineHandler.RtcStats stats) {
                if (PatchProxy.proxy(new Object[]{uid, userId, stats}, this, changeQuickRedirect, false, 9149).isSupported) {
                    return;
                }
                if (MonitorLiveCoreMicEngine.this.callBack != null) {
                    MonitorLiveCoreMicEngine.this.callBack.onRtcStats(MonitorLiveCoreMicEngine.this.roomId, stats);
                }
            }

            // Ignored events; these have no callback counterpart.
            @Override
            public void onVideoSizeChanged(String uid, String rtmpUrl, int streamType, int width, int height) {
            }

            @Override
            public void onStreamStateChanged(String uid, String state, int reason) {
                if (PatchProxy.proxy(new Object[]{uid, state, new Integer(reason)}, this, changeQuickRedirect, false, 9150).isSupported) {
                    return;
                }
                if (MonitorLiveCoreMicEngine.this.callBack != null) {
                    MonitorLiveCoreMicEngine.this.callBack.onStreamStateChanged(MonitorLiveCoreMicEngine.this.roomId, state, reason);
                }
            }

            @Override
            public void onUserOffline(String roomId, String rtmpUrl, int errCode) {
                if (PatchProxy.proxy(new Object[]{roomId, rtmpUrl, new Integer(errCode)}, this, changeQuickRedirect, false, 9151).isSupported) {
                    return;
                }
                // The user-offline event is forwarded as a publish result, with the stored roomId
                // in place of the roomId parameter.
                if (MonitorLiveCoreMicEngine.this.callBack != null) {
                    MonitorLiveCoreMicEngine.this.callBack.onStreamPublishResult(MonitorLiveCoreMicEngine.this.roomId, rtmpUrl, errCode);
                }
            }

            @Override
            public void onAudioVolumeIndication(IClassroomOnerEngineHandler.AudioVolumeInfo[] volumeInfos, int totalVolume) {
                if (PatchProxy.proxy(new Object[]{volumeInfos, new Integer(totalVolume)}, this, changeQuickRedirect, false, 9152).isSupported) {
                    return;
                }
                if (MonitorLiveCoreMicEngine.this.callBack != null) {
                    MonitorLiveCoreMicEngine.this.callBack.onAudioVolumeIndication(volumeInfos, totalVolume);
                }
            }

            @Override
            public void onError(int code) {
            }

            @Override
            public void onStatusChanged(int type, int status, int infoCode) {
            }

            @Override
            public void onRoleChangedToAudience() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9153).isSupported) {
                    return;
                }
                if (MonitorLiveCoreMicEngine.this.callBack != null) {
                    MonitorLiveCoreMicEngine.this.callBack.onRoleChanged(0);
                }
            }

            @Override
            public void onRoleChangedToBroadcaster(String uid, String uid2) {
                if (PatchProxy.proxy(new Object[]{uid, uid2}, this, changeQuickRedirect, false, 9154).isSupported) {
                    return;
                }
                if (MonitorLiveCoreMicEngine.this.callBack != null) {
                    MonitorLiveCoreMicEngine.this.callBack.onRoleChanged(1);
                }
            }

            @Override
            public void onRoleChangedToSilent() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9155).isSupported) {
                    return;
                }
                if (MonitorLiveCoreMicEngine.this.callBack != null) {
                    MonitorLiveCoreMicEngine.this.callBack.onRoleChanged(2);
                }
            }

            @Override
            public void onLogReport(String uid, JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{uid, jsonObject}, this, changeQuickRedirect, false, 9156).isSupported) {
                    return;
                }
                // Null reports are dropped before any field is added.
                if (jsonObject == null) {
                    return;
                }
                // Fixed identifying fields and the current fallback options are added to the
                // engine's report before it is sent. Because the options are read at send time,
                // they reflect the last enableLocalVideo call. Any exception while building or
                // sending is swallowed, so that report is lost without notice.
                try {
                    jsonObject.put("ex_app_role", "student");
                    jsonObject.put("ex_host_id", ClassroomConfig.get().getAppInfo().getHostId());
                    jsonObject.put("ex_channel", ClassroomConfig.get().getAppInfo().getChannel());
                    jsonObject.put("ex_sdk_version", "6.0.5-npy");
                    jsonObject.put("ex_app_version", ClassroomConfig.get().getAppInfo().getAppVersion());
                    jsonObject.put("ex_send_fallback_option", MonitorLiveCoreMicEngine.this.publishFallbackOptions);
                    jsonObject.put("ex_pull_fallback_option", MonitorLiveCoreMicEngine.this.subscribeFallbackOptions);
                    ESDKMonitor.INSTANCE.sendLog(uid, jsonObject);
                } catch (Exception unused) {
                }
            }

            @Override
            public void onRemoteVideoStats(String uid, IClassroomOnerEngineHandler.RemoteVideoStats stats) {
                if (PatchProxy.proxy(new Object[]{uid, stats}, this, changeQuickRedirect, false, 9157).isSupported) {
                    return;
                }
                if (MonitorLiveCoreMicEngine.this.callBack != null) {
                    MonitorLiveCoreMicEngine.this.callBack.onRemoteVideoStats(MonitorLiveCoreMicEngine.this.roomId, stats);
                }
            }

            @Override
            public void onLocalVideoStats(IClassroomOnerEngineHandler.LocalVideoStats stats) {
                if (PatchProxy.proxy(new Object[]{stats}, this, changeQuickRedirect, false, 9158).isSupported) {
                    return;
                }
                if (MonitorLiveCoreMicEngine.this.callBack != null) {
                    MonitorLiveCoreMicEngine.this.callBack.onLocalVideoStats(stats);
                }
            }
        };
        this.context = context;
        // mainHandler and callBack are assigned before the handler is installed, so events that
        // arrive after the install find them set.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.callBack = callBack;
        this.appId = appId;
        ClassroomConfig config = ClassroomConfig.get();
        this.userId = config.getAccountConfig().getUidProvider().invoke();
        // The third argument is true unless the RTC config asks for an independent engine.
        WrappedEngine engine = EngineManager.getEngine(context, appId, !config.getRtcEngineConfig().isIndependentEngine(), false);
        // moveEngine is passed as the success flag, and reportPreloadResult sends nothing when it
        // is true.
        reportPreloadResult(moveEngine, engine);
        this.handlerProvider = engine.proxyEngineHandler;
        this.sdkProxy = engine.engine;
        // After setEngineHandler, events from the engine reach engineHandler through the proxy's
        // delegate.
        ProxyOnerEngineHandler proxyEngineHandler = new ProxyOnerEngineHandler();
        proxyEngineHandler.setDelegate(this.engineHandler);
        this.handlerProvider.setEngineHandler(proxyEngineHandler);
        this.sdkProxy.removeStream(channel);
        ClassroomSettings setting = config.getSettings();
        this.sdkProxy.setChannelProfile(ClassroomOnerDefines.ChannelProfile.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // The engine parameter JSON text gets one extra array entry, which turns hardware encoding
        // off, when the useHardCode setting returns false; otherwise the fixed text is sent as is.
        this.sdkProxy.getStreamState("{\"agora\": [{\"rtc.min_playout_delay\": 50}, {\"che.audio.specify.codec\": \"OPUSFB\"}" + (setting.getUseHardCode().invoke().booleanValue() ? "" : ",{\"che.hardware_encoding\": 0}") + "] }");
        this.sdkProxy.setMediaStreams(true, true, true, true);
        ClassroomOnerDefines.ClientRole clientRole = ClassroomOnerDefines.ClientRole.CLIENT_ROLE_AUDIENCE_SILENT;
        if (isStudent.booleanValue()) {
            clientRole = ClassroomOnerDefines.ClientRole.CLIENT_ROLE_BROADCASTER;
        }
        // Runs before hasUser, so this.roomId is still null at this point.
        this.sdkProxy.setClientRole(this.roomId, ClassroomOnerDefines.ClientRole.CLIENT_ROLE_AUDIENCE_SILENT);
        this.sdkProxy.startPreview2();
        this.sdkProxy.stopPreview();
        this.sdkProxy.setMirrorMode(ClassroomOnerDefines.MirrorMode.CLOSE_MIRROR_MODE);
        this.sdkProxy.setMuteAll(true);
        this.sdkProxy.enableAudio(false);
        this.sdkProxy.muteLocalAudio(false);
        // The same 320x240 pair feeds both the encoder config and the logged size string, 320,240,
        // together with fps 15 and bandwidth 225; the null strategy is converted by
        // RtcEntityUtils.
        Pair<Integer, Integer> lowVideoSize = new Pair<>(320, 240);
        setRenderAreaWithStrategy(lowVideoSize.getFirst().intValue(), lowVideoSize.getSecond().intValue(), 15, 225, null);
        // The cache directory path is passed only when one is available; without it this step is
        // skipped.
        File cacheDirectory = EnvironmentUtils.getDefaultCacheDirectory(this.context);
        if (cacheDirectory != null) {
            this.sdkProxy.unsubscribeStream(cacheDirectory.getAbsolutePath());
        }
        this.sdkProxy.setParameter(300, 3);
        // Logs the values applied just above (300, the size string, 15 and 225) so the event log
        // matches the engine setup.
        RtcEventLog.INSTANCE.logStreamConfig(ClassroomOnerDefines.ClientRole.CLIENT_ROLE_BROADCASTER.ordinal(), 300, lowVideoSize.getFirst() + "," + lowVideoSize.getSecond(), 15, 225);
    }

    /**
     * Fixed result: reports success without touching the engine.
     */
    @Override
    @SuppressLint("CheckResult")
    public boolean switchStream(String uid, int lastStreamType, boolean success) {
        return true;
    }

    /**
     * Fixed result: always reports false.
     */
    @Override
    public boolean checkStreamState(String url, String uid, int reason) {
        return false;
    }

    /**
     * Stores roomId before attempting the join, so later calls use it even if the join throws.
     * errCode stays -1 when sdkProxy is null or an exception occurs, and that value is still
     * passed to logHelper. For example, a throwing joinChannel logs onJoinChannelBegin(roomId,
     * -1). The method returns true in every case, so callers can't detect a failure from the
     * result.
     */
    @Override
    public boolean hasUser(String channelId, String roomId, String accessToken, String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channelId, roomId, accessToken, userId}, this, changeQuickRedirect, false, 9110);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int errCode = -1;
        this.roomId = roomId;
        try {
            if (this.sdkProxy != null) {
                this.sdkProxy.joinRoomWithToken(channelId, roomId, userId);
                errCode = this.sdkProxy.joinChannel(this.roomId, accessToken);
                RtcEventLog.INSTANCE.onEngineEvent(errCode);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            RtcEventLog.INSTANCE.logExceptionError(ex.toString());
        }
        logHelper.onJoinChannelBegin(roomId, errCode);
        return true;
    }

    @Override
    public void setVideoMirror(boolean openSpeaker) {
    }

    /**
     * The silent-audience role is applied only when muted is true, but the mic and speaker calls
     * run whenever sdkProxy exists. livecore is started and then cleared, so later
     * livecore-guarded calls such as setCameraEnabled skip their work. The stop-publish log entry
     * is written in every case.
     */
    @Override
    public void setRemoteAudioMuted(String userId, boolean muted) {
        if (PatchProxy.proxy(new Object[]{userId, new Byte(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9111).isSupported) {
            return;
        }
        if (this.sdkProxy != null) {
            if (muted) {
                this.sdkProxy.setClientRole(this.roomId, ClassroomOnerDefines.ClientRole.CLIENT_ROLE_AUDIENCE_SILENT);
            }
            setMicMuted(true);
            enableSpeaker(true);
        }
        if (this.livecore != null) {
            this.livecore.start();
            this.livecore = null;
        }
        RtcEventLog.INSTANCE.logStopPublish();
    }

    /**
     * Reports the leave event (with the stored appId and roomId) before passing roomId to
     * setLogFile2; neither step runs without sdkProxy.
     */
    public void unpublishStream(String roomId) {
        if (PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 9112).isSupported) {
            return;
        }
        if (this.sdkProxy != null) {
            reportLeaveChannel();
            this.sdkProxy.setLogFile2(roomId);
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

    /**
     * Delegates to unpublishStream with the stored roomId, which is null if hasUser never ran.
     */
    @Override
    public void stopPreview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9113).isSupported) {
            return;
        }
        unpublishStream(this.roomId);
    }

    /**
     * enable is passed straight to muteLocalStream and logged as muteAllVideo for the same room.
     */
    @Override
    public void setRemoteVideoEnabled(String roomId, boolean enable) {
        if (PatchProxy.proxy(new Object[]{roomId, new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9114).isSupported) {
            return;
        }
        if (this.sdkProxy != null) {
            this.sdkProxy.muteLocalStream(roomId, enable);
            RtcEventLog.INSTANCE.muteAllVideo(roomId, enable);
        }
    }

    /**
     * muted is passed to muteRemoteStream and logged as muteAllAudio for that room.
     */
    @Override
    public void setRemoteMuted(String roomId, boolean muted) {
        if (PatchProxy.proxy(new Object[]{roomId, new Byte(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9115).isSupported) {
            return;
        }
        if (this.sdkProxy != null) {
            this.sdkProxy.muteRemoteStream(roomId, muted);
            RtcEventLog.INSTANCE.muteAllAudio(roomId, muted);
        }
    }

    @Override
    public void setMicMuted(boolean muted) {
    }

    /**
     * Forwards the user, room and flag unchanged to joinChannelMuted.
     */
    @Override
    public void setUserMuted(String userId, String roomId, boolean muted) {
        if (PatchProxy.proxy(new Object[]{userId, roomId, new Byte(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9118).isSupported) {
            return;
        }
        if (this.sdkProxy != null) {
            this.sdkProxy.joinChannelMuted(userId, roomId, muted);
        }
    }

    /**
     * Forwards both room arguments and the flag unchanged to publishStream.
     */
    @Override
    public void muteRemoteStream(String roomId, String roomId2, boolean muteRemoteStream) {
        if (PatchProxy.proxy(new Object[]{roomId, roomId2, new Byte(muteRemoteStream ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9119).isSupported) {
            return;
        }
        if (this.sdkProxy != null) {
            this.sdkProxy.publishStream(roomId, roomId2, muteRemoteStream);
        }
    }

    /**
     * Returns a new empty map on each call, so changes a caller makes to it don't carry over.
     */
    @Override
    public Map<String, UserStream> getUserStreams(String roomId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 9120);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return new HashMap<>();
    }

    /**
     * Same as getUserStreams: a new empty map on each call.
     */
    @Override
    public Map<String, Map<String, UserStream>> getAllUserStreams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9121);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return new HashMap<>();
    }

    /**
     * The strategy, which the constructor passes as null, is converted by RtcEntityUtils before
     * the encoder config is applied.
     */
    @Override
    public void setRenderAreaWithStrategy(int width, int height, int fps, int bandwidth, ClassroomOnerStrategy strategy) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Integer(fps), new Integer(bandwidth), strategy}, this, changeQuickRedirect, false, 9122).isSupported) {
            return;
        }
        if (this.sdkProxy != null) {
            this.sdkProxy.setVideoEncoderConfig(width, height, fps, bandwidth, RtcEntityUtils.INSTANCE.convertResolutionStrategy(strategy));
        }
    }

    /**
     * Clears the log helper, marks the engine's life as ended and asks EngineManager to try
     * destroying it with false; sdkProxy and the other fields are left as they are.
     */
    @Override
    public void leaveChannel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9123).isSupported) {
            return;
        }
        this.logHelper.clear();
        EngineManager.engineLifeEnd();
        EngineManager.tryDestroyEngine(false);
        RtcEventLog.INSTANCE.logEngineDestroy();
    }

    @Override
    public void enableLocalAudio(boolean enable) {
    }

    /**
     * Holds the last enable value that setCameraEnabled received while livecore was present;
     * starts as true.
     */
    private boolean muted = true;

    /**
     * Only acts while livecore is set, and mutes livecore audio as the inverse of enable: enable
     * true gives setAudioMuted(false).
     */
    @Override
    public void setCameraEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9126).isSupported) {
            return;
        }
        if (this.livecore != null) {
            this.muted = enable;
            this.livecore.setAudioMuted(!enable);
            RtcEventLog.INSTANCE.logEnableEffect(enable);
        }
    }

    @Override
    public void enableSpeaker(boolean sspeaker) {
    }

    /**
     * Binds the view to userId in the stored room through a canvas, then logs that playback
     * started for that user.
     */
    private void setupRemoteVideo(IOnerSDKProxy sdkProxy, TextureView view, String userId) {
        if (PatchProxy.proxy(new Object[]{sdkProxy, view, userId}, this, changeQuickRedirect, false, 9127).isSupported) {
            return;
        }
        sdkProxy.updateRemoteVideo(this.roomId, new ClassroomOnerVideoCanvas(view, 1, null, userId));
        RtcEventLog.INSTANCE.startPlayUser(userId);
    }

    @Override
    public TextureView getLocalTextureView() {
        return null;
    }

    /**
     * Both arguments are ignored: the role is always set to silent audience for the stored roomId.
     */
    @Override
    public void setClientRole(String token, ClientRole clientRole) {
        if (PatchProxy.proxy(new Object[]{token, clientRole}, this, changeQuickRedirect, false, 9129).isSupported) {
            return;
        }
        if (this.sdkProxy != null) {
            this.sdkProxy.setClientRole(this.roomId, ClassroomOnerDefines.ClientRole.CLIENT_ROLE_AUDIENCE_SILENT);
        }
    }

    /**
     * Returns the engine's getVersion() value, or null when there is no sdkProxy.
     */
    @Override
    public String getChannelId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9130);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.sdkProxy != null) {
            return this.sdkProxy.getVersion();
        }
        return null;
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public void destroy() {
    }

    /**
     * Sends nothing when success is true, after the JSON objects and the extra key (spelled sence
     * as it stands) are built. For a preloaded engine it reports state 0 and the elapsed time
     * since creation as both metric and cost_time; for example, a createTime of 1000 read at 4500
     * reports 3500. A non-preloaded engine reports state 1 with no timing. Exceptions are
     * swallowed.
     */
    private void reportPreloadResult(boolean success, WrappedEngine engine) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), engine}, this, changeQuickRedirect, false, 9131).isSupported) {
            return;
        }
        try {
            JSONObject category = new JSONObject();
            JSONObject metric = new JSONObject();
            JSONObject extra = new JSONObject();
            JSONObject value = new JSONObject();
            extra.put("sence", "live");
            if (success) {
                return;
            }
            if (engine.preload) {
                category.put("rtc_engine_preload_state", 0);
                metric.put("rtc_engine_preload_interval", SystemClock.elapsedRealtime() - engine.createTime);
                value.put("cost_time", SystemClock.elapsedRealtime() - engine.createTime);
                value.put("state", 0);
            } else {
                category.put("rtc_engine_preload_state", 1);
                value.put("state", 1);
            }
            EvMonitorKt.reportEvent("classroom", "classroom_rtc_preload", category, metric, extra, value);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends the scene together with the stored appId and roomId, and null category and metric;
     * roomId is null if hasUser never ran, and exceptions are swallowed.
     */
    private void reportLeaveChannel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9132).isSupported) {
            return;
        }
        try {
            JSONObject extra = new JSONObject();
            extra.put("scene", "live");
            JSONObject value = new JSONObject();
            value.put("appId", this.appId);
            value.put("room_id", this.roomId);
            EvMonitorKt.reportEvent("classroom", "rtc_engine_leavechannel", null, null, extra, value);
        } catch (Exception ignored) {
        }
    }

    /**
     * enable drives muteLocalAudio and picks the subscribe fallback: the low-stream option when
     * true, disabled when false. The choice is stored so that later log reports include it.
     */
    @Override
    public void enableLocalVideo(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9134).isSupported) {
            return;
        }
        if (this.sdkProxy == null) {
            return;
        }
        this.sdkProxy.muteLocalAudio(enable);
        this.subscribeFallbackOptions = enable ? ClassroomOnerDefines.OnerSubscribeFallbackOptions.SUBSCRIBE_FALLBACK_OPTIONS_STREAM_LOW : ClassroomOnerDefines.OnerSubscribeFallbackOptions.SUBSCRIBE_FALLBACK_OPTIONS_DISABLED;
        this.sdkProxy.setSubscribeFallbackOption(subscribeFallbackOptions);
        RtcEventLog.INSTANCE.enableReceiveDual(enable);
    }

    @Override
    public void setVideoDimensions(int width, int height) {
    }

    @Override
    public void setStreamChangeListener(IStreamChangeListener listener) {
    }

    @Override
    public void setStreamMute(int stream, int priority, int streamType, boolean mute) {
    }

    @Override
    public void joinChannel(String roomId, String userId, String streamId) {
    }

    /**
     * Forwards the priority unchanged; nothing happens without sdkProxy.
     */
    @Override
    public void setUserPriority(String userId, ClassroomOnerDefines.OnerRemoteUserPriority priority) {
        if (PatchProxy.proxy(new Object[]{userId, priority}, this, changeQuickRedirect, false, 9135).isSupported) {
            return;
        }
        if (this.sdkProxy == null) {
            return;
        }
        this.sdkProxy.setRemoteUserPriority2(userId, priority);
    }

    @Override
    public void release() {
    }

    @Override
    public void setAudioProfile(int profile) {
    }

    /**
     * The four values go to setCropRegion and are logged as low-resolution parameters.
     */
    @Override
    public void setRenderArea(int width, int height, int fps, int bandwidth) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Integer(fps), new Integer(bandwidth)}, this, changeQuickRedirect, false, 9136).isSupported) {
            return;
        }
        if (this.sdkProxy == null) {
            return;
        }
        this.sdkProxy.setCropRegion(width, height, fps, bandwidth);
        RtcEventLog.INSTANCE.logRtcLowResolutionParams(new ResolutionParams(width, height, fps, bandwidth));
    }

    /**
     * Changed only by enableLocalVideo, and read by onLogReport when each report is sent.
     */
    private ClassroomOnerDefines.OnerSubscribeFallbackOptions subscribeFallbackOptions = ClassroomOnerDefines.OnerSubscribeFallbackOptions.SUBSCRIBE_FALLBACK_OPTIONS_DISABLED;
    /**
     * Stays disabled in this class and is sent in every log report.
     */
    private ClassroomOnerDefines.OnerPublishFallbackOptions publishFallbackOptions = ClassroomOnerDefines.OnerPublishFallbackOptions.STREAM_FALLBACK_OPTION_DISABLED;
    private boolean enabled = false;
    private long lastTime = 0;
    private long startTime = 0;
    private int qualityThreshold = 100;
    private int timeoutMs = 10000;

    // The step config and the preview are not driven through this engine (its livecore
    // previews itself), like the other empty members here.
    @Override
    public void setVideoConfig(int width, int height, int frameRate, boolean enabled) {
    }

    @Override
    public void startPreview() {
    }
}
