package com.dalridex.live.calculate.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.airbnb.mvrx.viewModel
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.viewmodel.CalculateViewModel
import com.dalridex.live.ui.ListFrameActivity

/**
 * One round of a checkpoint: the current quiz, the typed answer and the keys 0-9, clear, submit
 * and skip. A right answer goes on to the next quiz, a wrong one asks the quiz again; when the
 * round is finished the result page opens.
 */
class CalculateAnswerActivity : ListFrameActivity() {

    companion object {
        private const val KEY_CHECK_POINT_ID = "check_point_id"
        private const val KEY_ENTER_FROM = "enter_from"

        fun launch(context: Context, checkPointId: String, enterFrom: String) {
            start(context, Intent(context, CalculateAnswerActivity::class.java)
                .putExtra(KEY_CHECK_POINT_ID, checkPointId).putExtra(KEY_ENTER_FROM, enterFrom))
        }
    }

    private val viewModel: CalculateViewModel by viewModel()

    override val titleRes = R.string.calculate_answer_title

    private var input = ""
    private var resultShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val keys = (0..9).map { it.toString() to { type(it.toString()) } } +
            listOf(getString(R.string.calculate_keyboard_clear) to { input = ""; showInput() },
                getString(R.string.calculate_answer_submit) to { submit() },
                getString(R.string.calculate_answer_skip) to { viewModel.questionSystem?.skipQuestion(); Unit })
        setRows(keys.map { (text, click) -> text to click })
        findViewById<TextView>(R.id.calcFooter).setOnClickListener {
            if (resultShown) {
                resultShown = false
                val right = com.airbnb.mvrx.withState(viewModel) { it.switchToNext }
                if (right) viewModel.questionSystem?.onCorrectPageDone() else viewModel.questionSystem?.onWrongPageDone()
            }
        }
        viewModel.subscribe(this) { state ->
            val quiz = state.questionList.getOrNull(state.currentQuestionPosition)
            header().text = if (quiz == null) "" else "${state.currentQuestionPosition + 1}/${state.questionCount}  ${quiz.content ?: ""}"
            if (state.questionList.isNotEmpty()) viewModel.startAnswer()
            if (state.isCheckPointFinish && state.interactionId.isNotEmpty()) {
                CalculateResultActivity.launch(this, state.interactionId, true)
                finish()
            }
        }
        viewModel.enterCheckpoint(intent.getStringExtra(KEY_CHECK_POINT_ID) ?: "")
    }

    private fun type(key: String) {
        if (resultShown) return
        input += key
        viewModel.questionSystem?.onInputChanged(input)
        showInput()
    }

    private fun showInput() {
        findViewById<TextView>(R.id.calcFooter).text = input
    }

    /** Submits the typed answer; the footer then shows right or wrong and a tap goes on. */
    private fun submit() {
        val system = viewModel.questionSystem ?: return
        if (resultShown) return
        system.onInputFinished(System.currentTimeMillis())
        val answered = input
        input = ""
        val quiz = com.airbnb.mvrx.withState(viewModel) { it.questionList.getOrNull(it.currentQuestionPosition) }
        system.onAnswerRecognized(answered)
        resultShown = true
        findViewById<TextView>(R.id.calcFooter).setText(
            if (quiz?.answer == answered) R.string.calculate_answer_right else R.string.calculate_answer_wrong)
    }
}
