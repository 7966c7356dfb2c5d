/*
 * Base class for room-level callbacks in which every method has an empty body, so a subclass
 * overrides only what it needs. Being abstract, it can only be used through a subclass, even an
 * empty anonymous one. Most callbacks name the room first and often the user next, so one handler
 * can tell apart events from several rooms. onAudioRouteChanged, onLoginCompletion and
 * onRemoteStreamSwitch carry no room id.
 */
package com.ss.video.rtc.oner.handler;

import com.ss.video.rtc.oner.OnerDefines;
import com.ss.video.rtc.oner.stats.RemoteAudioStats;
import com.ss.video.rtc.oner.stats.RemoteVideoStats;
import com.ss.video.rtc.oner.stats.RtcStats;
import com.ss.video.rtc.oner.stream.OnerRemoteStreamSwitch;
import com.ss.video.rtc.oner.stream.OnerStreamInfo;

public abstract class OnerRtcRoomEventHandler {
    public void onJoinChannelSuccess(String roomId, String uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String roomId, String uid, int elapsed) {
    }

    public void onLeaveChannel(String roomId, String uid, RtcStats stats) {
    }

    public void onClientRoleChanged(String roomId, String uid, int oldRole, int newRole) {
    }

    public void onUserJoined(String roomId, String uid, int elapsed) {
    }

    public void onUserOffline(String roomId, String uid, int reason) {
    }

    public void onConnectionLost(String roomId, String uid) {
    }

    /**
     * Room-scoped counterpart of the engine handler's onConnectionStateChanged, adding the room
     * and user ids before state and reason.
     */
    public void onConnectionStateChanged(String roomId, String uid, int state, int reason) {
    }

    public void onChannelWarning(String roomId, String uid, int warn) {
    }

    public void onChannelError(String roomId, String uid, int err) {
    }

    /**
     * 用户禁言
     */
    public void onUserMuteAudio(String roomId, String uid, boolean muted) {
    }

    /**
     * 用户视频暂停
     */
    public void onUserMuteVideo(String roomId, String uid, boolean muted) {
    }

    /**
     * 用户禁用
     */
    public void onUserEnableLocalVideo(String roomId, String uid, boolean enabled) {
    }

    public void onFirstRemoteAudioDecoded(String roomId, String uid, int elapsed) {
    }

    public void onVideoSizeChanged(String roomId, String uid, int width, int height, int rotation) {
    }

    public void onFirstRemoteAudioFrame(String roomId, String uid, int elapsed) {
    }

    public void onFirstRemoteVideoFrame(String roomId, String uid, int width, int height, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(String roomId, String uid, int elapsed) {
    }

    public void onRemoteAudioStateChanged(String roomId, String uid, int state, int reason, int localFrozenTime) {
    }

    public void onRemoteVideoStateChanged(String roomId, String uid, int state, int reason, int localFrozenTime) {
    }

    public void onNetworkQuality(String roomId, String uid, int txQuality, int rxQuality) {
    }

    /**
     * onRtcStats and the two remote stats callbacks take only a room id and a stats object.
     */
    public void onRtcStats(String roomId, RtcStats stats) {
    }

    public void onRemoteAudioStats(String roomId, RemoteAudioStats stats) {
    }

    public void onRemoteVideoStats(String roomId, RemoteVideoStats stats) {
    }

    public void onUserEnableLocalAudio(String roomId, String uid, boolean enabled) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onScreenStreamAdd(String roomId, String stream) {
    }

    /**
     * Takes a stream string and a removal reason, unlike the engine handler's variant, which takes
     * a user id and no reason.
     */
    public void onScreenStreamRemove(String roomId, String stream, OnerDefines.OnerRtcStreamRemoveReason code) {
    }

    /**
     * The login result is an int rather than a boolean and arrives together with an array of
     * OnerStreamInfo.
     */
    public void onLoginCompletion(int accepted, OnerStreamInfo[] streamInfos) {
    }

    public void onRemoteStreamSwitch(OnerRemoteStreamSwitch orss) {
    }

    /**
     * The audio-only and low-stream fallback callbacks share one reason type and differ only in
     * which boolean they report.
     */
    public void onRemoteSubscribeFallbackToAudioOnly(String roomId, String uid, boolean fallbackAudio, OnerDefines.OnerFallbackOrRecoverReason reason) {
    }

    public void onRemoteSubscribeFallbackToLowStream(String roomId, String uid, boolean fallbackLowStream, OnerDefines.OnerFallbackOrRecoverReason reason) {
    }
}
