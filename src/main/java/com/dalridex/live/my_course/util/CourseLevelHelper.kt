package com.dalridex.live.my_course.util

import com.bytedance.npy_student_api.v1_get_level_list.Pb_NpyStudentApiGetLevelListV1.LevelInfo

/**
 * Which level tab the system course page opens on.
 */
object CourseLevelHelper {

    /**
     * The level the server marks as the default (the student's current one); the first level
     * when none is marked or the list is empty.
     */
    fun findCurrentLevelIndex(levelList: List<LevelInfo>?): Int {
        val index = levelList?.indexOfFirst { it.default_ } ?: -1
        return if (index < 0) 0 else index
    }
}
