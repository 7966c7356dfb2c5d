/*
 * Forwards classroom RTC engine callbacks to one replaceable inner handler, so the engine can hold
 * a single stable callback object while its real target changes. Callers set the target through
 * setEngineHandler or setDelegate, and each callback reads that one field at the moment it
 * arrives. With the field null, every callback returns without doing anything, because each
 * forward is a safe call. Overrides from onJoinChannelSuccess through onWarningCleared first
 * consult PatchProxy with the shared static changeQuickRedirect and return early if it reports
 * support. The trailing one-line overrides forward directly. Join, leave and first local video
 * frame also write a LiveCore debug log.
 */
package com.edu.classroom.base.rtccommon

import android.graphics.Rect
import com.bytedance.common.utility.Logger
import com.edu.classroom.compat.IClassroomOnerEngineHandler
import com.edu.classroom.compat.oner.ClassroomOnerDefines
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

/**
 * Register one instance with the engine and then point it at the real handler. Setting a new
 * target later affects only the next callback, and this object does not need to be registered
 * again.
 */
class ProxyOnerProvider : IClassroomOnerEngineHandler(),
    IOnerProxyEngineHandlerProvider {
    /**
     * The only forwarding target. A later set replaces it, so at most one handler receives
     * callbacks. Null turns every override into a no-op.
     */
    private var engineHandler: IClassroomOnerEngineHandler? = null

    /**
     * Replaces any earlier handler rather than adding to it. Passing null detaches the current
     * one, and later callbacks are then dropped.
     */
    override fun setEngineHandler(engineHandler: IClassroomOnerEngineHandler?) {
        this.engineHandler = engineHandler
    }

    /** The same as setEngineHandler: the RTC engines set their own handler here. */
    override fun setDelegate(handler: IClassroomOnerEngineHandler?) {
        // Goes through setEngineHandler so that both entry points share one storage path. A change
        // to how the target is stored then applies to both.
        setEngineHandler(handler)
    }

    /**
     * channel and uid are non-null Kotlin parameters. A Java caller passing null gets a
     * NullPointerException on entry, before the patch guard runs.
     */
    override fun onJoinChannelSuccess(channel: String, uid: String, elapsed: Int) {
        // This guard pattern repeats in every override. The arguments go in parameter order, this
        // is the receiver, and false marks an instance method. Each override passes a number no
        // other override here uses. With the redirect left null, isSupported is false and the call
        // falls through to the delegate. Here the array holds 3 elements: channel, uid and elapsed.
        if (PatchProxy.proxy(arrayOf<Any?>(channel, uid, elapsed), this, changeQuickRedirect, false, 1779).isSupported) {
            return
        }
        // let reads the field once and uses that snapshot for both the log and the call. The log
        // line therefore appears only when a handler actually receives the event.
        engineHandler?.let {
            Logger.d("LiveCore", "======onJoinChannelSuccess=========")
            it.onJoinChannelSuccess(channel, uid, elapsed)
        }
    }

    /**
     * For a callback with no parameters the guard gets an empty array, so a patch sees zero
     * arguments.
     */
    override fun onRecovered() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 1760).isSupported) {
            return
        }
        engineHandler?.onRecovered()
    }

    override fun onVideoRectChanged(r: Rect?) {
        if (PatchProxy.proxy(arrayOf<Any?>(r), this, changeQuickRedirect, false, 1791).isSupported) {
            return
        }
        // The Rect goes to the handler as the same reference the engine passed in, null included.
        // Nothing here copies or checks it.
        engineHandler?.onVideoRectChanged(r)
    }

    override fun onExtraInfo(s: String?, jsonObject: JSONObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, jsonObject), this, changeQuickRedirect, false, 1805).isSupported) {
            return
        }
        // Both values pass straight through, whether null or not. The JSONObject is the caller's
        // own instance, so any change the handler makes to it is visible to the caller.
        engineHandler?.onExtraInfo(s, jsonObject)
    }

    override fun onUserLeft(s: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 1746).isSupported) {
            return
        }
        engineHandler?.onUserLeft(s)
    }

    override fun onLeaveChannel(
        channel: String,
        uid: String,
        rtcStats: RtcStats
    ) {
        // As in onJoinChannelSuccess, channel, uid and rtcStats are non-null Kotlin parameters. A
        // Java null therefore fails on entry, before the guard.
        if (PatchProxy.proxy(arrayOf<Any?>(channel, uid, rtcStats), this, changeQuickRedirect, false, 1780).isSupported) {
            return
        }
        // Uses the same single-read let pattern as the join callback. The log is written only when
        // a handler exists.
        engineHandler?.let {
            Logger.d("LiveCore", "======onLeaveChannel=========")
            it.onLeaveChannel(channel, uid, rtcStats)
        }
    }

    override fun onRtcLog(
        level: ClassroomOnerDefines.OnerRtcLogLevel?,
        msg: String?,
        e: Throwable?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(level, msg, e), this, changeQuickRedirect, false, 1770).isSupported) {
            return
        }
        // The log level, message and throwable go on unchanged. This class writes no log of its
        // own for them, so an unset handler means engine log lines are lost here.
        engineHandler?.onRtcLog(level,msg,e)
    }

    override fun onVideoSizeChanged(channel: String?, uid: String?, width: Int, height: Int, rotation: Int) {
        // The argument array follows parameter order. For example, a 640×360 frame with rotation
        // 90 gives [channel, uid, 640, 360, 90].
        if (PatchProxy.proxy(arrayOf<Any?>(channel, uid, width, height, rotation), this, changeQuickRedirect, false, 1757).isSupported) {
            return
        }
        engineHandler?.onVideoSizeChanged(channel, uid, width, height, rotation)
    }

    override fun onDataReceived(s: String?, i: Int, bytes: ByteArray?) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, i, bytes), this, changeQuickRedirect, false, 1790).isSupported) {
            return
        }
        // The byte payload travels as one element of the guard's argument array, not spread into
        // it. The array therefore always has 3 elements, even when bytes is null.
        engineHandler?.onDataReceived(s, i, bytes)
    }

    override fun onStatsReport(s: String?, i: Int, i1: Int, i2: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, i, i1, i2), this, changeQuickRedirect, false, 1815).isSupported) {
            return
        }
        engineHandler?.onStatsReport(s, i, i1, i2)
    }

    override fun onLocalMuteChanged(s: String?, s1: String?, b: Boolean) {
        // Booleans reach PatchProxy as a Byte, not a Boolean. b = true becomes (byte) 1 and false
        // becomes (byte) 0, so a patch reading this argument must expect a Byte. The handler
        // itself still receives the original Boolean.
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, (if (b) 1 else 0).toByte()), this, changeQuickRedirect, false, 1755).isSupported) {
            return
        }
        engineHandler?.onLocalMuteChanged(s, s1, b)
    }

    override fun onPeerMessage(i: Int, s: String?, s1: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(i, s, s1), this, changeQuickRedirect, false, 1763).isSupported) {
            return
        }
        engineHandler?.onPeerMessage(i, s, s1)
    }

    override fun onClientRoleChanged(i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 1751).isSupported) {
            return
        }
        engineHandler?.onClientRoleChanged(i)
    }

    override fun onServerEvent() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 1762).isSupported) {
            return
        }
        engineHandler?.onServerEvent()
    }

    override fun onRemoteAudioStats(
        roomId: String?,
        remoteStats: RemoteAudioStats?
    ) {
        // The room id and stats object go through unchanged. A null remoteStats is forwarded as
        // null rather than filtered out.
        if (PatchProxy.proxy(arrayOf<Any?>(roomId, remoteStats), this, changeQuickRedirect, false, 1765).isSupported) {
            return
        }
        engineHandler?.onRemoteAudioStats(roomId, remoteStats)
    }

    override fun onUserMediaState(s: String?, s1: String?, i: Int, i1: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, i, i1), this, changeQuickRedirect, false, 1754).isSupported) {
            return
        }
        engineHandler?.onUserMediaState(s, s1, i, i1)
    }

    override fun onStreamStopped() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 1769).isSupported) {
            return
        }
        engineHandler?.onStreamStopped()
    }

    override fun onUserJoinedChannel(s: String?, s1: String?, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, i), this, changeQuickRedirect, false, 1750).isSupported) {
            return
        }
        engineHandler?.onUserJoinedChannel(s, s1, i)
    }

    override fun onMessageReceived(uid: String?, message: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(uid, message), this, changeQuickRedirect, false, 1784).isSupported) {
            return
        }
        engineHandler?.onMessageReceived(uid, message)
    }

    override fun onDisconnected() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 1776).isSupported) {
            return
        }
        engineHandler?.onDisconnected()
    }

    override fun onAudioStarted() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 1785).isSupported) {
            return
        }
        engineHandler?.onAudioStarted()
    }

    override fun onTranscodingUpdate(s: String?, s1: String?, i: Int, i1: Int, i2: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, i, i1, i2), this, changeQuickRedirect, false, 1758).isSupported) {
            return
        }
        engineHandler?.onTranscodingUpdate(s, s1, i, i1, i2)
    }

    override fun onConnectionLost() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 1788).isSupported) {
            return
        }
        engineHandler?.onConnectionLost()
    }

    override fun onUserRtcStats(
        s: String?,
        userStats: RtcStats?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, userStats), this, changeQuickRedirect, false, 1749).isSupported) {
            return
        }
        engineHandler?.onUserRtcStats(s, userStats)
    }

    /**
     * This one-argument onUserOffline is separate from the three-argument overload near the end.
     * Only this one carries the patch guard.
     */
    override fun onUserOffline(s: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 1767).isSupported) {
            return
        }
        engineHandler?.onUserOffline(s)
    }

    override fun onLocalAudioStats(
        localAudioStats: LocalAudioStats?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(localAudioStats), this, changeQuickRedirect, false, 1747).isSupported) {
            return
        }
        engineHandler?.onLocalAudioStats(localAudioStats)
    }

    override fun onConnectionRestored() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 1792).isSupported) {
            return
        }
        engineHandler?.onConnectionRestored()
    }

    override fun onRemoteVideoStats(
        roomId: String?,
        remoteStats: RemoteVideoStats?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(roomId, remoteStats), this, changeQuickRedirect, false, 1786).isSupported) {
            return
        }
        engineHandler?.onRemoteVideoStats(roomId, remoteStats)
    }

    override fun onStreamFailover(s: String?, s1: String?, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, i), this, changeQuickRedirect, false, 1768).isSupported) {
            return
        }
        engineHandler?.onStreamFailover(s, s1, i)
    }

    override fun onPacketStats(s: String?, s1: String?, i: Int, i1: Int, i2: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, i, i1, i2), this, changeQuickRedirect, false, 1759).isSupported) {
            return
        }
        engineHandler?.onPacketStats(s, s1, i, i1, i2)
    }

    override fun onStreamPublished(s: String?, s1: String?, i: Int, i1: Int, i2: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, i, i1, i2), this, changeQuickRedirect, false, 1766).isSupported) {
            return
        }
        engineHandler?.onStreamPublished(s, s1, i, i1, i2)
    }

    override fun onNetworkQualityChanged(i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 1753).isSupported) {
            return
        }
        engineHandler?.onNetworkQualityChanged(i)
    }

    override fun onSpeedUpdate(
        uplink: Int,
        downlink: Int,
        totalKBytes: Float
    ) {
        // totalKBytes is boxed as a Float in the guard array, next to the two boxed Ints. The
        // handler receives the primitive values unchanged.
        if (PatchProxy.proxy(arrayOf<Any?>(uplink, downlink, totalKBytes), this, changeQuickRedirect, false, 1811).isSupported) {
            return
        }
        engineHandler?.onSpeedUpdate(uplink, downlink, totalKBytes)
    }

    override fun onValuesUpdated(i: Int, i1: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(i, i1), this, changeQuickRedirect, false, 1813).isSupported) {
            return
        }
        engineHandler?.onValuesUpdated(i, i1)
    }

    override fun onStreamMetadata(s: String?, s1: String?, i: Int, i1: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, i, i1), this, changeQuickRedirect, false, 1761).isSupported) {
            return
        }
        engineHandler?.onStreamMetadata(s, s1, i, i1)
    }

    override fun onUserInfoUpdate(s: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 1793).isSupported) {
            return
        }
        engineHandler?.onUserInfoUpdate(s)
    }

    override fun onMuteToggled(s: String?, s1: String?, b: Boolean) {
        // Uses the same Byte encoding for b as onLocalMuteChanged, so the guard array here is [s,
        // s1, (byte) 0 or 1].
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, (if (b) 1 else 0).toByte()), this, changeQuickRedirect, false, 1778).isSupported) {
            return
        }
        engineHandler?.onMuteToggled(s, s1, b)
    }

    override fun onRoomInfo(s: String?, s1: String?, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, i), this, changeQuickRedirect, false, 1773).isSupported) {
            return
        }
        engineHandler?.onRoomInfo(s, s1, i)
    }

    override fun onTranscodingSnapshot(s: String?, s1: String?, i: Int, i1: Int, i2: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, i, i1, i2), this, changeQuickRedirect, false, 1806).isSupported) {
            return
        }
        engineHandler?.onTranscodingSnapshot(s, s1, i, i1, i2)
    }

    override fun onSubscribeResult(s: String?, s1: String?, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, i), this, changeQuickRedirect, false, 1777).isSupported) {
            return
        }
        engineHandler?.onSubscribeResult(s, s1, i)
    }

    override fun onRemoteStateChanged(s: String?, s1: String?, b: Boolean) {
        // The Boolean is again encoded as a Byte for the guard only. The forwarded call passes b
        // as is.
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, (if (b) 1 else 0).toByte()), this, changeQuickRedirect, false, 1795).isSupported) {
            return
        }
        engineHandler?.onRemoteStateChanged(s, s1, b)
    }

    override fun onMediaEngineStarted(i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 1756).isSupported) {
            return
        }
        engineHandler?.onMediaEngineStarted(i)
    }

    override fun onTrackEvent(s: String?, s1: String?, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, i), this, changeQuickRedirect, false, 1801).isSupported) {
            return
        }
        engineHandler?.onTrackEvent(s, s1, i)
    }

    override fun onPublishToggled(s: String?, s1: String?, b: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, (if (b) 1 else 0).toByte()), this, changeQuickRedirect, false, 1807).isSupported) {
            return
        }
        engineHandler?.onPublishToggled(s, s1, b)
    }

    override fun onStreamToggled(s: String?, s1: String?, b: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, (if (b) 1 else 0).toByte()), this, changeQuickRedirect, false, 1810).isSupported) {
            return
        }
        engineHandler?.onStreamToggled(s, s1, b)
    }

    override fun onLocalVideoStats(
        localVideoStats: LocalVideoStats?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(localVideoStats), this, changeQuickRedirect, false, 1771).isSupported) {
            return
        }
        engineHandler?.onLocalVideoStats(localVideoStats)
    }

    override fun onSessionRenew(s: String?, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, i), this, changeQuickRedirect, false, 1775).isSupported) {
            return
        }
        engineHandler?.onSessionRenew(s, i)
    }

    /**
     * This one-argument onNetworkTypeChanged is distinct from the two-argument (oldType, newType)
     * overload further down, which has no guard. A handler may receive either one, depending on
     * which the engine calls.
     */
    override fun onNetworkTypeChanged(type: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(type), this, changeQuickRedirect, false, 1764).isSupported) {
            return
        }
        engineHandler?.onNetworkTypeChanged(type)
    }

    override fun onRejoinSuccess() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 1794).isSupported) {
            return
        }
        engineHandler?.onRejoinSuccess()
    }

    override fun onEnableStateChanged(b: Boolean) {
        // The array holds a single Byte. For example, b = false gives an array holding only (byte)
        // 0.
        if (PatchProxy.proxy(arrayOf<Any?>((if (b) 1 else 0).toByte()), this, changeQuickRedirect, false, 1774).isSupported) {
            return
        }
        engineHandler?.onEnableStateChanged(b)
    }

    override fun onStateToggled(b: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (b) 1 else 0).toByte()), this, changeQuickRedirect, false, 1782).isSupported) {
            return
        }
        engineHandler?.onStateToggled(b)
    }

    override fun onConnectionFallback(
        s: String?,
        s1: String?,
        b: Boolean,
        fallbackOrRecoverReason: ClassroomOnerDefines.OnerFallbackOrRecoverReason?
    ) {
        // Here the array holds 4 elements: the two strings, the Byte form of b, and the reason
        // enum, which may be null.
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, (if (b) 1 else 0).toByte(), fallbackOrRecoverReason), this, changeQuickRedirect, false, 1748).isSupported) {
            return
        }
        engineHandler?.onConnectionFallback(s, s1, b, fallbackOrRecoverReason)
    }

    override fun onTokenExpired() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 1796).isSupported) {
            return
        }
        engineHandler?.onTokenExpired()
    }

    override fun onAddressChanged(s: String?, s1: String?, i: Int, i1: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, i, i1), this, changeQuickRedirect, false, 1804).isSupported) {
            return
        }
        engineHandler?.onAddressChanged(s, s1, i, i1)
    }

    override fun onMediaStopped() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 1797).isSupported) {
            return
        }
        engineHandler?.onMediaStopped()
    }

    override fun onAudioVolumeIndication(
        infos: Array<out AudioVolumeInfo>?,
        totalVolume: Int
    ) {
        // infos is stored as one array element and is not spread with *. The guard array therefore
        // has exactly 2 elements: the AudioVolumeInfo array, or null, and the boxed totalVolume.
        if (PatchProxy.proxy(arrayOf<Any?>(infos, totalVolume), this, changeQuickRedirect, false, 1798).isSupported) {
            return
        }
        engineHandler?.onAudioVolumeIndication(infos, totalVolume)
    }

    override fun onUserStateChanged(s: String?, b: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, (if (b) 1 else 0).toByte()), this, changeQuickRedirect, false, 1781).isSupported) {
            return
        }
        engineHandler?.onUserStateChanged(s, b)
    }

    override fun onUserIdentify(s: String?, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, i), this, changeQuickRedirect, false, 1783).isSupported) {
            return
        }
        engineHandler?.onUserIdentify(s, i)
    }

    /**
     * result is non-null here, unlike the nullable parameter of onVideoEffectHandDetectResult
     * below. A Java caller passing null fails on entry.
     */
    override fun onHandDetected(result: OnerHandDetectResult) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 1814).isSupported) {
            return
        }
        engineHandler?.onHandDetected(result)
    }

    override fun onRegionUpdate(s: String?, i: Int, i1: Int, w: Int, h: Int) {
        // The array holds five elements in parameter order, for example [s, i, i1, 1280, 720] for
        // a 1280×720 region.
        if (PatchProxy.proxy(arrayOf<Any?>(s, i, i1, w, h), this, changeQuickRedirect, false, 1772).isSupported) {
            return
        }
        engineHandler?.onRegionUpdate(s, i, i1, w, h)
    }

    override fun onRoleChangeDone(i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 1789).isSupported) {
            return
        }
        engineHandler?.onRoleChangeDone(i)
    }

    override fun onVideoStarted() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 1799).isSupported) {
            return
        }
        engineHandler?.onVideoStarted()
    }

    override fun onPublishResult(s: String?, s1: String?, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, i), this, changeQuickRedirect, false, 1803).isSupported) {
            return
        }
        engineHandler?.onPublishResult(s, s1, i)
    }

    override fun onFrameRateUpdate(s: String?, s1: String?, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, i), this, changeQuickRedirect, false, 1808).isSupported) {
            return
        }
        engineHandler?.onFrameRateUpdate(s, s1, i)
    }

    override fun onStreamStateChanged(s: String?, s1: String?, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, i), this, changeQuickRedirect, false, 1809).isSupported) {
            return
        }
        engineHandler?.onStreamStateChanged(s, s1, i)
    }

    override fun onAudioFrameData(s: String?, i: Int, index: Short, sequence: Short) {
        // index and sequence are boxed as Short in the guard array. The guard array does not widen
        // them to Int.
        if (PatchProxy.proxy(arrayOf<Any?>(s, i, index, sequence), this, changeQuickRedirect, false, 1752).isSupported) {
            return
        }
        engineHandler?.onAudioFrameData(s, i, index, sequence)
    }

    override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(width, height, elapsed), this, changeQuickRedirect, false, 1787).isSupported) {
            return
        }
        // This is the third callback that logs, again through a single read of the handler.
        engineHandler?.let {
            Logger.d("LiveCore", "======onFirstLocalVideoFrame=========")
            it.onFirstLocalVideoFrame(width, height, elapsed)
        }
    }

    override fun onReconnecting() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 1800).isSupported) {
            return
        }
        engineHandler?.onReconnecting()
    }

    override fun onWarning(s: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 1802).isSupported) {
            return
        }
        // Only the warning string is forwarded. A null handler drops it without a trace.
        engineHandler?.onWarning(s)
    }

    override fun onWarningCleared() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 1812).isSupported) {
            return
        }
        // onWarningCleared is the last override that consults changeQuickRedirect. The overrides
        // after it cannot be intercepted that way.
        engineHandler?.onWarningCleared()
    }

    // The engine's callbacks as ClassRoomConvert passes them, forwarded as they come.
    override fun onUserJoined(channel: String?, uid: String?, elapsed: Int) { engineHandler?.onUserJoined(channel, uid, elapsed) }
    /**
     * This three-argument onUserOffline overload runs without a guard. Whatever
     * changeQuickRedirect holds, it goes straight to the handler, or nowhere when the handler is
     * null.
     */
    override fun onUserOffline(channel: String?, uid: String?, reason: Int) { engineHandler?.onUserOffline(channel, uid, reason) }
    override fun onRejoinChannelSuccess(channel: String?, uid: String?, elapsed: Int) { engineHandler?.onRejoinChannelSuccess(channel, uid, elapsed) }
    override fun onFirstRemoteAudioFrame(channel: String?, uid: String?, elapsed: Int) { engineHandler?.onFirstRemoteAudioFrame(channel, uid, elapsed) }
    /**
     * The width, height and elapsed values pass through in the same order they arrive. This class
     * does no reordering or scaling.
     */
    override fun onFirstRemoteVideoFrame(channel: String?, uid: String?, width: Int, height: Int, elapsed: Int) { engineHandler?.onFirstRemoteVideoFrame(channel, uid, width, height, elapsed) }
    override fun onFirstRemoteScreenFrame(uid: String?, width: Int, height: Int, elapsed: Int) { engineHandler?.onFirstRemoteScreenFrame(uid, width, height, elapsed) }
    override fun onFirstLocalAudioFrame(elapsed: Int) { engineHandler?.onFirstLocalAudioFrame(elapsed) }
    override fun onScreenStreamRemove(userId: String?, streamId: String?) { engineHandler?.onScreenStreamRemove(userId, streamId) }
    override fun onNetworkQuality(channel: String?, uid: String?, txQuality: Int, rxQuality: Int) { engineHandler?.onNetworkQuality(channel, uid, txQuality, rxQuality) }
    override fun onConnectionStateChanged(channel: String?, uid: String?, state: Int, reason: Int) { engineHandler?.onConnectionStateChanged(channel, uid, state, reason) }
    /**
     * The stats type is named through IClassroomOnerEngineHandler. That is the same nested type
     * the handler's own onRtcStats declares.
     */
    override fun onRtcStats(channel: String?, stats: IClassroomOnerEngineHandler.RtcStats?) { engineHandler?.onRtcStats(channel, stats) }
    override fun onLogReport(logType: String?, logExtr: JSONObject?) { engineHandler?.onLogReport(logType, logExtr) }
    override fun onError(channel: String?, uid: String?, err: Int) { engineHandler?.onError(channel, uid, err) }
    override fun onUserEnableAudio(channel: String?, uid: String?, enabled: Boolean) { engineHandler?.onUserEnableAudio(channel, uid, enabled) }
    override fun onUserEnableVideo(channel: String?, uid: String?, enabled: Boolean) { engineHandler?.onUserEnableVideo(channel, uid, enabled) }
    /**
     * This nullable variant sits alongside the guarded onHandDetected. Both exist, and each
     * forwards only to the method of the same name.
     */
    override fun onVideoEffectHandDetectResult(result: IClassroomOnerEngineHandler.OnerHandDetectResult?) { engineHandler?.onVideoEffectHandDetectResult(result) }
    /**
     * Callbacks with no parameters in this block forward directly. Nothing is logged, and a null
     * handler ignores them.
     */
    override fun onMediaEngineLoadSuccess() { engineHandler?.onMediaEngineLoadSuccess() }
    override fun onRemoteRtcStats(channel: String?, uid: String?, stats: IClassroomOnerEngineHandler.RtcStats?) { engineHandler?.onRemoteRtcStats(channel, uid, stats) }
    override fun onRemoteRoleChanged(channel: String?, uid: String?, role: Int) { engineHandler?.onRemoteRoleChanged(channel, uid, role) }
    override fun onAudioDeviceReady() { engineHandler?.onAudioDeviceReady() }
    override fun onVideoDeviceReady(channel: String?, uid: String?) { engineHandler?.onVideoDeviceReady(channel, uid) }
    override fun onEngineStopped() { engineHandler?.onEngineStopped() }
    /**
     * The two-argument form carries both the old and new network type. It does not call the
     * one-argument onNetworkTypeChanged above.
     */
    override fun onNetworkTypeChanged(oldType: Int, newType: Int) { engineHandler?.onNetworkTypeChanged(oldType, newType) }

    companion object {
        // Hot-patch redirect consulted before each callback is forwarded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
