package com.edu.classroom.rtc.manager.engine

import android.view.TextureView
import com.edu.classroom.compat.IClassroomOnerEngineHandler

//Oner回调
interface OnerEngineCallBack {
    fun onEngineReady()
    fun onHandDetectResult(result: IClassroomOnerEngineHandler.OnerHandDetectResult)
    fun onError(errorCode: Int)
    fun onStreamStateChanged(localId: String, videoId: String, streamType: Int)
    fun onRemoteViewBound(localId: String, videoId: String, textureView: TextureView, streamType: Int)
    fun onRemoteVideoRender(videoId: String, textureView: TextureView, streamType: Int)
    fun onMuteChanged(localId: String, videoId: String, isMute: Boolean)
    fun onAudioEnabled(audioEnabled: Boolean)
    /**
     * speakers may be null, so implementations must check it before reading volumes.
     */
    fun onAudioVolumeIndication(speakers: Array<IClassroomOnerEngineHandler.AudioVolumeInfo>?, totalVolume: Int)
    /**
     * This is the only member that returns a value. The engine queries the implementer here
     * instead of notifying it.
     */
    fun hasRemoteStream(videoId: String): Boolean
    fun onEngineStopped()
    fun onStreamUser(videoId: String, streamType: Int)
    fun onNetworkQuality(lastMileQuality: Int, quality: Int)
    fun onWarningCode(warningCode: Int)
    fun onAudioMuted(localId: String, videoId: String, isOn: Boolean)
    fun onStreamError(localId: String, videoId: String, streamType: Int, errorInfo: Int)
    fun onStreamStatus(localId: String, videoId: String, state: Int)
    fun onStreamRecovery(localId: String, videoId: String, state: Int)
    fun onVideoEnabled(enabled: Boolean)
    fun onRoleChanged(targetRole: Int)
    fun onStreamReceived(publisherUserId: String, publishInRoomId: String, streamType: Int)
    fun onStreamPublishResult(userId: String, roomId: String, errorCode: Int)
    fun onRemoteVideoStats(videoId: String, videoStats: IClassroomOnerEngineHandler.RemoteVideoStats)
    fun onRemoteAudioStats(videoId: String, audioStats: IClassroomOnerEngineHandler.RemoteAudioStats)
    fun onLocalAudioStats(localAudioStats: IClassroomOnerEngineHandler.LocalAudioStats)
    fun onLocalVideoStats(localVideoStats: IClassroomOnerEngineHandler.LocalVideoStats)
    fun onRtcStats(videoId: String, rtcStats: IClassroomOnerEngineHandler.RtcStats)
    fun onLocalVideoMuted(isOn: Boolean)
    fun onLocalAudioMuted(isOn: Boolean)
}
