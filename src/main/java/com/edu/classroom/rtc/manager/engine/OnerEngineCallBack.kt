package com.edu.classroom.rtc.manager.engine

import android.view.TextureView
import com.edu.classroom.compat.IClassroomOnerEngineHandler

//Oner回调
/**
 * What an engine reports to the RTC manager. The manager implements the abstract members; the
 * open ones are reports the manager does not follow (they do nothing unless overridden).
 */
abstract class OnerEngineCallBack {
    abstract fun onEngineReady()
    abstract fun onHandDetectResult(result: IClassroomOnerEngineHandler.OnerHandDetectResult)
    abstract fun onError(error: Int)
    /** A user joined a room (channel) with a stream. */
    abstract fun onStreamStateChanged(channel: String?, uid: String?, reason: Int)
    abstract fun onRemoteViewBound(channel: String?, uid: String?, textureView: TextureView?, syncType: Int)
    abstract fun onRemoteVideoRender(channel: String?, textureView: TextureView?, syncType: Int)
    abstract fun onMuteChanged(channel: String?, uid: String?, muted: Boolean)
    abstract fun onAudioEnabled(enabled: Boolean)
    /**
     * infos may be null, so implementations must check it before reading volumes.
     */
    abstract fun onAudioVolumeIndication(infos: Array<out IClassroomOnerEngineHandler.AudioVolumeInfo?>?, volume: Int)
    /**
     * This is the only member that returns a value. The engine queries the implementer here
     * instead of notifying it.
     */
    abstract fun hasRemoteStream(uid: String?): Boolean
    abstract fun onEngineStopped()
    abstract fun onNetworkQuality(p2pRTT: Int, videoLostRate: Int)
    abstract fun onWarningCode(state: Int)
    abstract fun onAudioMuted(channel: String?, uid: String?, muted: Boolean)
    abstract fun onStreamError(channel: String?, uid: String, error: Int, penetrateStatus: Int)
    abstract fun onStreamStatus(channel: String?, uid: String?, status: Int)
    abstract fun onStreamRecovery(channel: String?, uid: String?, elapsed: Int)
    abstract fun onVideoEnabled(enabled: Boolean)
    abstract fun onRoleChanged(state: Int)
    /** The local user joined a room (channel). */
    abstract fun onStreamReceived(channel: String?, uid: String?, elapsed: Int)
    /** A user left a room (channel). */
    abstract fun onStreamPublishResult(channel: String?, uid: String?, state: Int)
    abstract fun onRemoteVideoStats(channel: String?, stats: IClassroomOnerEngineHandler.RemoteVideoStats?)
    abstract fun onRemoteAudioStats(channel: String?, stats: IClassroomOnerEngineHandler.RemoteAudioStats?)
    abstract fun onLocalAudioStats(stats: IClassroomOnerEngineHandler.LocalAudioStats?)
    abstract fun onLocalVideoStats(stats: IClassroomOnerEngineHandler.LocalVideoStats?)
    abstract fun onRtcStats(channel: String?, stat: IClassroomOnerEngineHandler.RtcStats?)
    abstract fun onLocalVideoMuted(muted: Boolean)
    abstract fun onLocalAudioMuted(muted: Boolean)
    /** The local user's role in a room changed (the role's ordinal). */
    abstract fun onUserStateChanged(roomId: String, state: Int)

    open fun onLocalViewCreated(roomId: String?, textureView: TextureView?, syncType: Int) {}
    open fun onClientRoleChanged(roomId: String, role: Int) {}
    open fun onRemoteAudioEnabled(enabled: Boolean) {}
    open fun onLocalAudioStreamMuted(muted: Boolean) {}
}
