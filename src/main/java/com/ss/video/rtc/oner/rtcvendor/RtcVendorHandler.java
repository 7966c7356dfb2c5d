/*
 * Gives every vendor event an empty body, so a subclass overrides only the events it needs, and
 * any event it does not override is dropped. Because the methods have bodies, a method added here
 * leaves existing subclasses compiling. The last three methods are requests from the vendor, not
 * reports.
 */
package com.ss.video.rtc.oner.rtcvendor;

import com.ss.video.rtc.oner.OnerDefines;
import com.ss.video.rtc.oner.audio.AudioVolumeInfo;
import com.ss.video.rtc.oner.perf.SourceWantedData;
import com.ss.video.rtc.oner.stats.LocalAudioStats;
import com.ss.video.rtc.oner.stats.LocalVideoStats;
import com.ss.video.rtc.oner.stats.RemoteAudioStats;
import com.ss.video.rtc.oner.stats.RemoteVideoStats;
import com.ss.video.rtc.oner.stats.RtcStats;
import com.ss.video.rtc.oner.stream.OnerRemoteStreamSwitch;
import com.ss.video.rtc.oner.stream.OnerStreamInfo;

import org.json.JSONObject;

/**
 * What an {@link RtcVendor} tells the engine: warnings and errors, the room's and the users'
 * audio/video states, first frames, statistics, connection changes, messages and the audio streams
 * it asks the engine to open.
 */
public abstract class RtcVendorHandler {
    public void onWarning(int warn, int messageId) {
    }

    public void onError(int error, int messageId) {
    }

    /**
     * Takes the per-speaker volume entries and the total volume in one callback.
     */
    public void onAudioVolumeIndication(AudioVolumeInfo[] allSpeakers, int totalVolume) {
    }

    public void onAudioMixingFinished() {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onFirstLocalAudioFrame(int elapsed) {
    }

    public void onFirstRemoteAudioFrame(String uid, int elapsed) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onLocalAudioStateChanged(int state, int error) {
    }

    public void onLocalVideoStateChanged(int state, int error) {
    }

    public void onRemoteAudioStateChanged(String uid, int state, int reason, int elapsed) {
    }

    /**
     * One of two overloads: this one carries a decode mode and a reason, while the next one
     * carries only the user and the state.
     */
    public void onRemoteVideoStateChanged(String uid, int state, int decodeMode, int reason) {
    }

    public void onRemoteVideoStateChanged(String uid, int state) {
    }

    public void onLastmileQuality(int quality) {
    }

    /**
     * Gives the send and receive quality of one user separately.
     */
    public void onNetworkQuality(String uid, int tx_quality, int rx_quality) {
    }

    public void onRtcStats(RtcStats rtcStats) {
    }

    public void onLocalVideoStats(LocalVideoStats localVideoStats) {
    }

    public void onRemoteVideoStats(RemoteVideoStats remoteVideoStats) {
    }

    public void onLocalAudioStats(LocalAudioStats localAudioStats) {
    }

    public void onRemoteAudioStats(RemoteAudioStats remoteAudioStats) {
    }

    /**
     * A rejoin has its own callback with the same arguments, so an override of this one alone does
     * not see rejoins.
     */
    public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, String uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats rtcStats) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onUserJoined(String uid, int elapsed) {
    }

    public void onUserOffline(String uid, int reason) {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onFirstRemoteVideoFrame(String uid, int width, int height, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(String uid, int width, int height, int elapsed) {
    }

    public void onVideoSizeChanged(String uid, int width, int height, int rotation) {
    }

    public void onUserEnableVideo(String uid, boolean enabled) {
    }

    public void onUserEnableLocalVideo(String uid, boolean enabled) {
    }

    public void onUserMuteVideo(String uid, boolean muted) {
    }

    public void onFirstRemoteAudioFrameDecoded(String uid, int elapsed_ts) {
    }

    public void onUserEnableAudio(String uid, boolean enabled) {
    }

    public void onUserEnableLocalAudio(String uid, boolean enabled) {
    }

    public void onUserMuteAudio(String uid, boolean muted) {
    }

    public void onNetworkTypeChanged(int networkType) {
    }

    public void onStreamPublished(String url, int error) {
    }

    /**
     * Takes the log content as a JSONObject, apart from the leveled text lines of onLoggerMessage.
     */
    public void onLogReport(String logType, JSONObject logContent) {
    }

    public void onMessageReceived(String uid, String message) {
    }

    /**
     * The messageID has the same long type that RtcVendor.sendMessage returns.
     */
    public void onMessageSendResult(long messageID, int state) {
    }

    public void onConnectionInterrupted() {
    }

    public void onConnectionBanned() {
    }

    public void onConnectionLost() {
    }

    public void onCustomMessage(String msg) {
    }

    public void onPerformanceAlarms(int alarmMode, SourceWantedData wantedData) {
    }

    /**
     * Reports the login result together with the streams known at that time.
     */
    public void onLoginCompletion(int result, OnerStreamInfo[] streamInfos) {
    }

    public void onRemoteStreamSwitch(OnerRemoteStreamSwitch streamSwitch) {
    }

    public void onRemoteSubscribeFallbackToAudioOnly(String uid, boolean isFallback, OnerDefines.OnerFallbackOrRecoverReason reason) {
    }

    public void onRemoteSubscribeFallbackToLowStream(String uid, boolean isFallback, OnerDefines.OnerFallbackOrRecoverReason reason) {
    }

    public void onLoggerMessage(OnerDefines.OnerRtcLogLevel level, String message, Throwable throwable) {
    }

    /**
     * Screen frames, screen streams added and screen streams removed have callbacks of their own,
     * apart from the camera ones.
     */
    public void onFirstLocalScreenFrame(int width, int height, int elapsed_ts) {
    }

    public void onFirstRemoteScreenFrame(String uid, int width, int height, int elapsed_ts) {
    }

    public void onScreenStreamAdd(String uid, String streamId) {
    }

    public void onScreenStreamRemove(String uid, String streamId, OnerDefines.OnerRtcStreamRemoveReason reason) {
    }

    /**
     * The start requests name a channel id, and stopAudioOutputStream takes none.
     */
    public void startAudioInputStream(String channelId) {
    }

    public void startAudioOutputStream(String channelId) {
    }

    public void stopAudioOutputStream() {
    }
}
