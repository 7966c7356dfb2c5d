/*
 * Handles quizzes during playback on top of BaseQuizManagerImpl. start registers playStatusWrapper
 * with playStatusHandler and release removes that same instance, so playStatusHandler must be
 * assigned before either call. A finished seek sets the current quiz's record back to not started
 * and resets the quiz. When the hideAnswerSheet setting is on, that seek also strips answers from
 * interactive quizzes. createQuizInfo builds a QuizInfo from stored records, and the same setting
 * decides whether saved answers are loaded and shown. Apart from start and release, each method
 * first asks PatchProxy whether a patch handles the call and returns that result if so.
 */
package com.edu.classroom.quiz

import com.bytedance.common.utility.Logger
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.playback.PlayStatusWrapper
import com.edu.classroom.quiz.api.model.QuizAnswerSheetInfo
import com.edu.classroom.quiz.api.model.QuizInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import edu.drariza.quiz.QuestionMode
import edu.drariza.quiz.Quiz
import edu.drariza.quiz.QuizRecord
import edu.drariza.quiz.QuizState
import edu.drariza.quiz.SubmitQuizResponse
import edu.drariza.quiz.UserQuizRecord

@ClassroomScope
class PlaybackQuizManagerImpl(roomId: String) : BaseQuizManagerImpl(roomId) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private val roomId6 = roomId

    /**
     * Read in start and release; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var playStatusHandler: PlayStatusHandler

    /**
     * A single listener kept for the manager's lifetime, so release removes exactly the object
     * that start added.
     */
    private val playStatusWrapper = object : PlayStatusWrapper() {
        private var patchRedirect: ChangeQuickRedirect? = null

        override fun onSeek(isSeekCompleted: Boolean, position: Long) {
            if (PatchProxy.proxy(arrayOf(isSeekCompleted, position), this, patchRedirect, false, 8065).isSupported) {
                return
            }
            super.onSeek(isSeekCompleted, position)
            // Only a finished seek resets quiz state; while a seek is in progress, only the base
            // class reacts.
            if (isSeekCompleted) {
                quizInfo.value?.quizId?.let {
                    quizRecordMap[it]?.let { quizRecord ->
                        Logger.d("BaseQuizManager", "onSeek resetState record:$quizRecord")
                        // The record is rebuilt with only quiz_state changed to
                        // QuizStateNotStarted and is stored again under the same quiz id; if the
                        // current quiz has no record, nothing is written.
                        quizRecordMap[it] = quizRecord.newBuilder().quiz_state(QuizState.QuizStateNotStarted).build()
                    }
                }
                resetQuiz()
                // With the setting on, interactive quizzes in quizList lose their answer sheet and
                // hide answers; other question modes are left as they are, and a null quizList is
                // skipped.
                if (getRequestSet()) {
                    quizList?.forEach {
                        if (it.questionMode == QuestionMode.Interactive) {
                            it.answerSheetInfo = null
                            it.isAnswerVisible = false
                        }
                    }
                }
            }
        }

        override fun onStatusReset() {
            if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 8066).isSupported) {
                return
            }
            super.onStatusReset()
            // A status reset from playback clears quiz state through the base class, with no
            // record rewriting as in onSeek.
            clearQuizState()
        }
    }

    override fun start() {
        super.start()
        playStatusHandler.onPlayStatusStart(playStatusWrapper)
    }

    override fun release() {
        super.release()
        playStatusHandler.onPlayStatusStop(playStatusWrapper)
    }

    /**
     * Example: with hideAnswerSheet off and a user record holding answers for two questions, each
     * question parses its stored answer, the sheet gets two entries and answers are visible; with
     * it on, no stored answer is parsed, the sheet is dropped and answers are hidden.
     */
    override fun createQuizInfo(quizRecord: QuizRecord?, userQuizRecord: UserQuizRecord?, quiz: Quiz?, cdnPrefix: String, answerSheetId: String?): QuizInfo {
        return PatchProxy.proxy(arrayOf(quizRecord, userQuizRecord, quiz, cdnPrefix, answerSheetId), this, patchRedirect, false, 8058).let {
            if (it.isSupported) {
                it.result as QuizInfo
            } else {
                val quizInfo = QuizInfo()
                quizInfo.quizId = quiz?.quiz_id
                quizInfo.userQuizRecord = userQuizRecord
                // submitted is true only when the user has a quiz record.
                quizInfo.isSubmitted = userQuizRecord != null
                val answerSheetInfo: QuizAnswerSheetInfo = QuizAnswerSheetInfo().apply {
                    userQuestionRecords = arrayListOf()
                }
                // questionList is null when quiz or its question_list is null, and holds null
                // wherever parseQuestion returns null; such entries add nothing to the answer
                // sheet.
                quizInfo.questionList = quiz?.question_list?.map { question ->
                    parseQuestion(question, cdnPrefix)?.apply {
                        parseUserAnswer(if (!getRequestSet()) {
                            userQuizRecord?.user_question_record_map?.get(questionId)
                        } else {
                            null
                        })
                        // The sheet gathers each parsed question's userAnswerInfo in question
                        // order.
                        answerSheetInfo.userQuestionRecords?.add(userAnswerInfo)
                    }
                }
                quizInfo.answerSheetId = answerSheetId
                quizInfo.interactiveInfo = quiz?.interactive_info
                quizInfo.questionMode = quiz?.question_mode
                if (getRequestSet()) {
                    quizInfo.answerSheetInfo = null
                    quizInfo.isAnswerVisible = false
                } else {
                    quizInfo.answerSheetInfo = answerSheetInfo
                    quizInfo.isAnswerVisible = true
                }
                return quizInfo
            }
        }
    }

    override fun onQuizSubmitted(quizId: String, submitQuizResponse: SubmitQuizResponse?) {
        if (PatchProxy.proxy(arrayOf(quizId, submitQuizResponse), this, patchRedirect, false, 8059).isSupported) {
            return
        }
        super.onQuizSubmitted(quizId, submitQuizResponse)
    }

    // When set, the answer sheet is hidden and stored user answers are ignored.
    private fun getRequestSet(): Boolean {
        return PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 8057).let {
            if (it.isSupported) {
                it.result as Boolean
            } else {
                // Read from the global config on every call rather than cached, so a settings
                // change applies to the next seek or the next QuizInfo built.
                ClassroomConfig.instance.settings.quizSettings.hideAnswerSheet
            }
        }
    }
}
