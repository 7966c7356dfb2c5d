package com.dalridex.live.evaluation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.mvrx.viewModel
import com.dalridex.live.biz_api.evaluation_api.EvaluationApiDelegate
import com.dalridex.live.evaluation.R
import com.dalridex.live.evaluation.viewmodel.SubjectEvaluationViewModel
import com.dalridex.live.ui.ListFrameActivity

/**
 * The subject evaluations of a level: the header shows the level (tapping it moves to the next
 * one), each evaluation opens its web evaluation page, or its report once one exists.
 */
class SubjectEvaluationListActivity : ListFrameActivity() {

    companion object {
        private const val KEY_COURSE_ID = "course_id"

        fun launch(context: Context) {
            start(context, Intent(context, SubjectEvaluationListActivity::class.java))
        }
    }

    private val viewModel: SubjectEvaluationViewModel by viewModel()

    override val titleRes = R.string.evaluation_subject_title

    private var shownLevel: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val courseId = intent.getStringExtra(KEY_COURSE_ID) ?: ""
        viewModel.subscribe(this) { state ->
            val levels = state.levelList.orEmpty()
            val selected = state.selectedLevel
            header().text = selected?.let { getString(R.string.evaluation_subject_level, it.level) } ?: ""
            header().setOnClickListener {
                if (levels.isNotEmpty()) viewModel.selectLevel((levels.indexOf(selected) + 1) % levels.size)
            }
            // A newly selected level loads its evaluations.
            if (selected != null && selected.level != shownLevel) {
                shownLevel = selected.level
                viewModel.pullEvaluationList(selected.level, courseId)
            }
            val focus = state.focusHelper?.curEvaluationFocusIndex ?: -1
            setRows(state.subjectEvaluationListData?.evaluationList.orEmpty().mapIndexed { index, eval ->
                ((if (index == focus) "> " else "") + (eval.title ?: "")) to {
                    viewModel.setFocusIndexes(index, state.focusHelper?.curCourseFocusIndex ?: -1)
                    if (eval.hasReport) {
                        EvaluationApiDelegate.launchEvalReport(this, eval.title ?: "", eval.id ?: "", eval.cocosUrl ?: "",
                            eval.type, eval.status, eval.hasReport, eval.grade)
                    } else {
                        EvaluationApiDelegate.launchEvalPage(this, eval.title ?: "", eval.id ?: "", eval.cocosUrl ?: "",
                            eval.type, eval.status, eval.hasReport, eval.grade, 0)
                    }
                }
            })
        }
        viewModel.getTag2()
    }
}
