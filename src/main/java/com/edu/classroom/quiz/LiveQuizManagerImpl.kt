/*
 * Builds each QuizInfo for the live classroom from the server's records. A quiz counts as
 * submitted and answer-visible exactly when a user record exists. Each question is parsed and
 * paired with the user's answer, and that answer goes into the answer sheet.
 */
package com.edu.classroom.quiz

import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.quiz.api.model.QuizAnswerSheetInfo
import com.edu.classroom.quiz.api.model.QuizInfo
import edu.drariza.quiz.Quiz
import edu.drariza.quiz.QuizRecord
import edu.drariza.quiz.QuizState
import edu.drariza.quiz.SubmitQuizResponse
import edu.drariza.quiz.UserQuizRecord

@ClassroomScope
class LiveQuizManagerImpl(roomId: String) : BaseQuizManagerImpl(roomId) {

    private val roomId: String = roomId

    /**
     * recordInfo is not read here. languageName receives the stimulate content that fetchQuizList
     * passes as the fifth argument.
     */
    override fun createQuizInfo(recordInfo: QuizRecord?, userQuiz: UserQuizRecord?, quizInfo: Quiz?, cdnPrefix: String, languageName: String?): QuizInfo {
        return QuizInfo().apply {
            quizId = quizInfo?.quiz_id
            this.userQuizRecord = userQuiz
            // Both flags follow only the presence of a user record, so a quiz with no record
            // starts hidden and unsubmitted.
            isSubmitted = userQuiz != null
            isAnswerVisible = userQuiz != null
            val sheetInfo = QuizAnswerSheetInfo().apply {
                userQuestionRecords = ArrayList()
            }
            // A quiz without question_list leaves questionList null and the sheet empty.
            questionList = quizInfo?.question_list?.map { quizQuestion ->
                parseQuestion(quizQuestion, cdnPrefix)?.apply {
                    // Runs before the add below, so the sheet holds the filled userAnswerInfo. With no
                    // record for this question the answer is blank and unsubmitted.
                    parseUserAnswer(userQuiz?.user_question_record_map?.get(questionId))
                    sheetInfo.userQuestionRecords.add(userAnswerInfo)
                }
            }
            this.languageName = languageName
            interactiveInfo = quizInfo?.interactive_info
            questionMode = quizInfo?.question_mode
            answerSheetInfo = sheetInfo
        }
    }

    override fun onQuizSubmitted(quizId: String, response: SubmitQuizResponse?) {
        super.onQuizSubmitted(quizId, response)
    }
}
