package com.dalridex.live.calculate.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.dalridex.live.calculate.CalculateCallback
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.data.GuideTracker
import com.dalridex.live.calculate.epoxyview.QuestionItemViewModel
import com.dalridex.live.calculate.view.HandWriteGuideView
import com.dalridex.live.calculate.view.NumberKeyboardView
import com.dalridex.live.calculate.view.ScaleRecyclerView
import com.dalridex.live.calculate.viewmodel.CalculateViewModel
import com.dalridex.live.handwrite.HandwriteCallback
import com.dalridex.live.handwrite.HandwritingView
import com.dalridex.live.handwrite.model.RecogniseResult

/**
 * One round of a checkpoint: the quizzes in a list whose top row is the current one, answered on
 * the hand-writing board or, switched to, the number keyboard; an answer is taken once the input
 * pauses. The row shows right or wrong for a moment, then a right answer goes on to the next quiz
 * and a wrong one asks the quiz again; when the round is finished the result page opens. The
 * first round shows the hand-writing guide.
 */
class CalculateAnswerActivity : AppCompatActivity() {

    companion object {
        private const val KEY_CHECK_POINT_ID = "check_point_id"
        private const val KEY_ENTER_FROM = "enter_from"
        /** How long a judged answer stays on its row. */
        private const val JUDGE_SHOW_MILLIS = 800L
        /** Blank rows after the quizzes, so the last one can scroll to the top. */
        private const val FOOTER_ROWS = 2

        fun launch(context: Context, checkPointId: String, enterFrom: String) {
            val intent = Intent(context, CalculateAnswerActivity::class.java)
                .putExtra(KEY_CHECK_POINT_ID, checkPointId).putExtra(KEY_ENTER_FROM, enterFrom)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val viewModel: CalculateViewModel by viewModel()

    /** The answer being written or typed for the current quiz. */
    private var input = ""
    /** Answers judged so far; a judged answer shows on its row until its page is done. */
    private var judgedTimes = 0
    private var judging = false
    private var shownPosition = 0
    private var lastWriteTime = 0L
    private var resultOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calculate_activity_answer)
        val list = findViewById<ScaleRecyclerView>(R.id.answerQuestionList)
        val keyboard = findViewById<NumberKeyboardView>(R.id.answerKeyboard)
        val handwriting = findViewById<HandwritingView>(R.id.answerHandwriting)
        val switchInput = findViewById<TextView>(R.id.answerSwitchInput)
        findViewById<View>(R.id.answerBack).setOnClickListener { finish() }
        findViewById<View>(R.id.answerSkip).setOnClickListener {
            withState(viewModel) { if (it.canSkip && it.enableInput && !judging) viewModel.questionSystem?.skipQuestion() }
        }
        switchInput.setOnClickListener { withState(viewModel) { viewModel.setHandWrite(!it.isHandWrite) } }

        list.layoutManager = LinearLayoutManager(this)
        list.withModels {
            val state = withState(viewModel) { it }
            state.questionList.forEachIndexed { index, quiz ->
                val outcome = state.resultList.firstOrNull { it.quiz?.id == quiz.id }
                val current = index == state.currentQuestionPosition && !state.isCheckPointFinish
                QuestionItemViewModel()
                    .id("quiz $index")
                    .content("${quiz.content ?: ""}=")
                    .result(if (current) input else outcome?.result ?: "")
                    .showQuestionMark(current)
                    .hasJudge(if (current) judging else outcome != null)
                    .right(if (current) state.switchToNext else outcome?.skipQuiz != 1 && outcome?.quizCount == 1L)
                    .addTo(this)
            }
            if (state.questionList.isNotEmpty()) {
                repeat(FOOTER_ROWS) { QuestionItemViewModel().id("footer $it").footer(true).addTo(this) }
            }
        }

        keyboard.inputStatusCallback = object : CalculateCallback {
            override fun onClose() {}

            override fun onTimeUpdate(timeInMills: Long) {
                viewModel.questionSystem?.onInputFinished(timeInMills)
            }

            override fun onTitleChanged(title: String) {
                if (title.isNotEmpty()) viewModel.questionSystem?.onAnswerRecognized(title)
            }

            override fun onSubtitleChanged(subtitle: String) {
                showInput(subtitle)
            }
        }
        handwriting.onWritingListener = object : HandwriteCallback {
            override fun onProgress(progress: Long) {
                lastWriteTime = progress
            }

            /** Nothing recognised leaves the quiz open for another try. */
            override fun onResult(result: RecogniseResult) {
                if (result.text.isEmpty()) return
                showInput(result.text)
                viewModel.questionSystem?.onInputFinished(lastWriteTime)
                viewModel.questionSystem?.onAnswerRecognized(result.text)
            }
        }

        viewModel.subscribe(this) { state ->
            val inputOpen = state.enableInput && !judging
            keyboard.setInputEnable(inputOpen)
            handwriting.fingerEnable = inputOpen
            keyboard.visibility = if (state.isHandWrite) View.GONE else View.VISIBLE
            handwriting.visibility = if (state.isHandWrite) View.VISIBLE else View.GONE
            switchInput.setText(if (state.isHandWrite) R.string.calculate_answer_to_keyboard else R.string.calculate_answer_to_handwrite)
            if (state.questionCount > 0) {
                findViewById<TextView>(R.id.answerProgress).text = getString(R.string.calculate_answer_progress,
                    (state.currentQuestionPosition + 1).coerceAtMost(state.questionCount), state.questionCount)
            }
            if (state.questionList.isNotEmpty()) viewModel.startAnswer()
            if (state.currentAnswerTimes > judgedTimes) {
                judgedTimes = state.currentAnswerTimes
                judging = true
                list.postDelayed({ onJudgeShown(state.switchToNext) }, JUDGE_SHOW_MILLIS)
            }
            if (state.currentQuestionPosition > shownPosition) {
                shownPosition = state.currentQuestionPosition
                list.scrollToNextItem()
            }
            list.requestModelBuild()
            if (state.isCheckPointFinish && state.interactionId.isNotEmpty() && !resultOpened) {
                resultOpened = true
                CalculateResultActivity.launch(this, state.interactionId, true)
                finish()
            }
        }
        if (!GuideTracker.isGuideShown()) {
            val guide = findViewById<HandWriteGuideView>(R.id.answerGuide)
            guide.visibility = View.VISIBLE
            guide.post { guide.show(handwriting, switchInput, null) }
        }
        viewModel.enterCheckpoint(intent.getStringExtra(KEY_CHECK_POINT_ID) ?: "")
    }

    private fun showInput(text: String) {
        input = text
        viewModel.questionSystem?.onInputChanged(text)
        findViewById<ScaleRecyclerView>(R.id.answerQuestionList).requestModelBuild()
    }

    /** A right answer goes on to the next quiz, a wrong one opens the same quiz again. */
    private fun onJudgeShown(right: Boolean) {
        judging = false
        input = ""
        val system = viewModel.questionSystem ?: return
        if (right) system.onCorrectPageDone() else system.onWrongPageDone()
    }
}
