package com.dalridex.live.my_course.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_student_api.v1_get_level_list.Pb_NpyStudentApiGetLevelListV1
import com.bytedance.npy_student_api.v1_get_system_course_list.Pb_NpyStudentApiGetSystemCourseListV1

/**
 * 系统课程状态
 */
data class SystemCourseState(
        // 获取等级列表接口回包
        val levelListResponse: Async<Pb_NpyStudentApiGetLevelListV1.GetLevelListV1Response> = Uninitialized,
        // 获取卡片列表接口回包
        val cardListResponse: Async<Pb_NpyStudentApiGetSystemCourseListV1.GetSystemCourseListV1Response> = Uninitialized,
        // 等级列表
        val levelList: List<Pb_NpyStudentApiGetLevelListV1.LevelInfo> = listOf(),
        // 卡片列表
        val cardList: List<Pb_NpyStudentApiGetSystemCourseListV1.UnitInfoStruct> = listOf(),
        // 获取卡片列表使用的课程id
        val courseId: String = "",
        // 需要聚焦的卡片位置
        val focusIndex: Int = -1,
        // 当前展示在第几级
        val currentLevelIndex: Int = 0
) : MvRxState
