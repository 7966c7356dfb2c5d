package com.edu.classroom.quiz

import com.edu.classroom.base.utils.GsonUtil
import com.edu.classroom.courseware.api.provider.entity.AnswerInfo
import com.edu.classroom.quiz.api.model.QuizQuestionInfo
import com.edu.classroom.quiz.api.model.UserAnswerInfo
import com.google.gson.reflect.TypeToken
import edu.drariza.quiz.AnswerState
import edu.drariza.quiz.UserQuestionRecord
import java.util.HashMap

/**
 * Fills [QuizQuestionInfo.userAnswer] from the user's record, or with an empty answer when there is no record.
 */
fun QuizQuestionInfo.parseUserAnswer(record: UserQuestionRecord?) {
    if (record != null) {
        userAnswer = UserAnswerInfo()
        // The answer key always comes from index 0 with "0" as its default.
        userAnswer.setAnswerKey(getAnswerKey(0, "0"))
        userAnswer.setUserAnswers(record.user_answers)
        userAnswer.setRight(record.answer_state == AnswerState.AnswerStateRight)
        userAnswer.setQuestionId(questionId)
        // A sorted set drops duplicate options and keeps them in order.
        val selectedOptions = sortedSetOf<String>()
        var answerMap: Map<String, AnswerInfo?>? = null
        // Parse failure leaves answerMap null, so selectedOptions stays empty while submitted is
        // still set.
        try {
            answerMap = GsonUtil.gson.fromJson(
                userAnswer.getAnswerJson() ?: "",
                object : TypeToken<HashMap<String, AnswerInfo?>?>() {}.type
            )
        } catch (e: Exception) {
        }
        if (answerMap != null) {
            val answerInfo = answerMap[userAnswer.getAnswerKey()]
            if (answerInfo != null) {
                val answers = answerInfo.getAnswers()
                if (answers != null) {
                    for (answer in answers) {
                        selectedOptions.add(answer)
                    }
                }
            }
        }
        userAnswer.setSelectedOptions(selectedOptions)
        userAnswer.setSubmitted(true)
    } else {
        userAnswer = UserAnswerInfo()
        userAnswer.setAnswerKey(getAnswerKey(0, "0"))
        userAnswer.setQuestionId(questionId)
        userAnswer.setSelectedOptions(sortedSetOf<String>())
        userAnswer.setSubmitted(false)
        userAnswer.setRight(false)
        // Without a record, the first answer JSON is reused with this key's answers cleared,
        // giving a blank sheet. Any failure leaves the answer map and JSON unset.
        try {
            val json = answerJsonMap.values?.firstOrNull() ?: ""
            val answerMap: Map<String, AnswerInfo?> =
                GsonUtil.gson.fromJson(json, object : TypeToken<HashMap<String, AnswerInfo?>?>() {}.type)
            answerMap[userAnswer.getAnswerKey()]?.setAnswers(ArrayList<String>())
            userAnswer.setAnswerMap(answerMap)
            userAnswer.setAnswerJson(GsonUtil.gson.toJson(answerMap))
        } catch (e: Exception) {
        }
    }
}
