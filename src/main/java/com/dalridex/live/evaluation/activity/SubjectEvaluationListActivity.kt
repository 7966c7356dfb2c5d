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
 * The subject evaluations: each opens its web evaluation page, or its report once one exists.
 */
class SubjectEvaluationListActivity : ListFrameActivity() {

    companion object {
        fun launch(context: Context) {
            start(context, Intent(context, SubjectEvaluationListActivity::class.java))
        }
    }

    private val viewModel: SubjectEvaluationViewModel by viewModel()

    override val titleRes = R.string.evaluation_subject_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.subscribe(this) { state ->
            setRows(state.evaluationList.orEmpty().map { eval ->
                (eval.title ?: "") to {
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
        viewModel.fetchList()
    }
}
