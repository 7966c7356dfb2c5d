/*
 * Forwards each engine callback to the handler held in mHandler, which setHandler can swap or
 * clear at any time. Every override reads the volatile field once into a local, checks that copy
 * for null and calls the same method on it, so a handler cleared in the middle of a callback
 * cannot cause a null dereference. The two-code warning and error overloads pass on only the
 * engine's code. The provider-switch overload records the old and new providers, which
 * sendUpdateRtcProviderResult later reports together with the stored uid through OnerReport.
 */
package com.ss.video.rtc.oner.handler;

import android.graphics.Rect;
import com.ss.video.rtc.oner.OnerDefines;
import com.ss.video.rtc.oner.audio.AudioVolumeInfo;
import com.ss.video.rtc.oner.perf.SourceWantedData;
import com.ss.video.rtc.oner.report.OnerReport;
import com.ss.video.rtc.oner.stats.LocalAudioStats;
import com.ss.video.rtc.oner.stats.LocalVideoStats;
import com.ss.video.rtc.oner.stats.RemoteAudioStats;
import com.ss.video.rtc.oner.stats.RemoteVideoStats;
import com.ss.video.rtc.oner.stats.RtcStats;
import com.ss.video.rtc.oner.video.OnerHandDetectResult;
import org.json.JSONObject;

/**
 * The engine's relay of its callbacks to the app's handler. The handler may be replaced (or
 * cleared) while the engine runs; a callback with no handler set is dropped.
 */
public class OnerEngineHandlerProxy extends OnerEngineHandler {

    /**
     * Volatile, so a handler set on one thread is seen by callbacks arriving on another; null
     * means callbacks are dropped.
     */
    private volatile OnerEngineHandler mHandler;

    /**
     * The handler may be null here; callbacks are then dropped until setHandler supplies one.
     */
    public OnerEngineHandlerProxy(OnerEngineHandler handler) {
        mHandler = handler;
    }

    /**
     * Takes effect from the next callback; a callback already running keeps its local copy of the
     * old handler.
     */
    public void setHandler(OnerEngineHandler handler) {
        mHandler = handler;
    }

