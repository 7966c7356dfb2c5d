/*
 * Shows the class module report held by PaperHomeworkViewModel. launch puts the class id, module
 * type and entry point into the intent, and onCreate wires the views, subscribes to the state and
 * asks the view model to fetch the report. Each state change redraws the title, the general
 * comment, the row of numbered quiz chips and the selected quiz's review. A chip click goes back
 * through selectQuiz, and the new state redraws the chips with the new selection.
 */
package com.dalridex.live.lecturer.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.viewModel
import com.dalridex.live.lecturer.R
import com.dalridex.live.lecturer.epoxyview.LecturerNumberViewModel
import com.dalridex.live.lecturer.viewmodel.PaperHomeworkState
import com.dalridex.live.lecturer.viewmodel.PaperHomeworkViewModel
import com.dalridex.live.result_page_api.ResultPageDelegate

/**
 * The teacher's review of a class's homework: title, general comment and one number chip per
 * quiz; the selected quiz's review shows below, the report's study buttons at the bottom. Module
 * 909 is the lecturer page, 908 the paper homework page.
 */
class LecturerActivity : AppCompatActivity() {

    companion object {
        const val KEY_CLASS_ID = "class_id"
        const val KEY_MODULE_TYPE = "module_type"
        const val KEY_ENTER_FROM = "enter_from"

        fun launch(context: Context, classId: String, moduleType: Int, enterFrom: String) {
            val intent = Intent(context, LecturerActivity::class.java)
                .putExtra(KEY_CLASS_ID, classId)
                .putExtra(KEY_MODULE_TYPE, moduleType)
                .putExtra(KEY_ENTER_FROM, enterFrom)
            // An activity started from a context that is not an Activity, such as the application
            // context, needs the new task flag. Started from an Activity, the page joins that
            // activity's task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val viewModel: PaperHomeworkViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lecturer_activity)
        findViewById<TextView>(R.id.lecturerBack).setOnClickListener { finish() }
        findViewById<EpoxyRecyclerView>(R.id.lecturerNumbers).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewModel.subscribe(this) { render(it) }
        // This runs only when studyButtonList changes. The row is emptied first so buttons do not
        // pile up over repeated loads, then one inflated TextView is added per button.
        viewModel.selectSubscribe(this, PaperHomeworkState::studyButtonList) { buttons ->
            val row = findViewById<LinearLayout>(R.id.lecturerButtons)
            row.removeAllViews()
            buttons.forEach { button ->
                val view = LayoutInflater.from(this).inflate(R.layout.lecturer_study_button, row, false) as TextView
                ResultPageDelegate.initStudyButton(button, view, this, "lecturer", null)
                row.addView(view)
            }
        }
        // A missing class id becomes an empty string. A missing module type becomes 909, which
        // selects the lecturer report.
        viewModel.fetchReport(intent.getStringExtra(KEY_CLASS_ID) ?: "", intent.getIntExtra(KEY_MODULE_TYPE, 909))
    }

    private fun render(state: PaperHomeworkState) {
        findViewById<TextView>(R.id.lecturerTitle).text = state.classTitle
        findViewById<TextView>(R.id.lecturerComment).text = state.generalComment?.reviseContext ?: ""
        findViewById<EpoxyRecyclerView>(R.id.lecturerNumbers).withModels {
            state.quizList.forEachIndexed { index, _ ->
                LecturerNumberViewModel().setId(index.toLong())
                    .text((index + 1).toString())
                    .select(index == state.selectIndex)
                    .onItemClickListener(View.OnClickListener { viewModel.selectQuiz(index) })
                    .addTo(this)
            }
        }
        // getOrNull handles the empty quiz list, where selectIndex 0 has no item; the review text
        // is then empty.
        findViewById<TextView>(R.id.lecturerQuiz).text = state.quizList.getOrNull(state.selectIndex)?.reviseContext?.reviseContext ?: ""
    }
}
