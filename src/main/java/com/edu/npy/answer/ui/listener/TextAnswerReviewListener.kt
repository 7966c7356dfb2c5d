/*
 * Callback for a text answer under review, given as raw content or as a clicker id with review
 * details.
 */
package com.edu.npy.answer.ui.listener

import com.edu.npy.answer.ui.bean.ReviewAnswerInfo

interface TextAnswerReviewListener {
    fun onReviewAnswer(answerContent: String)

    fun onReviewAnswer(clickerId: String, reviewAnswerInfo: ReviewAnswerInfo)
}
