// Stand-in for the RTC engine SDK's OnerEngineHandler: the callback base the app extends; the
// engine (stand-in OnerEngineImpl) calls these. Each does nothing unless the app overrides it.
package com.ss.video.rtc.oner.handler;

import android.graphics.Rect;
import com.ss.video.rtc.oner.OnerDefines;
import com.ss.video.rtc.oner.audio.AudioVolumeInfo;
import com.ss.video.rtc.oner.perf.SourceWantedData;
import com.ss.video.rtc.oner.stats.LocalAudioStats;
import com.ss.video.rtc.oner.stats.LocalVideoStats;
import com.ss.video.rtc.oner.stats.RemoteAudioStats;
import com.ss.video.rtc.oner.stats.RemoteVideoStats;
import com.ss.video.rtc.oner.stats.RtcStats;
import com.ss.video.rtc.oner.video.OnerHandDetectResult;
import org.json.JSONObject;

public abstract class OnerEngineHandler {
    public void onWarning(int warn) {
    }

    public void onError(int err) {
    }

    public void onApiCallExecuted(int error, String api, String result) {
    }

    public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, String uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onUserJoined(String uid, int elapsed) {
    }

    public void onUserOffline(String uid, int reason) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onConnectionInterrupted() {
    }

    public void onConnectionLost() {
    }

    public void onConnectionBanned() {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }

    public void onRequestToken() {
    }

    public void onMicrophoneEnabled(boolean enabled) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onActiveSpeaker(String uid) {
    }

    public void onFirstLocalAudioFrame(int elapsed) {
    }

    public void onFirstRemoteAudioFrame(String uid, int elapsed) {
    }

    public void onVideoStopped() {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(String uid, int width, int height, int elapsed) {
    }

    public void onFirstRemoteVideoFrame(String uid, int width, int height, int elapsed) {
    }

    public void onUserMuteAudio(String uid, boolean muted) {
    }

    public void onUserMuteVideo(String uid, boolean muted) {
    }

    public void onUserEnableVideo(String uid, boolean enabled) {
    }

    public void onUserEnableLocalVideo(String uid, boolean enabled) {
    }

    public void onUserEnableAudio(String uid, boolean enabled) {
    }

    public void onUserEnableLocalAudio(String uid, boolean enabled) {
    }

    public void onLocalVideoStateChanged(String uid, int state) {
    }

    public void onRemoteVideoStateChanged(String uid, int state) {
    }

    public void onRemoteVideoStateChanged(String uid, int state, int reason, int elapsed) {
    }

    public void onLocalPublishFallbackToAudioOnly(boolean isFallbackOrRecover) {
    }

    public void onRemoteSubscribeFallbackToAudioOnly(String uid, boolean isFallbackOrRecover, OnerDefines.OnerFallbackOrRecoverReason reason) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onCameraReady() {
    }

    public void onCameraFocusAreaChanged(Rect rect) {
    }

    public void onAudioQuality(String uid, int quality, short delay, short lost) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onNetworkQuality(String uid, int txQuality, int rxQuality) {
    }

    public void onNetworkTypeChanged(int type) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }

    public void onLocalAudioStats(LocalAudioStats stats) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }

    public void onFirstRemoteAudioDecoded(String uid, int elapsed) {
    }

    public void onRemoteAudioTransportStats(String uid, int delay, int lost, int rxKBitRate) {
    }

    public void onRemoteVideoTransportStats(String uid, int delay, int lost, int rxKBitRate) {
    }

    public void onAudioMixingFinished() {
    }

    public void onAudioEffectFinished(int soundId) {
    }

    public void onStreamPublished(String url, int error) {
    }

    public void onStreamUnpublished(String url) {
    }

    public void onTranscodingUpdated() {
    }

    public void onStreamInjectedStatus(String url, String uid, int status) {
    }

    public void onStreamMessage(String uid, int streamId, byte[] data) {
    }

    public void onStreamMessageError(String uid, int streamId, int error, int missed, int cached) {
    }

    public void onMediaEngineLoadSuccess() {
    }

    public void onMediaEngineStartCallSuccess() {
    }

    public void onVideoSizeChanged(String uid, int width, int height, int rotation) {
    }

    public void onLogReport(String logType, JSONObject logExtr) {
    }

    public void onLoggerMessage(OnerDefines.OnerRtcLogLevel level, String msg, Throwable throwable) {
    }

    public void onConfigureEngineSuccess() {
    }

    public void onRtcProviderSwitchStart() {
    }

    public void onStreamPublishSucceed(String streamId) {
    }

    public void onRtcProviderSwitchSuccess() {
    }

    public void onRtcProviderSwitchError() {
    }

    public void onMessageReceived(String uid, String message) {
    }

    public void onMessageSendResult(long msgid, int error) {
    }

    public void onPerformanceAlarms(int level, SourceWantedData data) {
    }

    public void onFirstRemoteScreenFrame(String uid, int width, int height, int elapsed) {
    }

    public void onScreenStreamRemove(String userId, String streamId) {
    }

    public void onNetworkTestResult(int quality, int rtt, float lost) {
    }

    public void onVideoEffectStateChanged(int event, int code) {
    }

    public void onVideoEffectHandDetectResult(OnerHandDetectResult result) {
    }

    public void onLocalVideoStateChanged(int state, int reason) {
    }

    public void onCustomMessage(String message) {
    }

    public void onAudioDeviceRecordStateChanged(int state, boolean connected) {
    }

    public void onAudioDevicePlayoutStateChanged(int state, boolean connected) {
    }

    public void onFirstLocalScreenFrame(int width, int height, int elapsed) {
    }
    // The vendor's audio state, login, stream switch and low-stream
    // fallback callbacks.
    public void onLocalAudioStateChanged(int state, int error) {
    }
    public void onRemoteAudioStateChanged(String uid, int state, int reason, int elapsed) {
    }
    public void onLoginCompletion(int result, com.ss.video.rtc.oner.stream.OnerStreamInfo[] streamInfos) {
    }
    public void onRemoteStreamSwitch(com.ss.video.rtc.oner.stream.OnerRemoteStreamSwitch streamSwitch) {
    }
    public void onRemoteSubscribeFallbackToLowStream(String uid, boolean isFallbackOrRecover, OnerDefines.OnerFallbackOrRecoverReason reason) {
    }
}
