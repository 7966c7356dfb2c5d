package com.dalridex.live.calculate.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.airbnb.mvrx.viewModel
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.viewmodel.CalculateResultViewModel
import com.dalridex.live.ui.ListFrameActivity

/**
 * A round's result: right answers of all, then every quiz with the answer given. The footer opens
 * the checkpoint's leaderboard.
 */
class CalculateResultActivity : ListFrameActivity() {

    companion object {
        private const val KEY_INTERACTION_ID = "interaction_id"
        private const val KEY_NEED_ANIM = "need_anim"

        fun launch(context: Context, interactionId: String, needAnim: Boolean) {
            start(context, Intent(context, CalculateResultActivity::class.java)
                .putExtra(KEY_INTERACTION_ID, interactionId).putExtra(KEY_NEED_ANIM, needAnim))
        }
    }

    private val viewModel: CalculateResultViewModel by viewModel()

    override val titleRes = R.string.calculate_result_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.subscribe(this) { state ->
            val detail = state.interactionDetailData
            header().text = if (detail == null) "" else "${detail.checkpointName ?: ""}  ${detail.rightCount}/${detail.quizCount}"
            findViewById<TextView>(R.id.calcFooter).apply {
                setText(R.string.calculate_rank_title)
                setOnClickListener { detail?.checkpointId?.let { CalculateRankListActivity.launch(this@CalculateResultActivity, it) } }
            }
            setRows(state.interactionDetailSingleList.map { "${it.question} = ${it.result}  ${if (it.answer) "✓" else "✗"}" to null })
        }
        viewModel.fetchInteractionDetail(intent.getStringExtra(KEY_INTERACTION_ID) ?: "")
    }
}
