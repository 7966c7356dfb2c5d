package com.edu.room.base.util

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.room.base.anim.FluentModeHelper

/**
 * How capable the device is, from the app's device score (ClassroomConfig.deviceConfig). Low-end
 * devices get static views instead of animations and leave out the heavier media.
 */
object DeviceLevelUtil {
    /** Scores below this are low-end; 0 means the app gave no score, which is not counted as low. */
    private const val LOW_DEVICE_SCORE = 6.0

    @JvmStatic
    fun isLowDevice(): Boolean {
        val score = ClassroomConfig.get().deviceConfig.score()
        return score > 0 && score < LOW_DEVICE_SCORE
    }

    /** Fluent mode can be switched on only where the room offers it. */
    @JvmStatic
    fun isFluentModeAvailable(): Boolean = FluentModeHelper.isFluentModeEnabled()
}
