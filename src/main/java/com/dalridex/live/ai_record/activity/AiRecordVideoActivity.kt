package com.dalridex.live.ai_record.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.dalridex.live.ai_record.R
import com.dalridex.live.ai_record.d.VideoLayoutAnimator
import com.dalridex.live.ai_record.view.AiLessonItem
import com.dalridex.live.ai_record.view.AiRecordVideoListItemModel
import com.dalridex.live.ai_record.viewmodel.RecordCourseState
import com.dalridex.live.ai_record.viewmodel.RecordCourseViewModel
import com.dalridex.live.ai_record_api.RecordCourseDelegate
import com.dalridex.live.ui.video.CommonVideoFragment
import kotlin.reflect.KProperty1

/**
 * A recorded course: the video in its collapsed or expanded layout, the lessons beside it with the
 * one in focus marked, and the focused lesson's modules (learn, exercise). A lesson takes the
 * focus; a module makes its lesson the focus and opens the module's page through the AI record
 * plug-in. The course loads again each time the page shows, so a finished module moves the focus.
 */
class AiRecordVideoActivity : AppCompatActivity() {

    companion object {
        private const val KEY_COURSE_NAME = "course_name"
        private const val KEY_COURSE_ID = "course_id"
        private const val KEY_COURSE_TYPE = "course_type"
        private const val KEY_FOCUS_LESSON_INDEX = "focus_lesson_index"

        /** focusLessonIndex, when not -1, is the lesson the page opens at instead of the course's focus. */
        fun start(context: Context, courseName: String, courseId: String, courseType: Int, focusLessonIndex: Int = -1) {
            val intent = Intent(context, AiRecordVideoActivity::class.java)
                .putExtra(KEY_COURSE_NAME, courseName).putExtra(KEY_COURSE_ID, courseId).putExtra(KEY_COURSE_TYPE, courseType)
                .putExtra(KEY_FOCUS_LESSON_INDEX, focusLessonIndex)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val viewModel: RecordCourseViewModel by viewModel()
    private val courseId by lazy { intent.getStringExtra(KEY_COURSE_ID) ?: "" }
    private val courseType by lazy { intent.getIntExtra(KEY_COURSE_TYPE, 0) }
    private var openingLessonIndex = -1
    private lateinit var videoAnimator: VideoLayoutAnimator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ai_record_activity_video)
        openingLessonIndex = intent.getIntExtra(KEY_FOCUS_LESSON_INDEX, -1)
        findViewById<View>(R.id.imgBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtAiRecordTitle).text = intent.getStringExtra(KEY_COURSE_NAME) ?: ""

        val videoFragment = supportFragmentManager.findFragmentByTag("tag_common_video") as? CommonVideoFragment
            ?: CommonVideoFragment().also { supportFragmentManager.beginTransaction().add(R.id.videoContainer, it, "tag_common_video").commitNow() }
        // The side-by-side layout needs a landscape screen; a portrait one takes the pad's layout
        // (the lessons below the video).
        val isPad = resources.getBoolean(R.bool.is_pad_layout) ||
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        videoAnimator = VideoLayoutAnimator(videoFragment, findViewById<ConstraintLayout>(R.id.videoGroup), isPad)

        val list = findViewById<EpoxyRecyclerView>(R.id.rvAiRecordVideoList)
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val modules = findViewById<LinearLayout>(R.id.layoutAiRecordModules)
        viewModel.subscribe(this) { state ->
            list.withModels {
                state.lessons.forEachIndexed { index, lesson ->
                    AiRecordVideoListItemModel()
                        .setStringId(lesson.id ?: "lesson$index")
                        .setLessonImg(lesson.coverUrl ?: "")
                        .setLessonName(lesson.title ?: "")
                        .setFocus(index == state.focusLessonIndex)
                        .setItemClickListener { _, _, _, _ -> viewModel.setFocusLessonIndex(index) }
                        .addTo(this)
                }
            }
            showModules(modules, state)
        }
        @Suppress("UNCHECKED_CAST")
        viewModel.selectSubscribe(this, RecordCourseStateRequestRef.instance as KProperty1<RecordCourseState, Any>) { request ->
            if (request is Success<*> && openingLessonIndex >= 0) {
                viewModel.setFocusLessonIndex(openingLessonIndex)
                openingLessonIndex = -1
            }
        }
        @Suppress("UNCHECKED_CAST")
        viewModel.selectSubscribe(this, FocusLessonIndexProperty.INSTANCE as KProperty1<RecordCourseState, Int>) { focus ->
            if (focus >= 0) list.scrollToPosition(focus)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.fetchCourseInfo(courseId, courseType)
    }

    override fun onBackPressed() {
        if (videoAnimator.isExpanded()) videoAnimator.collapse() else super.onBackPressed()
    }

    private fun showModules(modules: LinearLayout, state: RecordCourseState) {
        modules.removeAllViews()
        val index = state.focusLessonIndex
        val lesson = state.lessons.getOrNull(index) ?: return
        lesson.moduleList.orEmpty().forEach { module ->
            modules.addView(AiLessonItem.moduleEntry(this, module) {
                viewModel.setFocusLessonIndex(index)
                RecordCourseDelegate.launchAiClassModule(this, courseId, lesson.id ?: "", module.type, "record_video")
            })
        }
    }
}
