package com.dalridex.live.calculate.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.viewModel
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.view.ResultItemViewModel
import com.dalridex.live.calculate.viewmodel.CalculateResultViewModel
import com.dalridex.live.ui.ListFrameActivity

/**
 * A round's result: right answers of all, then every quiz with the answer given, two a row. The footer opens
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
        val list = EpoxyRecyclerView(this).apply { layoutManager = LinearLayoutManager(this@CalculateResultActivity) }
        findViewById<LinearLayout>(R.id.calcList).addView(list)
        viewModel.subscribe(this) { state ->
            val detail = state.interactionDetailData
            header().text = if (detail == null) "" else "${detail.checkpointName ?: ""}  ${detail.rightCount}/${detail.quizCount}"
            findViewById<TextView>(R.id.calcFooter).apply {
                setText(R.string.calculate_rank_title)
                setOnClickListener { detail?.checkpointId?.let { CalculateRankListActivity.launch(this@CalculateResultActivity, it) } }
            }
            list.withModels {
                // Two quizzes a row; a row with one quiz hides its second half.
                state.interactionDetailDoubleList.forEachIndexed { index, group ->
                    val second = group.secondItemData
                    val model = ResultItemViewModel()
                    model.id("result_row_$index")
                    model.firstItemQuestion(group.firstItemData.question)
                        .firstItemResult(group.firstItemData.result)
                        .firstItemAnswer(group.firstItemData.answer)
                        .secondItemVisible(second != null)
                    if (second != null) {
                        model.secondItemQuestion(second.question).secondItemResult(second.result).secondItemAnswer(second.answer)
                    }
                    model.addTo(this)
                }
            }
        }
        viewModel.fetchInteractionDetail(intent.getStringExtra(KEY_INTERACTION_ID) ?: "")
    }
}
