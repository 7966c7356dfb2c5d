package com.dalridex.live.calculate.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.mvrx.viewModel
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.viewmodel.CalculateRecordViewModel
import com.dalridex.live.ui.ListFrameActivity

/**
 * Past rounds by day; a round opens its result page. The footer loads the next page.
 */
class CalculateRecordActivity : ListFrameActivity() {

    companion object {
        fun launch(context: Context) {
            start(context, Intent(context, CalculateRecordActivity::class.java))
        }
    }

    private val viewModel: CalculateRecordViewModel by viewModel()

    override val titleRes = R.string.calculate_record_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<android.widget.TextView>(R.id.calcFooter).apply {
            setText(R.string.calculate_record_more)
            setOnClickListener { viewModel.loadRecords(false) }
        }
        viewModel.subscribe(this) { state ->
            setRows(state.list.flatMap { item ->
                if (item.isHeader) listOf(item.createTimeDesc to null)
                else listOfNotNull(item.first, item.second).map { summary ->
                    "${summary.checkpointName ?: ""}  ${summary.rightCount}/${summary.quizCount}" to
                        { CalculateResultActivity.launch(this, summary.interactionId ?: "", false) }
                }
            })
        }
        viewModel.loadRecords(true)
    }
}
