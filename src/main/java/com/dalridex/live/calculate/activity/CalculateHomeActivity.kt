package com.dalridex.live.calculate.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.airbnb.mvrx.viewModel
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.viewmodel.CalculateHomeViewModel
import com.dalridex.live.ui.ListFrameActivity

/**
 * The checkpoints of the current scene; an unlocked one starts a round. Record and mistake book
 * open from the header.
 */
class CalculateHomeActivity : ListFrameActivity() {

    companion object {
        fun launch(context: Context) {
            start(context, Intent(context, CalculateHomeActivity::class.java))
        }
    }

    private val viewModel: CalculateHomeViewModel by viewModel()

    override val titleRes = R.string.calculate_home_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        header().setText(R.string.calculate_record_title)
        header().setOnClickListener {
            viewModel.onButtonClick("record")
            CalculateRecordActivity.launch(this)
        }
        findViewById<TextView>(R.id.calcFooter).apply {
            setText(R.string.calculate_mistake_book_title)
            setOnClickListener {
                viewModel.onButtonClick("mistake_book")
                CalculateMistakeBookActivity.launch(this@CalculateHomeActivity)
            }
        }
        viewModel.subscribe(this) { state ->
            setRows(state.curItemList.map { item ->
                val checkpoint = item.checkpoint
                val text = "${checkpoint.order}. ${checkpoint.name ?: ""}  ★${item.starCount}"
                text to (if (viewModel.isUnlocked(checkpoint)) {
                    { CalculateAnswerActivity.launch(this, checkpoint.checkpointId ?: "", "home") }
                } else null)
            })
        }
        viewModel.start()
    }

    /** The list is fetched again each time the page shows, so a round just played moves the current checkpoint on. */
    override fun onResume() {
        super.onResume()
        viewModel.fetchList()
        viewModel.resume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.stop()
    }
}
