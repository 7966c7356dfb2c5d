package com.dalridex.live.evaluation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.mvrx.viewModel
import com.dalridex.live.biz_api.evaluation_api.EvaluationApiDelegate
import com.dalridex.live.evaluation.R
import com.dalridex.live.evaluation.viewmodel.EntranceEvaluationViewModel
import com.dalridex.live.ui.ListFrameActivity

/**
 * The entrance evaluations (type 3). An evaluation with a report opens its report, any other the
 * evaluation's start page.
 */
class EntranceEvaluationListActivity : ListFrameActivity() {

    companion object {
        fun launch(context: Context) {
            start(context, Intent(context, EntranceEvaluationListActivity::class.java))
        }
    }

    private val viewModel: EntranceEvaluationViewModel by viewModel()

    override val titleRes = R.string.evaluation_entrance_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.subscribe(this) { state ->
            setRows(state.evaluationList.orEmpty().mapIndexed { index, eval ->
                val mark = if (index == state.curFocusIndex) "▶ " else ""
                "$mark${eval.title ?: ""}" to {
                    viewModel.setFocusIndex(index)
                    if (eval.hasReport) {
                        EvaluationApiDelegate.launchEntranceEvalReport(this, eval.id ?: "", eval.type, eval.grade.toString())
                    } else {
                        StartEvaluationActivity.launch(this, eval.id ?: "", eval.type, eval.grade.toString())
                    }
                }
            })
        }
        viewModel.getTag2()
    }
}
