package com.dalridex.live.calculate.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.util.DateFormatter
import com.dalridex.live.calculate.view.MistakeBookItemView
import com.dalridex.live.calculate.view.MistakeBookItemViewModel
import com.dalridex.live.calculate.viewmodel.MistakeBookViewModel
import com.dalridex.live.calculate.viewmodel.TagItem
import com.dalridex.live.ui.ListFrameActivity

/**
 * The mistake book: wrong answers by day, one row a day. The header toggles edit mode; in edit
 * mode a day's title selects the whole day, a tag toggles one mistake and the footer deletes the
 * selected mistakes.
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
        val list = EpoxyRecyclerView(this).apply { layoutManager = LinearLayoutManager(this@CalculateMistakeBookActivity) }
        findViewById<LinearLayout>(R.id.calcList).addView(list)
        viewModel.subscribe(this) { state ->
            header().setText(if (state.showCheckBox) R.string.calculate_mistake_book_done else R.string.calculate_mistake_book_edit)
            header().setOnClickListener { viewModel.setEditMode(!state.showCheckBox) }
            list.withModels {
                state.mistakeGroupList.forEach { group ->
                    // A row keeps the listeners it was first bound with while it shows the same day,
                    // and days before it can be deleted, so the day's place is read when tapped.
                    val groupIndex = { withState(viewModel) { s -> s.mistakeGroupList.indexOfFirst { it.dayTs == group.dayTs } } }
                    val model = MistakeBookItemViewModel()
                    model.id("mistake_day_${group.dayTs}")
                    model.itemList(group.outcomes.map { TagItem(it.quiz?.content ?: "", it.result ?: "", it.selected) })
                        .title(DateFormatter.instance.format(group.dayTs))
                        .showCheckBox(state.showCheckBox)
                        .allSelect(group.allSelected)
                        .titleClickListener(OnModelClickListener<MistakeBookItemViewModel, MistakeBookItemView> { _, _, _, _ ->
                            viewModel.toggleGroupSelection(groupIndex())
                        })
                        .tagSelectListener(object : MistakeBookItemView.TagSelectListener {
                            override fun onTagSelected(index: Int, selected: Boolean) {
                                viewModel.setOutcomeSelected(groupIndex(), index, selected)
                            }
                        })
                        .addTo(this)
                }
            }
        }
        viewModel.fetchMistakes(true)
    }
}
