package com.dalridex.live.evaluation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalridex.live.biz_api.evaluation_api.EvaluationApiDelegate
import com.dalridex.live.evaluation.R
import com.dalridex.live.evaluation.status2.EvalStatusPrefs
import com.dalridex.live.ui.ListFrameActivity

/**
 * Before an evaluation: the first visit of a level shows the guide line; "start" opens the Lego
 * evaluation page, "take photo" the paper evaluation's camera page.
 */
class StartEvaluationActivity : ListFrameActivity() {

    companion object {
        private const val KEY_EVAL_ID = "eval_id"
        private const val KEY_EVAL_TYPE = "eval_type"
        private const val KEY_EVAL_LEVEL = "eval_level"

        fun launch(context: Context, evalId: String, type: Int, evalLevel: String) {
            start(context, Intent(context, StartEvaluationActivity::class.java)
                .putExtra(KEY_EVAL_ID, evalId).putExtra(KEY_EVAL_TYPE, type).putExtra(KEY_EVAL_LEVEL, evalLevel))
        }
    }

    override val titleRes = R.string.evaluation_start_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val evalId = intent.getStringExtra(KEY_EVAL_ID) ?: ""
        val type = intent.getIntExtra(KEY_EVAL_TYPE, 0)
        val level = intent.getStringExtra(KEY_EVAL_LEVEL) ?: ""
        if (EvalStatusPrefs.isFirstIntoStartEval(level)) {
            header().setText(R.string.evaluation_start_guide)
            EvalStatusPrefs.setFirstIntoStartEval(false, level)
        }
        setRows(listOf(
            getString(R.string.evaluation_start_button) to { EvaluationApiDelegate.launchEvalLegoPage(this, evalId, type, level) },
            getString(R.string.evaluation_take_photo_button) to { TakePhotoWithPPHActivity.launch(this, level, evalId, type) }
        ))
    }
}
