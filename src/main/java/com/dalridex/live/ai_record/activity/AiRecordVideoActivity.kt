package com.dalridex.live.ai_record.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.mvrx.viewModel
import com.dalridex.live.ai_record.R
import com.dalridex.live.ai_record.viewmodel.RecordCourseViewModel
import com.dalridex.live.ai_record_api.RecordCourseDelegate
import com.dalridex.live.ui.ListFrameActivity

/**
 * A recorded course: the modules of its lessons (learn, exercise), the lesson in focus marked; a
 * module makes its lesson the focus and opens the module's page through the AI record plug-in.
 */
class AiRecordVideoActivity : ListFrameActivity() {

    companion object {
        private const val KEY_COURSE_NAME = "course_name"
        private const val KEY_COURSE_ID = "course_id"
        private const val KEY_COURSE_TYPE = "course_type"

        fun start(context: Context, courseName: String, courseId: String, courseType: Int) {
            start(context, Intent(context, AiRecordVideoActivity::class.java)
                .putExtra(KEY_COURSE_NAME, courseName).putExtra(KEY_COURSE_ID, courseId).putExtra(KEY_COURSE_TYPE, courseType))
        }
    }

    private val viewModel: RecordCourseViewModel by viewModel()

    override val titleRes = R.string.ai_record_video_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val courseId = intent.getStringExtra(KEY_COURSE_ID) ?: ""
        val courseType = intent.getIntExtra(KEY_COURSE_TYPE, 0)
        header().text = intent.getStringExtra(KEY_COURSE_NAME) ?: ""
        viewModel.subscribe(this) { state ->
            setRows(state.lessons.flatMapIndexed { index, lesson ->
                val mark = if (index == state.focusLessonIndex) "▶ " else ""
                lesson.moduleList.orEmpty().map { module ->
                    "$mark${lesson.title ?: ""} · ${module.moduleName ?: ""}" to {
                        viewModel.setFocusLessonIndex(index)
                        RecordCourseDelegate.launchAiClassModule(this, courseId, lesson.id ?: "", module.type, "record_video")
                    }
                }
            })
        }
        viewModel.fetchCourseInfo(courseId, courseType)
    }
}
