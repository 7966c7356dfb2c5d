/*
 * Loads the first page in onCreate and rebuilds every card from the whole state list on each state
 * change. The footer asks the view model for the next page and hides once pageInfo reports no
 * more. The course type from the intent goes to every load and on to each lesson list that is
 * opened.
 */
package com.dalridex.live.ai_record.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.viewModel
import com.dalridex.live.ai_record.R
import com.dalridex.live.ai_record.view.AiRecordCourseItemModel
import com.dalridex.live.ai_record.viewmodel.AiRecordCourseListViewModel

/**
 * The recorded AI courses of a course type, ten a page, as course cards; a course opens its lesson
 * list, and the footer loads the next page while the server has more.
 */
class AiRecordCourseListActivity : AppCompatActivity() {

    companion object {
        private const val KEY_COURSE_TYPE = "course_type"

        fun start(context: Context, courseType: Int) {
            val intent = Intent(context, AiRecordCourseListActivity::class.java).putExtra(KEY_COURSE_TYPE, courseType)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val viewModel: AiRecordCourseListViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ai_record_activity_list)
        val courseType = intent.getIntExtra(KEY_COURSE_TYPE, 0)
        findViewById<View>(R.id.imgBack).setOnClickListener { finish() }
        // Type 905 gets the video title; every other type gets the course-list title.
        findViewById<TextView>(R.id.txtAiRecordTitle).setText(if (courseType == 905) R.string.ai_record_video_title else R.string.ai_record_course_list_title)
        val more = findViewById<TextView>(R.id.txtAiRecordMore)
        // Passes false here, unlike the load at the end of onCreate, which passes true.
        more.setOnClickListener { viewModel.loadRecordCourses(courseType, false) }
        val list = findViewById<EpoxyRecyclerView>(R.id.rvAiRecordList)
        viewModel.subscribe(this) { state ->
            more.visibility = if (state.pageInfo.hasMore) View.VISIBLE else View.GONE
            list.withModels {
                // Each card is built only from state.list; missing course fields show as empty
                // text, and the age line puts suitAge into the ai_record_suit_age string.
                state.list.forEach { course ->
                    AiRecordCourseItemModel()
                        .setStringId(course.courseId ?: "")
                        .setBg(course.coverUrl ?: "")
                        .setName(course.name ?: "")
                        .setDesc(course.description ?: "")
                        .setAge(getString(R.string.ai_record_suit_age, course.suitAge ?: ""))
                        .setOnItemClickListener(View.OnClickListener {
                            // The lesson list gets this screen's course type, not a type taken
                            // from the course.
                            AiLessonListActivity.start(this@AiRecordCourseListActivity, course.courseId ?: "", courseType, course.name ?: "")
                        })
                        .addTo(this)
                }
            }
        }
        // Called only in onCreate; unlike the lesson list, this screen does not reload when it
        // resumes.
        viewModel.loadRecordCourses(courseType, true)
    }
}
