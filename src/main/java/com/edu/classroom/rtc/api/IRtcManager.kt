/*
 * Defines the contract for the classroom RTC layer. Observable state (equipment rules, client
 * roles, remote user ids) is returned as LiveData, while per-user stream maps come back as plain
 * maps that callers read at the time of the call. Control methods cover local capture (preview,
 * camera, microphone, speaker, publish resolution) and remote playback (view and canvas size,
 * per-user stream enabling, unsubscribing). Stream events reach callers through listeners
 * registered with addStreamChangeListener.
 */
package com.edu.classroom.rtc.api

import androidx.lifecycle.LiveData
import com.edu.classroom.rtc.api.entity.ClientRole
import edu.drariza.common.RtcConfRule
import edu.drariza.common.RtcEquipment

/**
 * The strategy parameter of setVideoResolution defaults to null, so callers may pass only width,
 * height, frame rate and bitrate, the same four values ResolutionParams holds.
 */
interface IRtcManager {

    /**
     * 获取设备列表
     */
    fun getEquipmentRules(): LiveData<Map<RtcEquipment, RtcConfRule>>

    /**
     * 初始化完成回调
     */
    interface ClassroomEngineStateListener {
        // The callback has no arguments, so a listener must query the manager itself for the new
        // state.
        fun onEngineStateChanged()
    }

    /**
     * 获取用户角色
     */
    fun getClientRoles(): LiveData<Map<String, ClientRole>>

    /**
     * 设置推流参数
     */
    fun setVideoResolution(
            width: Int,
            height: Int,
            frameRate: Int,
            bitrate: Int,
            strategy: ClassroomOnerStrategy? = null)

    /**
     * 设置远端画面大小
     */
    fun setRemoteViewSize(width: Int, height: Int)

    /**
     * 获取用户信息
     */
    fun getUser(userId: String): RtcUserEntity

    /**
     * 获取远端用户所有StreamType流
     */
    fun getUserStreams(userId: String): Map<String, UserStream>

    /**
     * 获取远端用户
     */
    fun getRemoteUserIds(): LiveData<Set<String>>

    /**
     * 获取所有用户的StreamType流
     */
    fun getAllUserStreams(): Map<String, Map<String, UserStream>>

    /**
     * 开启预览
     */
    fun startPreview()

    /**
     * 关闭预览
     */
    fun stopPreview()

    /**
     * 设置摄像头是否开启
     */
    fun setCameraEnabled(enabled: Boolean)

    /**
     * 设置扬声器是否开启
     */
    fun setSpeakerEnabled(enabled: Boolean)

    /**
     * 设置麦克风是否可用
     */
    fun setAudioEnabled(enabled: Boolean)

    /**
     * 设置摄像头是否可用
     */
    fun setVideoEnabled(enabled: Boolean)

    /**
     * 添加流回调
     */
    fun addStreamChangeListener(listener: IStreamChangeListener?)

    /**
     * 设置用户流
     */
    fun setUserStreamEnabled(roomId: String, uid: String, enabled: Boolean)

    /**
     * 取消订阅用户流
     */
    fun unsubscribeUser(userId: String)

    /**
     * 设置渲染画布尺寸
     */
    fun setCanvasSize(width: Int, height: Int)

    /**
     * 设置该peerId在该类型流是否开启
     */
    fun setPeerStreamEnabled(roomId: String, uid: String, enabled: Boolean)

    fun release()
}
