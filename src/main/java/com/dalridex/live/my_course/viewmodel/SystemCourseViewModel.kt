/*
 * Loads a student's level list and then one level's system course unit cards, keeping both in a
 * SystemCourseState through MvRx-style reducers. loadLevelList and loadSystemCourses each build a
 * protobuf request, run it through StudentApiRx on the network scheduler, and pass every Async
 * result to a reducer. That reducer copies the state, logs the outcome and reports the load time
 * and item count. The level reducer also picks the current level index and fires the tab-selection
 * event for it, and setCurrentLevelIndex changes that index later. Each method first asks Robust's
 * PatchProxy whether a hot patch takes over and, if so, returns without running its own body.
 */
package com.dalridex.live.my_course.viewmodel

import android.os.SystemClock
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.v1_get_level_list.Pb_NpyStudentApiGetLevelListV1
import com.bytedance.npy_student_api.v1_get_level_list.Pb_NpyStudentApiGetLevelListV1.GetLevelListV1Response
import com.bytedance.npy_student_api.v1_get_level_list.Pb_NpyStudentApiGetLevelListV1.LevelInfo
import com.bytedance.npy_student_api.v1_get_system_course_list.Pb_NpyStudentApiGetSystemCourseListV1
import com.bytedance.npy_student_api.v1_get_system_course_list.Pb_NpyStudentApiGetSystemCourseListV1.GetSystemCourseListV1Response
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.monitor.DevCourseListLoadEventHelper
import com.dalridex.live.monitor.EnterMyCourseLessonEventHelper
import com.dalridex.live.monitor.EnterMyCourseTabEventHelper
import com.dalridex.live.my_course.util.CourseLevelHelper
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.error.getErrorMsg
import com.ss.android.ex.error.getErrorNo
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

/**
 * 系统课
 */
