/*
 * Base class for engine-level callbacks with an empty body for every method, so a subclass
 * overrides just the events it cares about and ignores the rest. OnerRtcRoomEngineHandlerProxy
 * holds an instance only weakly and forwards its own callbacks to the matching method here. An
 * instance therefore receives nothing once its last strong reference is gone.
 */
package com.ss.video.rtc.oner.handler;

import com.ss.video.rtc.oner.OnerDefines;
import com.ss.video.rtc.oner.audio.AudioVolumeInfo;
import com.ss.video.rtc.oner.perf.SourceWantedData;
import com.ss.video.rtc.oner.stats.LocalAudioStats;
import com.ss.video.rtc.oner.stats.LocalVideoStats;
import com.ss.video.rtc.oner.video.OnerHandDetectResult;

import org.json.JSONObject;

public class MultiRoomEngineHandler {
    public void onWarning(int warn) {
    }

    public void onError(int err) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onFirstLocalAudioFrame(int elapsed) {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onLocalVideoStateChanged(int state, int reason) {
    }

    public void onNetworkTypeChanged(int type) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onLocalAudioStats(LocalAudioStats stats) {
    }

    public void onAudioMixingFinished() {
    }

    public void onAudioEffectFinished(int soundId) {
    }

    /**
     * content is the same JSONObject the proxy received, so an override that changes it changes
     * that object for anyone else holding it.
     */
    public void onLogReport(String uploadEventName, JSONObject content) {
    }

    public void onLoggerMessage(OnerDefines.OnerRtcLogLevel logLevel, String message, Throwable tr) {
    }

    public void onRtcProviderSwitchStart() {
    }

    public void onRtcProviderSwitchSuccess() {
    }

    public void onRtcProviderSwitchError() {
    }

    public void onMessageReceived(String uid, String message) {
    }

    public void onMessageSendResult(long messageId, int error) {
    }

    public void onPerformanceAlarms(int mode, SourceWantedData sourceWantedData) {
    }

    public void onCustomMessage(String message) {
    }

    public void onAudioDeviceRecordStateChanged(int state, boolean connected) {
    }

    public void onAudioDevicePlayoutStateChanged(int state, boolean connected) {
    }

    public void onFirstLocalScreenFrame(int width, int height, int elapsed) {
    }

    /**
     * Unlike the room event handler's variant, this one reports a user id and no removal reason.
     */
    public void onScreenStreamRemove(String roomId, String userId) {
    }

    public void onVideoEffectStateChanged(int state, int extra) {
    }

    public void onNetworkTestResult(int direction, int networkType, float avgRtt) {
    }

    public void onVideoEffectHandDetectResult(OnerHandDetectResult result) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }
}
