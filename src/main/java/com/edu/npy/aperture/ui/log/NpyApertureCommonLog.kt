/*
 * Gathers the aperture logging calls. Each method packs its arguments into a Bundle and logs them
 * under a fixed event name through the inherited i method.
 */
package com.edu.npy.aperture.ui.log

import android.os.Bundle
import com.edu.classroom.room.module.ClassroomStatus
import com.edu.room.base.feedback.ClassroomLogger

internal object NpyApertureCommonLog : ClassroomLogger("aperture") {
    fun reportRoomStatusChange(status: ClassroomStatus) {
        val bundle = Bundle().apply {
            // Logs the numeric code of the status, not its name.
            putInt("status", status.code)
        }
        i("room_status_change", bundle)
    }

    /**
     * 视频禁用状态变化上报
     */
    fun reportVideoBanChange(uid: String, stateVideo: Boolean) {
        val bundle = Bundle().apply {
            putBoolean("isBanVideo", stateVideo)
        }
        // Shares its event name with the audio report, so only the Bundle key tells the two apart.
        i("fluent_mode", bundle)
    }

    /**
     * 音频禁用状态变化上报
     */
    fun reportAudioBanChange(uid: String, stateAudio: Boolean) {
        val bundle = Bundle().apply {
            putBoolean("isBanAudio", stateAudio)
        }
        i("fluent_mode", bundle)
    }

    /**
     * 老师流畅模式状态上报
     */
    fun reportTeacherFluentMode(isInPrivateChat: Boolean, meIsInPrivateChat: Boolean) {
        // Both flags travel together, so one entry records both private-chat states.
        val bundle = Bundle().apply {
            putBoolean("isInPrivateChat", isInPrivateChat)
            putBoolean("meIsInPrivateChat", meIsInPrivateChat)
        }
        i("teacher_fluent_mode", bundle)
    }
}