class SystemCourseViewModel(initialState: SystemCourseState) : BaseMvRxViewModel<SystemCourseState>(initialState) {
    /**
     * 获取学生所有等级列表和当前等级下标
     */
    fun loadLevelList() {
        // When a patch claims this call, no request is sent and the state is not touched.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22178).isSupported) {
            return
        }
        val request = Pb_NpyStudentApiGetLevelListV1.GetLevelListV1Request()
        // Read before the request is sent so the reducer can compute the round-trip time on the
        // monotonic elapsed-realtime clock, which wall-clock changes do not affect.
        val startTime = SystemClock.elapsedRealtime()
        val observable = StudentApiRx.getLevelList().invoke(request).subscribeOn(PrekScheduler.network())
        // Each load gets its own reducer instance carrying its own startTime, so overlapping loads
        // time themselves separately.
        executeSafe(observable, LevelListReducer(startTime))
    }

    /**
     * 切换等级列表Tab
     */
    fun setCurrentLevelIndex(index: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 22179).isSupported) {
            return
        }
        // The index is stored exactly as given, with no check against levelList's size, so callers
        // must pass a valid tab position.
        setState(LevelIndexUpdater(index))
    }

    /**
     * 上报等级Tab选择
     */
    fun reportLevelSelected(level: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(level), this, changeQuickRedirect, false, 22180).isSupported) {
            return
        }
        EnterMyCourseTabEventHelper.logEnterMyCourseTab(level, "major")
    }

    /**
     * 上报科目Tab选择
     */
    fun reportSubjectSelected(level: String, subjectName: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(level, subjectName), this, changeQuickRedirect, false, 22181)
                .isSupported
        ) {
            return
        }
        EnterMyCourseLessonEventHelper.logEnterMyCourseLesson(level, subjectName, "major")
    }

    /**
     * 更新默认levelList数据到state
     */

    private inner class LevelListReducer(private val startTime: Long) :
        Function2<SystemCourseState, Async<GetLevelListV1Response>, SystemCourseState> {
        /**
         * Runs for each Async state of the level request. Only Success and Fail change the lists
         * or report anything. Any other state, such as Loading, keeps the previous levelList and
         * index but is still recorded in levelListResponse.
         */
        override fun invoke(
            state: SystemCourseState,
            levelListRequest: Async<GetLevelListV1Response>
        ): SystemCourseState {
            // As an inner class this reads the view model's companion changeQuickRedirect, and a
            // patched result replaces the whole reducer output.
            val result: PatchProxyResult =
                PatchProxy.proxy(arrayOf<Any?>(state, levelListRequest), this, changeQuickRedirect, false, 22189)
            if (result.isSupported) {
                return result.result as SystemCourseState
            }
            var currentLevelIndex: Int = state.currentLevelIndex
            var levelList = state.levelList
            if (levelListRequest is Success) {
                levelList = levelListRequest.invoke().data.levelList
                // Success replaces the whole list and resets the selection to the index
                // CourseLevelHelper computes, discarding any tab the user picked earlier.
                currentLevelIndex = CourseLevelHelper.findCurrentLevelIndex(levelList)
                // Guards the lookup. An empty list (size 0) skips the selection report, while 5
                // levels with index 2 report the level value of the third entry.
                if (levelList.size > currentLevelIndex) {
                    reportLevelSelected(levelList[currentLevelIndex].level.toString())
                }
                LogDelegator.i("SystemCourse", "当前等级: $currentLevelIndex, 等级数量: ${levelList.size}")
                // Status 1 marks success, and the count is the number of levels received; both
                // error fields stay null.
                trackLevelListLoad(startTime, 1, null, null, levelList.size)
            } else if (levelListRequest is Fail) {
                LogDelegator.e(
                    "SystemCourse",
                    "拉取等级列表失败, error no: ${levelListRequest.getErrorNo()}, error msg: ${
                        levelListRequest.getErrorMsg()
                    }, exception: ${levelListRequest.error}"
                )
                // Status 0 marks failure, with a null count because no list arrived.
                trackLevelListLoad(
                    startTime,
                    0,
                    levelListRequest.getErrorNo(),
                    levelListRequest.getErrorMsg(),
                    null
                )
            }
            // levelListResponse always takes the latest Async, so the screen can show loading or
            // error even when the list itself is unchanged.
            return state.copy(
                levelListResponse = levelListRequest,
                levelList = levelList,
                currentLevelIndex = currentLevelIndex
            )
        }
    }

    /**
     * 更新单元卡片列表到state
     */

    private inner class SystemCourseReducer(private val startTime: Long) :
        Function2<SystemCourseState, Async<GetSystemCourseListV1Response>, SystemCourseState> {
        /**
         * Follows the same pattern as LevelListReducer. Success overwrites the cards, course id
         * and focus index from the response, Fail only logs and reports, and any other state keeps
         * the old values.
         */
        override fun invoke(
            state: SystemCourseState,
            courseRequest: Async<GetSystemCourseListV1Response>
        ): SystemCourseState {
            val result: PatchProxyResult =
                PatchProxy.proxy(arrayOf<Any?>(state, courseRequest), this, changeQuickRedirect, false, 22188)
            if (result.isSupported) {
                return result.result as SystemCourseState
            }
            var cardList = state.cardList
            var courseId: String = state.courseId
            var focusIndex: Int = state.focusIndex
            if (courseRequest is Success) {
                cardList = courseRequest.invoke().data.unitList
                courseId = courseRequest.invoke().data.courseId
                // focusUnitIndex is taken from the response as is and is not checked against the
                // size of unitList.
                focusIndex = courseRequest.invoke().data.focusUnitIndex
                LogDelegator.i("SystemCourse", "拉取系统单元卡片成功, 卡片数量: ${cardList.size}, course Id: $courseId, 焦点下标: $focusIndex ")
                // The same 903 value is passed as info_tab for both success and failure, so both
                // outcomes of this load report under one tab value.
                trackSystemCourseLoad(
                    startTime,
                    903,
                    1,
                    null,
                    null,
                    cardList.size
                )
            } else if (courseRequest is Fail) {
                LogDelegator.e(
                    "SystemCourse",
                    "拉取系统单元卡片失败, error no: ${courseRequest.getErrorNo()}, error msg: ${
                        courseRequest.getErrorMsg()
                    }, exception: ${courseRequest.error}"
                )
                trackSystemCourseLoad(
                    startTime,
                    903,
                    0,
                    courseRequest.getErrorNo(),
                    courseRequest.getErrorMsg(),
                    null
                )
            }
            return state.copy(
                cardListResponse = courseRequest,
                cardList = cardList,
                courseId = courseId,
                focusIndex = focusIndex
            )
        }
    }

    /**
     * Turns one finished level-list request into a single dev event, with the status, error fields
     * and count chosen by the caller.
     */
    private fun trackLevelListLoad(
        startTime: Long,
        status: Int,
        errNo: Int?,
        errMsg: String?,
        level_list_count: Int?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(startTime, status, errNo, errMsg, level_list_count),
                this,
                changeQuickRedirect,
                false,
                22184
            ).isSupported
        ) {
            return
        }
        // Elapsed milliseconds since startTime: a start at 10000 and a finish at 10350 give 350.
        // toInt narrows the Long.
        val costTime = (SystemClock.elapsedRealtime() - startTime).toInt()
        // The helper takes status last, after the count, unlike this method's parameter order.
        DevCourseListLoadEventHelper.logDevCourseLevelListLoad(
            costTime,
            errNo,
            errMsg,
            level_list_count,
            status
        )
    }

    /**
     * Works like trackLevelListLoad but for the unit card list, forwarding info_tab to the helper
     * unchanged.
     */
    private fun trackSystemCourseLoad(
        startTime: Long,
        info_tab: Int,
        status: Int,
        errNo: Int?,
        errMsg: String?,
        course_list_count: Int?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(startTime, info_tab, status, errNo, errMsg, course_list_count),
                this,
                changeQuickRedirect,
                false,
                22182
            ).isSupported
        ) {
            return
        }
        val costTime = (SystemClock.elapsedRealtime() - startTime).toInt()
        // Here info_tab goes after status, at the end of the helper's argument list.
        DevCourseListLoadEventHelper.logDevCourseUnitListLoad(
            costTime,
            errNo,
            errMsg,
            course_list_count,
            status,
            info_tab
        )
    }

    /**
     * 拉取指定等级的系统课单元卡片
     */
    fun loadSystemCourses(levelInfo: LevelInfo? = null) {
        if (PatchProxy.proxy(arrayOf<Any?>(levelInfo), this, changeQuickRedirect, false, 22186).isSupported) {
            return
        }
        val request = Pb_NpyStudentApiGetSystemCourseListV1.GetSystemCourseListV1Request()
        // With a null levelInfo, courseId and level are not set and keep the request's defaults.
        // Passing a LevelInfo asks for that level's course.
        if (levelInfo != null) {
            request.courseId = levelInfo.courseId
            request.level = levelInfo.level
        }
        val startTime = SystemClock.elapsedRealtime()
        val observable =
            StudentApiRx.getSystemCourseList().invoke(request).subscribeOn(PrekScheduler.network())
        // SystemCourseReducer gets its own startTime so this load is timed separately from the
        // level-list load.
        executeSafe(observable, SystemCourseReducer(startTime))
    }

    /**
     * 更新等级列表选中下标
     */

    private class LevelIndexUpdater(private val levelIndex: Int) : Function1<SystemCourseState, SystemCourseState> {
        /**
         * Replaces only currentLevelIndex; the lists and responses stay as they were.
         */
        override fun invoke(state: SystemCourseState): SystemCourseState {
            val result: PatchProxyResult =
                PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 22190)
            if (result.isSupported) {
                return result.result as SystemCourseState
            }
            return state.copy(currentLevelIndex = levelIndex)
        }

        /**
         * This class has its own redirect field, separate from the view model's, and invoke above
         * reads this one.
         */
        companion object {
            // Robust 热修复的方法重定向
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Read by the view model's methods and by both inner reducers.
     */
    companion object {
        // Robust 热修复的方法重定向
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
