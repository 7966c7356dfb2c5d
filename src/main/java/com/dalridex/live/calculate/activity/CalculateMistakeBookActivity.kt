package com.dalridex.live.calculate.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.airbnb.mvrx.viewModel
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.viewmodel.MistakeBookViewModel
import com.dalridex.live.ui.ListFrameActivity

/**
 * The mistake book: wrong answers by day. The header toggles edit mode; in edit mode a row
 * toggles its selection and the footer deletes the selected mistakes.
 */
class CalculateMistakeBookActivity : ListFrameActivity() {

    companion object {
        fun launch(context: Context) {
            start(context, Intent(context, CalculateMistakeBookActivity::class.java))
        }
    }

    private val viewModel: MistakeBookViewModel by viewModel()

    override val titleRes = R.string.calculate_mistake_book_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val footer = findViewById<TextView>(R.id.calcFooter)
        footer.setText(R.string.calculate_mistake_book_delete)
        footer.setOnClickListener { viewModel.deleteSelectedMistakes() }
        viewModel.subscribe(this) { state ->
            header().setText(if (state.showCheckBox) R.string.calculate_mistake_book_done else R.string.calculate_mistake_book_edit)
            header().setOnClickListener { viewModel.setEditMode(!state.showCheckBox) }
            val rows = ArrayList<Pair<String, (() -> Unit)?>>()
            state.mistakeGroupList.forEachIndexed { groupIndex, group ->
                group.outcomes.forEachIndexed { index, item ->
                    val mark = if (state.showCheckBox) (if (item.selected) "[x] " else "[ ] ") else ""
                    rows.add("$mark${item.quiz?.content ?: ""} = ${item.result ?: ""}" to
                        (if (state.showCheckBox) { { viewModel.setOutcomeSelected(groupIndex, index, !item.selected) } } else null))
                }
            }
            setRows(rows)
        }
        viewModel.fetchMistakes(true)
    }
}
