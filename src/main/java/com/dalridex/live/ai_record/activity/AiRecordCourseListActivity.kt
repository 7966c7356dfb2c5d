package com.dalridex.live.ai_record.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.airbnb.mvrx.viewModel
import com.dalridex.live.ai_record.R
import com.dalridex.live.ai_record.viewmodel.AiRecordCourseListViewModel
import com.dalridex.live.ui.ListFrameActivity

/**
 * The recorded AI courses of a course type, ten a page; a course opens its lesson list.
 */
class AiRecordCourseListActivity : ListFrameActivity() {

    companion object {
        private const val KEY_COURSE_TYPE = "course_type"

        fun start(context: Context, courseType: Int) {
            start(context, Intent(context, AiRecordCourseListActivity::class.java).putExtra(KEY_COURSE_TYPE, courseType))
        }
    }

    private val viewModel: AiRecordCourseListViewModel by viewModel()

    override val titleRes = R.string.ai_record_course_list_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val courseType = intent.getIntExtra(KEY_COURSE_TYPE, 0)
        findViewById<TextView>(R.id.calcFooter).apply {
            setText(R.string.ai_record_more)
            setOnClickListener { viewModel.loadRecordCourses(courseType, false) }
        }
        viewModel.subscribe(this) { state ->
            setRows(state.list.map { course ->
                (course.name ?: "") to { AiLessonListActivity.start(this, course.courseId ?: "", courseType, course.name ?: "") }
            })
        }
        viewModel.loadRecordCourses(courseType, true)
    }
}
