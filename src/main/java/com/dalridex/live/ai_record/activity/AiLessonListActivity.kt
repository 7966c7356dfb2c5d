package com.dalridex.live.ai_record.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.mvrx.viewModel
import com.dalridex.live.ai_record.R
import com.dalridex.live.ai_record.viewmodel.AiLessonListViewModel
import com.dalridex.live.ui.ListFrameActivity

/**
 * The lessons of an AI course with the lesson in focus; a lesson opens the course's video page at
 * that lesson.
 */
class AiLessonListActivity : ListFrameActivity() {

    companion object {
        private const val KEY_COURSE_ID = "course_id"
        private const val KEY_COURSE_TYPE = "course_type"
        private const val KEY_COURSE_NAME = "course_name"

        fun start(context: Context, courseId: String, courseType: Int, courseName: String) {
            start(context, Intent(context, AiLessonListActivity::class.java)
                .putExtra(KEY_COURSE_ID, courseId).putExtra(KEY_COURSE_TYPE, courseType).putExtra(KEY_COURSE_NAME, courseName))
        }
    }

    private val viewModel: AiLessonListViewModel by viewModel()

    override val titleRes = R.string.ai_record_lesson_list_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val courseId = intent.getStringExtra(KEY_COURSE_ID) ?: ""
        val courseType = intent.getIntExtra(KEY_COURSE_TYPE, 0)
        val courseName = intent.getStringExtra(KEY_COURSE_NAME) ?: ""
        header().text = courseName
        viewModel.subscribe(this) { state ->
            setRows(state.list.mapIndexed { index, lesson ->
                val mark = if (index + 1 == state.focusIndex) "▶ " else ""
                "$mark${lesson.lessonIndex}. ${lesson.title ?: ""}" to
                    { AiRecordVideoActivity.start(this, courseName, courseId, courseType) }
            })
        }
        viewModel.loadCourseInfo(courseId, courseType)
    }
}
