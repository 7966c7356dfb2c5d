/*
 * Adapts OnerEngineHandler callbacks to a MultiRoomEngineHandler held through a weak reference.
 * Every override checks that a target is set and still reachable, then calls the method of the
 * same name with its arguments, unchanged, in the order received. Before the setter is called, or
 * once the target has been garbage-collected, all callbacks are dropped without error. The caller
 * must keep its own strong reference to the target for as long as it wants events.
 */
package com.ss.video.rtc.oner.handler;

import com.ss.video.rtc.oner.OnerDefines;
import com.ss.video.rtc.oner.audio.AudioVolumeInfo;
import com.ss.video.rtc.oner.perf.SourceWantedData;
import com.ss.video.rtc.oner.stats.LocalAudioStats;
import com.ss.video.rtc.oner.stats.LocalVideoStats;
import com.ss.video.rtc.oner.video.OnerHandDetectResult;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class OnerRtcRoomEngineHandlerProxy extends OnerEngineHandler {
    /**
     * Weak so that this proxy never keeps the target alive. It stays null until the setter runs.
     */
    private WeakReference<MultiRoomEngineHandler> multiRoomEngineHandler;

    /**
     * Each call replaces the previous target. Passing null wraps null, which
     * checkRoomEngineHandler treats the same as having no target.
     */
    public void setOnerRtcRoomEngineHandler(MultiRoomEngineHandler onerRtcRoomEngineHandler) {
        this.multiRoomEngineHandler = new WeakReference<>(onerRtcRoomEngineHandler);
    }

    /**
     * True only when a reference was set and its target has not been cleared. Every forwarding
     * method tests this before calling through.
     */
    private boolean checkRoomEngineHandler() {
        return multiRoomEngineHandler != null && multiRoomEngineHandler.get() != null;
    }

    /**
     * Warning and error codes pass through as plain ints, and the proxy does not interpret or
     * filter them.
     */
    @Override
    public void onWarning(int warn) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onWarning(warn);
        }
    }

    @Override
    public void onError(int err) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onError(err);
        }
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onConnectionStateChanged(state, reason);
        }
    }

    @Override
    public void onFirstLocalAudioFrame(int elapsed) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onFirstLocalAudioFrame(elapsed);
        }
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onFirstLocalVideoFrame(width, height, elapsed);
        }
    }

    @Override
    public void onLocalVideoStateChanged(int state, int reason) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onLocalVideoStateChanged(state, reason);
        }
    }

    @Override
    public void onNetworkTypeChanged(int type) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onNetworkTypeChanged(type);
        }
    }

    /**
     * The stats object is passed by reference, so the target sees the very instance this proxy
     * received.
     */
    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onLocalVideoStats(stats);
        }
    }

    @Override
    public void onLocalAudioStats(LocalAudioStats stats) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onLocalAudioStats(stats);
        }
    }

    @Override
    public void onAudioMixingFinished() {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onAudioMixingFinished();
        }
    }

    @Override
    public void onAudioEffectFinished(int soundId) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onAudioEffectFinished(soundId);
        }
    }

    @Override
    public void onLogReport(String uploadEventName, JSONObject content) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onLogReport(uploadEventName, content);
        }
    }

    /**
     * Log level, message and throwable are forwarded as received, including a null throwable.
     */
    @Override
    public void onLoggerMessage(OnerDefines.OnerRtcLogLevel logLevel, String message, Throwable tr) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onLoggerMessage(logLevel, message, tr);
        }
    }

    /**
     * The three provider-switch callbacks take no arguments, and the proxy keeps no state between
     * them. They reach the target in the same order the engine calls them.
     */
    @Override
    public void onRtcProviderSwitchStart() {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onRtcProviderSwitchStart();
        }
    }

    @Override
    public void onRtcProviderSwitchSuccess() {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onRtcProviderSwitchSuccess();
        }
    }

    @Override
    public void onRtcProviderSwitchError() {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onRtcProviderSwitchError();
        }
    }

    /**
     * Message callbacks forward the peer id and text unchanged, and the proxy adds no room
     * information.
     */
    @Override
    public void onMessageReceived(String uid, String message) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onMessageReceived(uid, message);
        }
    }

    @Override
    public void onMessageSendResult(long messageId, int error) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onMessageSendResult(messageId, error);
        }
    }

    /**
     * The alarm value lands in the target's parameter named mode.
     */
    @Override
    public void onPerformanceAlarms(int alarm, SourceWantedData data) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onPerformanceAlarms(alarm, data);
        }
    }

    @Override
    public void onCustomMessage(String message) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onCustomMessage(message);
        }
    }

    /**
     * The device state code and the connected flag are forwarded together, so the target gets both
     * in one call.
     */
    @Override
    public void onAudioDeviceRecordStateChanged(int state, boolean connected) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onAudioDeviceRecordStateChanged(state, connected);
        }
    }

    @Override
    public void onAudioDevicePlayoutStateChanged(int state, boolean connected) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onAudioDevicePlayoutStateChanged(state, connected);
        }
    }

    @Override
    public void onFirstLocalScreenFrame(int width, int height, int elapsed) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onFirstLocalScreenFrame(width, height, elapsed);
        }
    }

    /**
     * uid is handed to the target's parameter named userId.
     */
    @Override
    public void onScreenStreamRemove(String roomId, String uid) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onScreenStreamRemove(roomId, uid);
        }
    }

    /**
     * type and code land in the target's parameters named state and extra.
     */
    @Override
    public void onVideoEffectStateChanged(int type, int code) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onVideoEffectStateChanged(type, code);
        }
    }

    @Override
    public void onNetworkTestResult(int networkType, int direction, float avgRttMs) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onNetworkTestResult(networkType, direction, avgRttMs);
        }
    }

    @Override
    public void onVideoEffectHandDetectResult(OnerHandDetectResult result) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onVideoEffectHandDetectResult(result);
        }
    }

    /**
     * The speakers array itself is passed on, not a copy, so changes either side makes to its
     * elements are visible to the other.
     */
    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        if (checkRoomEngineHandler()) {
            multiRoomEngineHandler.get().onAudioVolumeIndication(speakers, totalVolume);
        }
    }
}
