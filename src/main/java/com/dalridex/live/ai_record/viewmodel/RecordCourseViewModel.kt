/*
 * Holds the state of the AI recorded course package page: course details, its lessons, the focused
 * lesson and one lesson module. Both fetch methods follow the same path. They read the current
 * state, return early if their request is already Loading, and build a request object. They then
 * run the API call on the IO scheduler, and `execute` turns each async result into a state copy.
 * The course and module requests have separate status fields, so one never blocks the other.
 * `setFocusLessonIndex` is the only synchronous state change.
 */
package com.dalridex.live.ai_record.viewmodel

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.v1_get_record_course_info.Pb_NpyStudentApiGetRecordCourseInfoV1
import com.bytedance.npy_student_api.v1_get_record_lesson_module.Pb_NpyStudentApiGetRecordModuleV1
import com.dalridex.live.ai_record.b.ModuleNames
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.monitor.EnterAiCourseListEventHelper
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.error.getErrorMsg
import com.ss.android.ex.error.getErrorNo
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

/**
 * AI课录播进入课包详情页的ViewModel，拉取课包详情、AI课环节信息
 */
class RecordCourseViewModel(initState: RecordCourseState) :
    BaseMvRxViewModel<RecordCourseState>(initState) {

    /**
     * Loads course details; a call made while the previous one is still Loading is dropped rather
     * than queued, even if its courseId differs.
     */
    fun fetchCourseInfo(courseId: String, courseType: Int) {
        withState { state ->
            // skip while a request is already in flight
            if (state.recordCourseInfoRequest is Loading) return@withState
            val request = Pb_NpyStudentApiGetRecordCourseInfoV1.GetRecordCourseInfoV1Request().also {
                it.courseId = courseId
                it.courseType = courseType
            }
            StudentApiRx.getRecordCourseInfo()
                .invoke(request)
                .subscribeOn(PrekScheduler.io())
                .execute {
                    // The reducer runs for every async status; the else branch stores non-terminal
                    // statuses such as Loading, which is what the guard above checks.
                    when (it) {
                        is Success -> {
                            // A Success with missing data still counts as success. It falls back
                            // to an empty name, an empty lesson list and focus index 0, and the
                            // event below then reports 0 lessons.
                            val course = it.invoke()?.data?.recordCourse
                            val courseName = course?.name ?: ""
                            val lessons = course?.lessons ?: emptyList()
                            val focusLessonIndex = course?.focusLessonIndex ?: 0
                            // The entry event fires on every successful fetch, not just the first.
                            // Its module name is derived from courseType.
                            EnterAiCourseListEventHelper.logEnterAiCourseLessonList(
                                courseName,
                                ModuleNames.moduleName(courseType),
                                lessons.size
                            )
                            LogDelegator.i(TAG, "拉取课包详情成功, lessons.size = ${lessons.size}")
                            // Overwrites any focus index set earlier through `setFocusLessonIndex`
                            // with the server's value.
                            copy(
                                recordCourseInfoRequest = it,
                                courseName = courseName,
                                lessons = lessons,
                                focusLessonIndex = focusLessonIndex
                            )
                        }
                        is Fail -> {
                            LogDelegator.e(
                                TAG,
                                "拉取课包详情失败, error no: ${it.getErrorNo()}, errorTips: ${it.getErrorMsg()}, exception: ${it.error}"
                            )
                            // On failure only the request status changes, so previously loaded
                            // name, lessons and focus index stay visible.
                            copy(recordCourseInfoRequest = it)
                        }
                        else -> copy(recordCourseInfoRequest = it)
                    }
                }
        }
    }

    /**
     * Loads one lesson module. Its Loading guard is independent of `fetchCourseInfo`, so both
     * requests can run at the same time.
     */
    fun fetchModule(
        courseId: String,
        lessonId: String,
        moduleType: Int
    ) {
        withState { state ->
            // skip while a request is already in flight
            if (state.recordModuleRequest is Loading) return@withState
            val request = Pb_NpyStudentApiGetRecordModuleV1.GetRecordModuleV1Request().also {
                it.courseId = courseId
                it.lessonId = lessonId
                it.moduleType = moduleType
            }
            StudentApiRx.getRecordModule()
                .invoke(request).subscribeOn(PrekScheduler.io())
                .execute {
                    when (it) {
                        is Success -> {
                            val moduleInfo = it.invoke()?.data?.moduleInfo
                            LogDelegator.i(TAG, "进入课程环节接口调用成功")
                            // A null moduleInfo is stored as is, replacing any module loaded
                            // before.
                            copy(recordModuleRequest = it, recordModuleData = moduleInfo)
                        }
                        is Fail -> {
                            LogDelegator.e(
                                TAG,
                                "进入课程环节接口调用失败, error no: ${it.getErrorNo()}, errorTips: ${it.getErrorMsg()}, exception: ${it.error}"
                            )
                            // Keeps the previous `recordModuleData` when the call fails.
                            copy(recordModuleRequest = it)
                        }
                        else -> copy(recordModuleRequest = it)
                    }
                }
        }
    }

    /**
     * Sets the focus index with no range check against the lesson list; the next successful
     * `fetchCourseInfo` replaces it.
     */
    fun setFocusLessonIndex(
        focusLessonIndex: Int
    ) {
        setState {
            copy(focusLessonIndex = focusLessonIndex)
        }
    }

    companion object {
        private const val TAG = "RecordCourseViewModel"
    }

}
