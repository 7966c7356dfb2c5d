/*
 * Loads one recorded course's lesson list into MvRx state and keeps a per-course flag in
 * preferences. loadCourseInfo builds a request from the course id and module type, runs it on the
 * network scheduler, and execute folds each Async result into a copy of the state. A successful
 * response with lessons also logs an event and derives the finished flag, description and focus
 * index. isCourseStored and storeCourse read and write the same preference entry keyed by course
 * id, separate from the request.
 */
package com.dalridex.live.ai_record.viewmodel

import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.v1_get_record_course_info.Pb_NpyStudentApiGetRecordCourseInfoV1
import com.dalridex.live.ai_record.R
import com.dalridex.live.ai_record.c.AiRecordPrefs
import com.dalridex.live.ai_record.b.ModuleNames
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.monitor.EnterAiCourseListEventHelper
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

class AiLessonListViewModel(
    initialState: AiLessonListState
) : BaseMvRxViewModel<AiLessonListState>(initialState) {

    // Fallback description used when the course has none
    private val lessonDesc = NpyApkConfigDelegate.context.resources.getString(R.string.ai_record_ai_lesson_desc)

    /**
     * The current state is not read; only the Async results delivered through execute change
     * state.
     */
    fun loadCourseInfo(courseId: String, moduleType: Int) = withState {
        val request = Pb_NpyStudentApiGetRecordCourseInfoV1.GetRecordCourseInfoV1Request().apply {
            this.courseId = courseId
            this.courseType = moduleType
        }
        StudentApiRx.getRecordCourseInfo()
            .invoke(request)
            .subscribeOn(PrekScheduler.network())
            .execute { async ->
                if (async is Success) {
                    val response = async.invoke()!!
                    val data = response.data
                    val recordCourse = data?.recordCourse
                    val lessons = recordCourse?.lessons
                    // With no course or no lessons, only response is replaced, so learned, list,
                    // focusIndex and the other fields keep their previous values.
                    if (recordCourse == null || lessons.isNullOrEmpty()) {
                        copy(response = async)
                    } else {
                        // True only when no lesson is unlearned: two learned lessons give true,
                        // and one unlearned lesson among them gives false.
                        val courseFinish = lessons.firstOrNull {
                            it.hasLearned.not()
                        } == null
                        val description = if (recordCourse.description.isNullOrEmpty()) {
                            lessonDesc
                        } else {
                            recordCourse.description
                        }
                        EnterAiCourseListEventHelper.logEnterAiCourseLessonList(
                            recordCourse.name,
                            ModuleNames.moduleName(moduleType),
                            lessons.size
                        )
                        // focusIndex is the server's index plus one, so a server value of 0 is
                        // stored as 1.
                        copy(
                            response = async, learned = courseFinish,
                            lessonDesc = description,
                            focusIndex = recordCourse.focusLessonIndex + 1,
                            wxInfo = data.wxTeacherInfo,
                            list = lessons
                        )
                    }
                } else {
                    // Any non-Success result, such as Loading or Fail, resets focusIndex to -1
                    // while keeping the other fields.
                    copy(response = async, focusIndex = -1)
                }
            }
    }

    /**
     * Reads the flag that storeCourse sets for the same course id.
     */
    fun isCourseStored(courseId: String): Boolean {
        return AiRecordPrefs.isWeChatStudyDialogOpen(courseId)
    }

    fun storeCourse(courseId: String) {
        AiRecordPrefs.setWeChatStudyDialogOpen(courseId)
    }
}
