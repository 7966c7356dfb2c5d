package com.dalridex.live.result_page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.dalridex.live.result_page.util.initBtn
import com.dalridex.live.result_page.view.ResultItemModel
import com.dalridex.live.result_page.viewmodel.ClassModuleReportViewModel
import com.dalridex.live.result_page.viewmodel.CommonResultState
import com.dalridex.live.result_page_api.ClassType

/**
 * The result page of a study module with content (the homework result): the stars the finish
 * gained (when the page has its data key), and the module's report for the class: the star
 * balance, one ResultItem a quiz (right or wrong) and the report's study buttons.
 */
class ResultWithContentActivity : CommonResultActivity() {

    companion object {
        fun launchResultWithContent(context: Context, uniqueDataKey: String, classType: ClassType, classId: String,
                                    unitIndex: Int, lessonIndex: Int) {
            start(context, Intent(context, ResultWithContentActivity::class.java), uniqueDataKey, classId, classType,
                unitIndex, lessonIndex)
        }
    }

    override val resultPageType = ResultPageType.RESULT_PAGE_WITH_CONTENT

    private val reportViewModel: ClassModuleReportViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rows = findViewById<EpoxyRecyclerView>(R.id.rvResultItems)
        rows.visibility = View.VISIBLE
        rows.layoutManager = GridLayoutManager(this, 5)
        reportViewModel.subscribe(this) { state ->
            findViewById<TextView>(R.id.tvBalanceStarCount).text = state.rewardCount?.toString().orEmpty()
            findViewById<View>(R.id.layoutBalanceStar).visibility = if (state.response is Success) View.VISIBLE else View.GONE
            state.leftButton?.initBtn(findViewById(R.id.tvLeftButton), this, "result_page", null)
            state.rightButton?.initBtn(findViewById(R.id.tvRightButton), this, "result_page", null)
            rows.withModels {
                state.homeworkReport?.homeworkQuizList?.forEachIndexed { index, quiz ->
                    ResultItemModel().setNumbers(index).setText((index + 1).toString()).setResult(quiz.isCorrect == 1).addTo(this)
                }
            }
        }
        // The homework plug-in hands the module type on in the unit index's place.
        reportViewModel.loadReport(intent.getStringExtra(KEY_CLASS_ID) ?: "", intent.getIntExtra(KEY_UNIT_INDEX, 0))
    }

    /** The finish's gained stars only; the balance and buttons come from the report. */
    override fun render(state: CommonResultState) {
        if (state.resultResponse is Success) {
            findViewById<TextView>(R.id.tvGainStarCount).text = state.gainStarCount.toString()
            findViewById<View>(R.id.layoutGainStar).visibility = View.VISIBLE
        }
    }
}
