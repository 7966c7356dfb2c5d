/*
 * Turns equipment events into log entries: each method builds a fresh Bundle from its arguments
 * and passes it to EquipmentLog.info under a fixed event name. Since no method keeps state, calls
 * can come in any order and from any caller. Nullable state arguments are skipped entirely when
 * null, so the logged bundle then lacks those keys instead of holding defaults. Only the two
 * methods taking UserMicrophoneState and UserCameraState share a key layout.
 */
package com.edu.classroom.user.api

import android.os.Bundle
import edu.drariza.common.UserCameraState
import edu.drariza.common.UserMicrophoneState

object EquipmentEventLog {

    /**
     * 上报老师端设备状态
     */
    fun reportEquipmentState(
        audioStatus: Int, videoStatus: Int, streamMode: Int,
        teacherRoomStatus: Int, highCameraOpen: Boolean, screenShareOpen: Boolean,
        globalEnablePushAudio: Boolean
    ) {
        // Every argument is written unconditionally, so this event always carries all seven keys,
        // with the three Int statuses logged as raw numbers.
        val bundle = Bundle()
        bundle.putInt("audioStatus", audioStatus)
        bundle.putInt("videoStatus", videoStatus)
        bundle.putInt("streamMode", streamMode)
        bundle.putInt("teacherRoomStatus", teacherRoomStatus)
        bundle.putBoolean("highCameraOpen", highCameraOpen)
        bundle.putBoolean("screenShareOpen", screenShareOpen)
        bundle.putBoolean("globalEnablePushAudio", globalEnablePushAudio)
        EquipmentLog.info("teacher_equipment_state_change", bundle)
    }

    /**
     * 上报设备状态变化
     */
    fun reportEquipmentStateChange(
        audioStatus: UserMicrophoneState?,
        videoStatus: UserCameraState?
    ) {
        val bundle = Bundle()
        // A null videoStatus drops all four camera keys; if both arguments are null the event is
        // still logged, with an empty bundle.
        if (videoStatus != null) {
            bundle.putBoolean("cameraOpen", videoStatus.camera_open)
            bundle.putBoolean("enablePushVideo", videoStatus.enable_push_video)
            bundle.putBoolean("hasCameraAuth", videoStatus.has_auth)
            // The version is logged as a Long next to the flags, which lets two entries be ordered
            // by state version.
            bundle.putLong("cameraVersion", videoStatus.version)
        }
        if (audioStatus != null) {
            bundle.putBoolean("microphoneOpen", audioStatus.microphone_open)
            bundle.putBoolean("enablePushAudio", audioStatus.enable_push_audio)
            bundle.putBoolean("hasMicrophoneAuth", audioStatus.has_auth)
            bundle.putLong("microVersion", audioStatus.version)
        }
        EquipmentLog.info("equipment_state_change", bundle)
    }

    /**
     * 上报设备状态及idl的结果
     */
    fun reportEquipmentStateIdl(
        audioStatus: UserMicrophoneState?,
        videoStatus: UserCameraState?,
        success: Boolean
    ) {
        val bundle = Bundle()
        // Uses the same keys as reportEquipmentStateChange, so entries from both events can be
        // compared field by field; only the event name and the extra success flag differ.
        if (videoStatus != null) {
            bundle.putBoolean("cameraOpen", videoStatus.camera_open)
            bundle.putBoolean("enablePushVideo", videoStatus.enable_push_video)
            bundle.putBoolean("hasCameraAuth", videoStatus.has_auth)
            bundle.putLong("cameraVersion", videoStatus.version)
        }
        if (audioStatus != null) {
            bundle.putBoolean("microphoneOpen", audioStatus.microphone_open)
            bundle.putBoolean("enablePushAudio", audioStatus.enable_push_audio)
            bundle.putBoolean("hasMicrophoneAuth", audioStatus.has_auth)
            bundle.putLong("microVersion", audioStatus.version)
        }
        // success is added even when both states are null, so this event always has at least one
        // key.
        bundle.putBoolean("success", success)
        EquipmentLog.info("equipment_state_idl", bundle)
    }

    /**
     * 上报静/取消静音的idl的结果
     */
    fun reportMuteAudio(
        mute: Boolean,
        success: Boolean
    ) {
        val bundle = Bundle()
        // reportMuteAudio and reportMuteVideo write identical keys, so only the event name tells
        // an audio request from a video request.
        bundle.putBoolean("mute", mute)
        bundle.putBoolean("success", success)
        EquipmentLog.info("equipment_mute_audio_request", bundle)
    }

    /**
     * 上报开启/关闭相机的idl的结果
     */
    fun reportMuteVideo(
        mute: Boolean,
        success: Boolean
    ) {
        val bundle = Bundle()
        bundle.putBoolean("mute", mute)
        bundle.putBoolean("success", success)
        EquipmentLog.info("equipment_mute_video_request", bundle)
    }

    /**
     * 上报调整美颜/滤镜的idl的结果
     */
    fun reportChangeBeauty(
        status: Int,
        success: Boolean
    ) {
        val bundle = Bundle()
        // status is logged as a raw Int without mapping to a mode name.
        bundle.putInt("status", status)
        bundle.putBoolean("success", success)
        EquipmentLog.info("equipment_change_beauty_request", bundle)
    }

    /**
     * 上报设备状态
     */
    fun reportUploadDeviceExist(status: Int, type: Int) {
        // Both values are logged as raw Ints under the keys status and type.
        val bundle = Bundle()
        bundle.putInt("status", status)
        bundle.putInt("type", type)
        EquipmentLog.info("equipment_upload_device_exist", bundle)
    }
}
