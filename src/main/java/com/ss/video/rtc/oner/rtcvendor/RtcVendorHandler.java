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
public interface RtcVendorHandler {
    void onWarning(int warn, int messageId);

    void onError(int error, int messageId);

    void onAudioVolumeIndication(AudioVolumeInfo[] allSpeakers, int totalVolume);

    void onAudioMixingFinished();

    void onAudioRouteChanged(int routing);

    void onFirstLocalAudioFrame(int elapsed);

    void onFirstRemoteAudioFrame(String uid, int elapsed);

    void onConnectionStateChanged(int state, int reason);

    void onLocalAudioStateChanged(int state, int error);

    void onLocalVideoStateChanged(int state, int error);

    void onRemoteAudioStateChanged(String uid, int state, int reason, int elapsed);

    void onRemoteVideoStateChanged(String uid, int state, int decodeMode, int reason);

    void onRemoteVideoStateChanged(String uid, int state);

    void onLastmileQuality(int quality);

    void onNetworkQuality(String uid, int tx_quality, int rx_quality);

    void onRtcStats(RtcStats rtcStats);

    void onLocalVideoStats(LocalVideoStats localVideoStats);

    void onRemoteVideoStats(RemoteVideoStats remoteVideoStats);

    void onLocalAudioStats(LocalAudioStats localAudioStats);

    void onRemoteAudioStats(RemoteAudioStats remoteAudioStats);

    void onJoinChannelSuccess(String channel, String uid, int elapsed);

    void onRejoinChannelSuccess(String channel, String uid, int elapsed);

    void onLeaveChannel(RtcStats rtcStats);

    void onClientRoleChanged(int oldRole, int newRole);

    void onUserJoined(String uid, int elapsed);

    void onUserOffline(String uid, int reason);

    void onFirstLocalVideoFrame(int width, int height, int elapsed);

    void onFirstRemoteVideoFrame(String uid, int width, int height, int elapsed);

    void onFirstRemoteVideoDecoded(String uid, int width, int height, int elapsed);

    void onVideoSizeChanged(String uid, int width, int height, int rotation);

    void onUserEnableVideo(String uid, boolean enabled);

    void onUserEnableLocalVideo(String uid, boolean enabled);

    void onUserMuteVideo(String uid, boolean muted);

    void onFirstRemoteAudioFrameDecoded(String uid, int elapsed_ts);

    void onUserEnableAudio(String uid, boolean enabled);

    void onUserEnableLocalAudio(String uid, boolean enabled);

    void onUserMuteAudio(String uid, boolean muted);

    void onNetworkTypeChanged(int networkType);

    void onStreamPublished(String url, int error);

    void onLogReport(String logType, JSONObject logContent);

    void onMessageReceived(String uid, String message);

    void onMessageSendResult(long messageID, int state);

    void onConnectionInterrupted();

    void onConnectionBanned();

    void onConnectionLost();

    void onCustomMessage(String msg);

    void onPerformanceAlarms(int alarmMode, SourceWantedData wantedData);

    void onLoginCompletion(int result, OnerStreamInfo[] streamInfos);

    void onRemoteStreamSwitch(OnerRemoteStreamSwitch streamSwitch);

    void onRemoteSubscribeFallbackToAudioOnly(String uid, boolean isFallback, OnerDefines.OnerFallbackOrRecoverReason reason);

    void onRemoteSubscribeFallbackToLowStream(String uid, boolean isFallback, OnerDefines.OnerFallbackOrRecoverReason reason);

    void onLoggerMessage(OnerDefines.OnerRtcLogLevel level, String message, Throwable throwable);

    void onFirstLocalScreenFrame(int width, int height, int elapsed_ts);

    void onFirstRemoteScreenFrame(String uid, int width, int height, int elapsed_ts);

    void onScreenStreamAdd(String uid, String streamId);

    void onScreenStreamRemove(String uid, String streamId, OnerDefines.OnerRtcStreamRemoveReason reason);

    void startAudioInputStream(String channelId);

    void startAudioOutputStream(String channelId);

    void stopAudioOutputStream();
}