    /**
     * The speakers array and totalVolume go through unchanged; the proxy neither copies nor
     * filters the array, so an empty or null array reaches the handler as it is.
     */
    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        // The field is read only once: checking mHandler and then calling through it again could
        // find null on the second read if setHandler(null) ran in between.
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onAudioVolumeIndication(speakers, totalVolume);
        }
    }

    /**
     * quality, rtt and lost are passed on as received; any range rules belong to the engine and
     * the handler, not to this relay.
     */
    @Override
    public void onNetworkTestResult(int quality, int rtt, float lost) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onNetworkTestResult(quality, rtt, lost);
        }
    }

    /**
     * Also the target of onWarning(int, int) further down, so vendor warnings reach the handler
     * through this same method.
     */
    @Override
    public void onWarning(int warn) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onWarning(warn);
        }
    }

    /**
     * Likewise the target of onError(int, int); both paths share this one null check.
     */
    @Override
    public void onError(int err) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onError(err);
        }
    }

    /**
     * Reports the outcome of an API call; the error code, API name and result string are forwarded
     * without inspection.
     */
    @Override
    public void onApiCallExecuted(int error, String api, String result) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onApiCallExecuted(error, api, result);
        }
    }

    /**
     * Runs the handler on the calling thread before returning; the proxy adds no queueing, so a
     * slow handler holds up the engine's caller.
     */
    @Override
    public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    /**
     * Kept apart from onJoinChannelSuccess: a rejoin reaches only the handler's
     * onRejoinChannelSuccess, never the join callback.
     */
    @Override
    public void onRejoinChannelSuccess(String channel, String uid, int elapsed) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onRejoinChannelSuccess(channel, uid, elapsed);
        }
    }

    /**
     * The RtcStats reference goes straight to the handler; the proxy keeps no copy after
     * returning.
     */
    @Override
    public void onLeaveChannel(RtcStats stats) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onLeaveChannel(stats);
        }
    }

    /**
     * Both role codes pass through as given; the proxy keeps no record of the current role.
     */
    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onClientRoleChanged(oldRole, newRole);
        }
    }

    /**
     * uid is forwarded as received; it is not compared with the uid stored by setUid.
     */
    @Override
    public void onUserJoined(String uid, int elapsed) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onUserJoined(uid, elapsed);
        }
    }

    /**
     * reason is forwarded as the engine's code; the proxy does not tell a user leaving apart from
     * a user dropping.
     */
    @Override
    public void onUserOffline(String uid, int reason) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onUserOffline(uid, reason);
        }
    }

    @Override
    public void onLastmileQuality(int quality) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onLastmileQuality(quality);
        }
    }

    /**
     * Each connection callback forwards on its own; the proxy does not merge interrupted, lost and
     * banned into one state.
     */
    @Override
    public void onConnectionInterrupted() {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onConnectionInterrupted();
        }
    }

    @Override
    public void onConnectionLost() {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onConnectionLost();
        }
    }

    @Override
    public void onConnectionBanned() {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onConnectionBanned();
        }
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onConnectionStateChanged(state, reason);
        }
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onTokenPrivilegeWillExpire(token);
        }
    }

    /**
     * Neither token callback is answered here; with no handler set, the request for a token is
     * simply dropped.
     */
    @Override
    public void onRequestToken() {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onRequestToken();
        }
    }

    @Override
    public void onMicrophoneEnabled(boolean enabled) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onMicrophoneEnabled(enabled);
        }
    }

    @Override
    public void onActiveSpeaker(String uid) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onActiveSpeaker(uid);
        }
    }

    /**
     * The elapsed values in the first-frame callbacks are forwarded as the engine gives them, with
     * no adjustment.
     */
    @Override
    public void onFirstLocalAudioFrame(int elapsed) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onFirstLocalAudioFrame(elapsed);
        }
    }

    @Override
    public void onFirstRemoteAudioFrame(String uid, int elapsed) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onFirstRemoteAudioFrame(uid, elapsed);
        }
    }

    /**
     * Callbacks without arguments, like this one, still take the local copy and the null check;
     * the pattern is the same in every override.
     */
    @Override
    public void onVideoStopped() {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onVideoStopped();
        }
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onFirstLocalVideoFrame(width, height, elapsed);
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(String uid, int width, int height, int elapsed) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }
    }

    /**
     * The first decoded remote frame and the first rendered remote frame are separate callbacks,
     * each forwarded only to its own handler method.
     */
    @Override
    public void onFirstRemoteVideoFrame(String uid, int width, int height, int elapsed) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onFirstRemoteVideoFrame(uid, width, height, elapsed);
        }
    }

    /**
     * muted is forwarded whether true or false; the proxy keeps no per-user mute state.
     */
    @Override
    public void onUserMuteAudio(String uid, boolean muted) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onUserMuteAudio(uid, muted);
        }
    }

    @Override
    public void onUserMuteVideo(String uid, boolean muted) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onUserMuteVideo(uid, muted);
        }
    }

    /**
     * The enable callbacks for remote and local video and audio each map one-to-one onto the
     * handler.
     */
    @Override
    public void onUserEnableVideo(String uid, boolean enabled) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onUserEnableVideo(uid, enabled);
        }
    }

    @Override
    public void onUserEnableLocalVideo(String uid, boolean enabled) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onUserEnableLocalVideo(uid, enabled);
        }
    }

    @Override
    public void onUserEnableAudio(String uid, boolean enabled) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onUserEnableAudio(uid, enabled);
        }
    }

    @Override
    public void onUserEnableLocalAudio(String uid, boolean enabled) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onUserEnableLocalAudio(uid, enabled);
        }
    }

    /**
     * Two-argument form keyed by uid; the form taking two ints further down is a different
     * overload and is relayed separately.
     */
    @Override
    public void onLocalVideoStateChanged(String uid, int state) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onLocalVideoStateChanged(uid, state);
        }
    }

    @Override
    public void onRemoteVideoStateChanged(String uid, int state) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onRemoteVideoStateChanged(uid, state);
        }
    }

    /**
     * Four-argument overload; it calls only the handler's four-argument method, so a handler that
     * overrides just the two-argument form never sees these.
     */
    @Override
    public void onRemoteVideoStateChanged(String uid, int state, int reason, int elapsed) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        }
    }

    @Override
    public void onLocalPublishFallbackToAudioOnly(boolean isFallbackOrRecover) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onLocalPublishFallbackToAudioOnly(isFallbackOrRecover);
        }
    }

    /**
     * The reason enum value is forwarded unchanged, as in the low-stream fallback near the end.
     */
    @Override
    public void onRemoteSubscribeFallbackToAudioOnly(String uid, boolean isFallbackOrRecover, OnerDefines.OnerFallbackOrRecoverReason reason) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onRemoteSubscribeFallbackToAudioOnly(uid, isFallbackOrRecover, reason);
        }
    }

    @Override
    public void onAudioRouteChanged(int routing) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onAudioRouteChanged(routing);
        }
    }

    @Override
    public void onCameraReady() {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onCameraReady();
        }
    }

    /**
     * The Rect reference goes to the handler unchanged, so the handler sees the engine's own
     * object.
     */
    @Override
    public void onCameraFocusAreaChanged(Rect rect) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onCameraFocusAreaChanged(rect);
        }
    }

    /**
     * delay and lost arrive as short and stay short; no widening or scaling happens here.
     */
    @Override
    public void onAudioQuality(String uid, int quality, short delay, short lost) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onAudioQuality(uid, quality, delay, lost);
        }
    }

    @Override
    public void onRtcStats(RtcStats stats) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onRtcStats(stats);
        }
    }

    @Override
    public void onNetworkQuality(String uid, int txQuality, int rxQuality) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onNetworkQuality(uid, txQuality, rxQuality);
        }
    }

    @Override
    public void onNetworkTypeChanged(int type) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onNetworkTypeChanged(type);
        }
    }

    /**
     * Each stats callback hands its stats object over as the same reference.
     */
    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onLocalVideoStats(stats);
        }
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onRemoteVideoStats(stats);
        }
    }

    @Override
    public void onLocalAudioStats(LocalAudioStats stats) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onLocalAudioStats(stats);
        }
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onRemoteAudioStats(stats);
        }
    }

    @Override
    public void onFirstRemoteAudioDecoded(String uid, int elapsed) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onFirstRemoteAudioDecoded(uid, elapsed);
        }
    }

    /**
     * delay, lost and rxKBitRate are forwarded raw, in whatever units the engine reports.
     */
    @Override
    public void onRemoteAudioTransportStats(String uid, int delay, int lost, int rxKBitRate) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onRemoteAudioTransportStats(uid, delay, lost, rxKBitRate);
        }
    }

    @Override
    public void onRemoteVideoTransportStats(String uid, int delay, int lost, int rxKBitRate) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onRemoteVideoTransportStats(uid, delay, lost, rxKBitRate);
        }
    }

    @Override
    public void onAudioMixingFinished() {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onAudioMixingFinished();
        }
    }

    @Override
    public void onAudioEffectFinished(int soundId) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onAudioEffectFinished(soundId);
        }
    }

    /**
     * error comes along with the url; the proxy does not branch on it, so success and failure take
     * the same path.
     */
    @Override
    public void onStreamPublished(String url, int error) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onStreamPublished(url, error);
        }
    }

    @Override
    public void onStreamUnpublished(String url) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onStreamUnpublished(url);
        }
    }

    /**
     * Transcoding updates carry no data; the call is forwarded bare.
     */
    @Override
    public void onTranscodingUpdated() {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onTranscodingUpdated();
        }
    }

    @Override
    public void onStreamInjectedStatus(String url, String uid, int status) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onStreamInjectedStatus(url, uid, status);
        }
    }

    /**
     * The data array is forwarded as the same reference; the proxy neither copies it nor checks
     * its length, so a null or empty array reaches the handler as it is.
     */
    @Override
    public void onStreamMessage(String uid, int streamId, byte[] data) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onStreamMessage(uid, streamId, data);
        }
    }

    /**
     * The missed and cached counts are passed along with error unchanged.
     */
    @Override
    public void onStreamMessageError(String uid, int streamId, int error, int missed, int cached) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onStreamMessageError(uid, streamId, error, missed, cached);
        }
    }

    @Override
    public void onMediaEngineLoadSuccess() {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onMediaEngineLoadSuccess();
        }
    }

    @Override
    public void onMediaEngineStartCallSuccess() {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onMediaEngineStartCallSuccess();
        }
    }

    @Override
    public void onVideoSizeChanged(String uid, int width, int height, int rotation) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onVideoSizeChanged(uid, width, height, rotation);
        }
    }

    /**
     * logExtr is forwarded as the same JSONObject, so a handler that changes it changes the
     * engine's object.
     */
    @Override
    public void onLogReport(String logType, JSONObject logExtr) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onLogReport(logType, logExtr);
        }
    }

    /**
     * throwable is forwarded whatever it holds, null included.
     */
    @Override
    public void onLoggerMessage(OnerDefines.OnerRtcLogLevel level, String msg, Throwable throwable) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onLoggerMessage(level, msg, throwable);
        }
    }

    /**
     * No state is set here; configure success only goes to the handler.
     */
    @Override
    public void onConfigureEngineSuccess() {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onConfigureEngineSuccess();
        }
    }

    /**
     * Provider-switch start and error are forwarded plainly; only the success path also has a
     * two-argument overload, which records the providers.
     */
    @Override
    public void onRtcProviderSwitchStart() {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onRtcProviderSwitchStart();
        }
    }

    @Override
    public void onStreamPublishSucceed(String streamId) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onStreamPublishSucceed(streamId);
        }
    }

    /**
     * Called directly by the engine, or from onRtcProviderSwitchSuccess(String, String) after that
     * method stores the providers.
     */
    @Override
    public void onRtcProviderSwitchSuccess() {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onRtcProviderSwitchSuccess();
        }
    }

    @Override
    public void onRtcProviderSwitchError() {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onRtcProviderSwitchError();
        }
    }

    @Override
    public void onMessageReceived(String uid, String message) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onMessageReceived(uid, message);
        }
    }

    /**
     * msgid is a long and is passed on as one; results are not matched against any sent message
     * here.
     */
    @Override
    public void onMessageSendResult(long msgid, int error) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onMessageSendResult(msgid, error);
        }
    }

    /**
     * The SourceWantedData reference goes to the handler as given, along with the alarm level.
     */
    @Override
    public void onPerformanceAlarms(int level, SourceWantedData data) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onPerformanceAlarms(level, data);
        }
    }

    /**
     * First remote screen-share frames are separate from first camera frames and go only to
     * onFirstRemoteScreenFrame.
     */
    @Override
    public void onFirstRemoteScreenFrame(String uid, int width, int height, int elapsed) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onFirstRemoteScreenFrame(uid, width, height, elapsed);
        }
    }

    @Override
    public void onScreenStreamRemove(String userId, String streamId) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onScreenStreamRemove(userId, streamId);
        }
    }

    @Override
    public void onVideoEffectStateChanged(int event, int code) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onVideoEffectStateChanged(event, code);
        }
    }

    @Override
    public void onVideoEffectHandDetectResult(OnerHandDetectResult result) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onVideoEffectHandDetectResult(result);
        }
    }

    /**
     * Overload taking two ints and no uid; it reaches only the handler's matching method, not
     * onLocalVideoStateChanged(String, int).
     */
    @Override
    public void onLocalVideoStateChanged(int state, int reason) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onLocalVideoStateChanged(state, reason);
        }
    }

    /**
     * The custom message string is forwarded untouched, null included.
     */
    @Override
    public void onCustomMessage(String message) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onCustomMessage(message);
        }
    }

    /**
     * Record and playout device states are separate callbacks; connected is forwarded alongside
     * each state.
     */
    @Override
    public void onAudioDeviceRecordStateChanged(int state, boolean connected) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onAudioDeviceRecordStateChanged(state, connected);
        }
    }

    @Override
    public void onAudioDevicePlayoutStateChanged(int state, boolean connected) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onAudioDevicePlayoutStateChanged(state, connected);
        }
    }

    @Override
    public void onFirstLocalScreenFrame(int width, int height, int elapsed) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onFirstLocalScreenFrame(width, height, elapsed);
        }
    }

    @Override
    public void onLocalAudioStateChanged(int state, int error) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onLocalAudioStateChanged(state, error);
        }
    }

    @Override
    public void onRemoteAudioStateChanged(String uid, int state, int reason, int elapsed) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onRemoteAudioStateChanged(uid, state, reason, elapsed);
        }
    }

    /**
     * The streamInfos array is forwarded without copying, at whatever length the engine sends.
     */
    @Override
    public void onLoginCompletion(int result, com.ss.video.rtc.oner.stream.OnerStreamInfo[] streamInfos) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onLoginCompletion(result, streamInfos);
        }
    }

    @Override
    public void onRemoteStreamSwitch(com.ss.video.rtc.oner.stream.OnerRemoteStreamSwitch streamSwitch) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onRemoteStreamSwitch(streamSwitch);
        }
    }

    /**
     * Same shape as the audio-only fallback callback, but it relays to the handler's low-stream
     * method.
     */
    @Override
    public void onRemoteSubscribeFallbackToLowStream(String uid, boolean isFallbackOrRecover, OnerDefines.OnerFallbackOrRecoverReason reason) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onRemoteSubscribeFallbackToLowStream(uid, isFallbackOrRecover, reason);
        }
    }

    /** The vendor's warning: its own code and the engine's; the app hears the engine's. */
    public void onWarning(int warn, int messageId) {
        // warn is dropped here. Calling the one-argument onWarning keeps the handler copy and the
        // null check in one place, and a subclass that overrides onWarning(int) also catches
        // these.
        onWarning(messageId);
    }

    /** The vendor's error: its own code and the engine's; the app hears the engine's. */
    public void onError(int error, int messageId) {
        // error is dropped in the same way; the call goes through onError(int) and its null check.
        onError(messageId);
    }

    /**
     * Volatile; set through setUid and read by sendUpdateRtcProviderResult. It stays null until
     * setUid is called.
     */
    private volatile String mUid;
    /**
     * Hold the latest switch only; each success call overwrites both, and both stay null until the
     * first one.
     */
    private volatile String mSwitchFrom;
    private volatile String mSwitchTo;

    /** The local user the engine's callbacks are for. */
    public void setUid(String uid) {
        // Stored only for reporting; none of the forwarded callbacks read it.
        mUid = uid;
    }

    public String getUid() {
        return mUid;
    }

    /** The provider switch from one provider to another is done; the app hears it as done. */
    public void onRtcProviderSwitchSuccess(String fromProvider, String toProvider) {
        // Both providers are stored before the app is told, so a handler that calls
        // sendUpdateRtcProviderResult from onRtcProviderSwitchSuccess reports this switch.
        mSwitchFrom = fromProvider;
        mSwitchTo = toProvider;
        // Goes through the argument-free override, which forwards to the handler if one is set;
        // the provider names themselves are not passed on.
        onRtcProviderSwitchSuccess();
    }

    /** Reports the provider switch's result for the local user. */
    public void sendUpdateRtcProviderResult() {
        // The text is built by concatenation, so the names appear unquoted, and unset values
        // appear as null: from a to b gives {from:a, to:b}, and before any switch it gives
        // {from:null, to:null}. The leading 0 and the empty fourth argument are passed as given.
        OnerReport.sdkOnerAPICall(0, "{from:" + mSwitchFrom + ", to:" + mSwitchTo + "}", "updateRtcProvider", "", mUid);
    }
}
