/*
 * Defines the two quiz network calls, each returning an RxJava Single that emits one response or
 * an error.
 */
package com.edu.classroom.quiz.repo

import edu.drariza.quiz.GetUserFullQuizRecordResponse
import edu.drariza.quiz.SubmitQuizRequest
import edu.drariza.quiz.SubmitQuizResponse
import io.reactivex.Single

interface QuizRepo {
    fun getFullQuizRecord(roomId: String): Single<GetUserFullQuizRecordResponse>

    fun submitQuiz(request: SubmitQuizRequest): Single<SubmitQuizResponse>
}
