/*
 * Reads its course from the intent extras, asks the view model for the lessons on every resume,
 * and rebuilds the Epoxy list from each new state. A second subscription watches only the focus
 * index, so the list scrolls when that index changes rather than on every state update. The WeChat
 * dialog is gated by the course ids the view model keeps, and the course is marked before the
 * dialog shows.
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
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.dalridex.live.ai_record.R
import com.dalridex.live.ai_record.view.AiLessonIntroduceItemModel
import com.dalridex.live.ai_record.view.AiLessonItem
import com.dalridex.live.ai_record.view.AiLessonItemModel
import com.dalridex.live.ai_record.viewmodel.AiLessonListState
import com.dalridex.live.ai_record.viewmodel.AiLessonListViewModel
import com.dalridex.live.ai_record.viewmodel.getLessonDes
import com.dalridex.live.ui.dialog.WeChatDialog
import kotlin.reflect.KProperty1

/**
 * The lessons of an AI course: the course's introduction, then each lesson with its modules, the
 * list scrolled to the lesson in focus. A lesson's module opens the course's video page at that
 * lesson. The course's WeChat teacher is shown once per course. The lessons load again each time
 * the screen shows, so a finished module moves the focus.
 */
class AiLessonListActivity : AppCompatActivity() {

    companion object {
        private const val KEY_COURSE_ID = "course_id"
        private const val KEY_COURSE_TYPE = "course_type"
        private const val KEY_COURSE_NAME = "course_name"

        fun start(context: Context, courseId: String, courseType: Int, courseName: String) {
            val intent = Intent(context, AiLessonListActivity::class.java)
                .putExtra(KEY_COURSE_ID, courseId).putExtra(KEY_COURSE_TYPE, courseType).putExtra(KEY_COURSE_NAME, courseName)
            // Without an activity to start from, starting an activity needs NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val viewModel: AiLessonListViewModel by viewModel()
    /**
     * Missing extras become "" and 0, and these are still sent to the view model and to the video
     * page.
     */
    private val courseId by lazy { intent.getStringExtra(KEY_COURSE_ID) ?: "" }
    private val courseType by lazy { intent.getIntExtra(KEY_COURSE_TYPE, 0) }
    private val courseName by lazy { intent.getStringExtra(KEY_COURSE_NAME) ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ai_record_activity_list)
        findViewById<View>(R.id.imgBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtAiRecordTitle).text = courseName
        val list = findViewById<EpoxyRecyclerView>(R.id.rvAiRecordList)
        viewModel.subscribe(this) { state ->
            list.withModels { buildModels(state) }
            // Only after a successful load that has lessons; showWeChatDialog then makes sure the
            // dialog appears at most once per stored course.
            if (state.response is Success && state.list.isNotEmpty()) showWeChatDialog(state)
        }
        // focusIndex counts the introduction row, so it is the focused lesson's position.
        @Suppress("UNCHECKED_CAST")
        viewModel.selectSubscribe(this, AiLessonListFocusIndexRef.instance as KProperty1<AiLessonListState, Int>) { focusIndex ->
            if (focusIndex >= 0) list.scrollToPosition(focusIndex)
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after the first onCreate, so this call is the screen's first
        // load as well as every reload.
        viewModel.loadCourseInfo(courseId, courseType)
    }

    private fun com.airbnb.epoxy.EpoxyController.buildModels(state: AiLessonListState) {
        // No rows at all, not even the introduction, until lessons arrive.
        if (state.list.isEmpty()) return
        val course = state.response()?.data?.recordCourse
        // The text comes from the course in the response when it has one, otherwise from the
        // state's lessonDesc.
        AiLessonIntroduceItemModel()
            .withModelId("introduce")
            .desc(course?.getLessonDes() ?: state.lessonDesc)
            .addTo(this)
        // index is the lesson's place in state.list without the introduction row, and the video
        // page opens at it; a lesson without an id gets one from it, so the fourth lesson becomes
        // "lesson3".
        state.list.forEachIndexed { index, lesson ->
            AiLessonItemModel()
                .withModelId(lesson.id ?: "lesson$index")
                .index(lesson.lessonIndex.toString())
                .name(lesson.title ?: "")
                .subList(lesson.moduleList ?: emptyList())
                .moduleClickListener(AiLessonItem.OnModuleClickListener {
                    // Every module of a lesson opens the same lesson index; nothing of the tapped
                    // module is passed on.
                    AiRecordVideoActivity.start(this@AiLessonListActivity, courseName, courseId, courseType, index)
                })
                .addTo(this)
        }
    }

    private fun showWeChatDialog(state: AiLessonListState) {
        // Because the course is stored before the dialog shows, a dialog that is closed or never
        // seen still counts as shown.
        if (viewModel.isCourseStored(courseId)) return
        viewModel.storeCourse(courseId)
        // wxInfo fields that are missing show as empty text or an empty image url.
        WeChatDialog.Builder()
            .setTitle(state.wxInfo.title ?: "")
            .setContent(state.wxInfo.description ?: "")
            .setImageUrl(state.wxInfo.qrCodeUri ?: "")
            .build(this)
            .show()
    }
}
