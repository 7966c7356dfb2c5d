/*
 * Runs a checkpoint round over a fixed list of quizzes, one at a time, and builds one outcome
 * record per quiz. start loads the first quiz. Outside input then arrives through onInputChanged,
 * onInputFinished and onAnswerRecognized, and a recognized answer is judged and reported to the
 * listeners. The page replies through the QuestionEventListener callbacks: a correct page
 * advances, a wrong page retries the same quiz, and a skip marks the outcome and advances. All of
 * these share the index, counters, current outcome and start time, so calls must follow that
 * order, and the list must be non-empty because start indexes it directly.
 */
package com.dalridex.live.calculate.question

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.dalridex.live.calculate.viewmodel.CalculateViewModel.QuestionEventListener
import com.dalridex.live.settings_api.NpySettingsDelegate
import com.dallaren.android.log.LogDelegator

// 计算关卡题目管理类
class QuestionSystem(
    private val questionList: List<Pb_NpyApiCommon.CheckpointQuiz>
) : QuestionEventListener {
    interface ProgressListener {
        fun onQuestionReady(index: Int)
        fun onInputStateChanged(questionIndex: Int, result: String)
        fun onInputClosed()
        fun onProgressUpdated(correct: Int, answered: Int)
    }

    interface AnswerResultListener {
        fun onCorrectAnswer(questionIndex: Int)
        fun onWrongAnswer(questionIndex: Int)
    }

    interface OutcomeListener {
        fun onQuizSwitched(quiz: Pb_NpyApiCommon.CheckpointQuiz)
        fun onOutcomeReady(outcome: Pb_NpyApiCommon.CheckpointQuizOutcome)
        fun onAllFinished(outcomes: List<Pb_NpyApiCommon.CheckpointQuizOutcome>)
        fun onQuizRetry(quiz: Pb_NpyApiCommon.CheckpointQuiz)
    }

    /**
     * Index into questionList; after the last advance it equals questionList.size.
     */
    private var currentIndex = 0
    private var correctCount = 0
    /**
     * Counts every submission, retries included: wrong, wrong, then right on one quiz adds 3 here
     * and 1 to correctCount.
     */
    private var answeredCount = 0
    private var currentQuiz: Pb_NpyApiCommon.CheckpointQuiz? = null
    private var currentOutcome: Pb_NpyApiCommon.CheckpointQuizOutcome? = null
    /**
     * One entry per loaded quiz, in load order; retries reuse the same entry.
     */
    private val outcomes = mutableListOf<Pb_NpyApiCommon.CheckpointQuizOutcome>()
    /**
     * Reset on each load and retry, so each duration measures a single attempt.
     */
    private var startTime = 0L

    private var answerListener: AnswerResultListener? = null
    private var progressListener: ProgressListener? = null
    private var outcomeListener: OutcomeListener? = null

    companion object {
        /**
         * Read once, when the companion object is initialized.
         */
        private val keyboardMaxLength = NpySettingsDelegate.calculateAnswerConfig.keyboard_input_max_length
    }

    fun setProgressListener(listener: ProgressListener?) {
        progressListener = listener
    }

    fun setAnswerListener(listener: AnswerResultListener?) {
        answerListener = listener
    }

    fun setOutcomeListener(listener: OutcomeListener?) {
        outcomeListener = listener
    }

    fun start() {
        LogDelegator.i("QuestionSystem", "开始计算闯关")
        loadCurrentQuiz()
    }

    private fun advance() {
        // Incremented before the check, so the final advance leaves currentIndex one past the last
        // quiz.
        currentIndex++
        if (hasMoreQuiz()) {
            LogDelegator.i("QuestionSystem", "开始切换到下一题")
            nextQuestion()
        } else {
            LogDelegator.i("QuestionSystem", "没有题了，结束本关卡")
            finish()
        }
    }

    private fun loadCurrentQuiz() {
        currentQuiz = questionList[currentIndex]
        createOutcome()
        startInputTimer()
    }

    private fun hasMoreQuiz(): Boolean = currentIndex < questionList.size

    private fun createOutcome() {
        currentOutcome = Pb_NpyApiCommon.CheckpointQuizOutcome()
        // The same object is added to the list before its fields are set, so the values set below
        // are visible through outcomes.
        outcomes.add(currentOutcome!!)
        currentOutcome?.duration = 0L
        currentOutcome?.quizCount = 0L
        // Starts at 2; skipQuestion is the only place that sets it to 1.
        currentOutcome?.skipQuiz = 2
        currentOutcome?.result = ""
        currentOutcome?.quiz = currentQuiz
    }

    private fun startInputTimer() {
        startTime = System.currentTimeMillis()
        LogDelegator.i("QuestionSystem", "当前题目准备就绪, 允许用户输入并开始计时: $startTime")
        progressListener?.onQuestionReady(currentIndex)
    }

    private fun submitResult(result: String) {
        currentOutcome?.result = result
        LogDelegator.i("QuestionSystem", "用户本题作答完成, 关闭输入")
        // Incremented before judging so that onProgressUpdated receives the new total.
        answeredCount++
        progressListener?.onInputClosed()
        judge(result)
        progressListener?.onProgressUpdated(correctCount, answeredCount)
    }

    private fun judge(userAnswer: String) {
        LogDelegator.i("QuestionSystem", "判题: 用户答案: $userAnswer, 正确答案: ${currentQuiz?.answer}")
        // Exact string match; a null quiz never matches.
        if (userAnswer == currentQuiz?.answer) {
            correctCount++
            onCorrect()
        } else {
            onWrong()
        }
    }

    private fun onCorrect() {
        LogDelegator.i("QuestionSystem", "通知页面展示正确")
        // quizCount counts judged attempts, right or wrong alike.
        currentOutcome?.let { it.quizCount += 1 }
        answerListener?.onCorrectAnswer(currentIndex)
    }

    private fun onWrong() {
        LogDelegator.i("QuestionSystem", "通知页面展示错误")
        currentOutcome?.let { it.quizCount += 1 }
        answerListener?.onWrongAnswer(currentIndex)
    }

    private fun retry() {
        LogDelegator.i("QuestionSystem", "重试本题")
        // Keeps the current outcome and sends no onOutcomeReady, so the next attempt overwrites
        // result and adds to its duration.
        outcomeListener?.onQuizRetry(currentQuiz!!)
        startInputTimer()
    }

    private fun nextQuestion() {
        loadCurrentQuiz()
        // Fires after loadCurrentQuiz, so onQuestionReady reaches listeners before onQuizSwitched.
        outcomeListener?.onQuizSwitched(currentQuiz!!)
    }

    private fun finish() {
        outcomeListener?.onAllFinished(outcomes)
    }

    fun onAnswerRecognized(answer: String) {
        // With a limit of 4, "12345" is submitted as "1234".
        val userAnswer = if (answer.length > keyboardMaxLength) answer.substring(0, keyboardMaxLength) else answer
        LogDelegator.i("QuestionSystem", "用户作答识别完成, 答案为: $userAnswer")
        submitResult(userAnswer)
    }

    fun onInputChanged(result: String) {
        val userAnswer = if (result.length > keyboardMaxLength) result.substring(0, keyboardMaxLength) else result
        LogDelegator.i("QuestionSystem", "用户输入状态更新: $userAnswer")
        // Only forwards the truncated text; the outcome is not touched until a submission.
        progressListener?.onInputStateChanged(currentIndex, userAnswer)
    }

    fun onInputFinished(currentTime: Long) {
        val duration = currentTime - startTime
        LogDelegator.i("QuestionSystem", "输入完成, " +
                "当前时间: $currentTime, 当次作答开始时间: $startTime, 当次作答耗时: ${duration}ms")
        currentOutcome?.let { outcome ->
            outcome.duration += duration
            LogDelegator.i("QuestionSystem", "更新题目耗时, " +
                    "id: ${outcome.quiz.id}, duration: ${outcome.duration}")
        }
    }

    // 事件处理
    override fun skipQuestion() {
        // Uses the local clock rather than a caller-supplied time, measured from the last load or
        // retry.
        val currentTime = System.currentTimeMillis()
        val duration = currentTime - startTime
        LogDelegator.i("QuestionSystem", "用户点击跳过, 关闭输入, " +
                "当前时间: $currentTime, 当次作答开始时间: $startTime, 当次作答耗时: ${duration}ms")
        currentOutcome?.skipQuiz = 1
        currentOutcome?.let { outcome ->
            outcome.duration += duration
            LogDelegator.i("QuestionSystem", "跳过题目耗时, " +
                    "id: ${outcome.quiz.id}, duration: ${outcome.duration}")
            // Reported only when an outcome exists, but advance runs either way.
            outcomeListener?.onOutcomeReady(outcome)
        }
        advance()
    }

    override fun onCorrectPageDone() {
        LogDelegator.i("QuestionSystem", "正确答案页面处理完成, 开始下一题")
        // 1.上报本次输入结果
        currentOutcome?.let { o ->
            outcomeListener?.onOutcomeReady(o)
        }

        // 2. 执行剩余的流程（切题/结束本关）
        advance()
    }

    /**
     * The wrong answer is not reported; the quiz restarts with the same outcome.
     */
    override fun onWrongPageDone() {
        LogDelegator.i("QuestionSystem", "错误答案页面处理完成, 重新开始本题")
        // 不上报结果，重新开始本题作答
        retry()
    }
}
