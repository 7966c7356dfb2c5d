package com.dalridex.live.calculate.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.mvrx.viewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.controller.CalculateRecordController
import com.dalridex.live.calculate.viewmodel.CalculateRecordViewModel
import com.dalridex.live.ui.ListFrameActivity

/**
 * Past rounds by day, two to a row; a round opens its result page. The list's footer loads the
 * next page.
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
        footer().visibility = android.view.View.GONE
        // Day headers and pairs of rounds come from the module's record controller; its footer
        // loads the next page when it scrolls into view.
        val controller = CalculateRecordController(viewModel)
        findViewById<android.widget.LinearLayout>(R.id.calcList).addView(EpoxyRecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@CalculateRecordActivity)
            setController(controller)
        })
        viewModel.subscribe(this) { controller.requestModelBuild() }
        viewModel.loadRecords(true)
    }
}
