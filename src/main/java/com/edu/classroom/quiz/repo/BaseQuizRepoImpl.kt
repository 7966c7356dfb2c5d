/*
 * Implements QuizRepo by forwarding both calls to a QuizService that Retrofit creates on first
 * use. getFullQuizRecord wraps the room id in a GetUserFullQuizRecordRequest, while submitQuiz
 * passes the caller's request through unchanged.
 */
package com.edu.classroom.quiz.repo

import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.quiz.api.apiservice.QuizService
import edu.drariza.quiz.GetUserFullQuizRecordRequest
import edu.drariza.quiz.GetUserFullQuizRecordResponse
import edu.drariza.quiz.SubmitQuizRequest
import edu.drariza.quiz.SubmitQuizResponse
import io.reactivex.Single

abstract class BaseQuizRepoImpl(private val retrofit: IRetrofit) : QuizRepo {

    /**
     * Built lazily, so no service proxy is created until one of the two methods first runs.
     */
    private val quizApi: QuizService by lazy { retrofit.create(QuizService::class.java) }

    override fun getFullQuizRecord(roomId: String): Single<GetUserFullQuizRecordResponse> {
        return quizApi.getFullQuizRecord(GetUserFullQuizRecordRequest.Builder().room_id(roomId).build())
    }

    override fun submitQuiz(request: SubmitQuizRequest): Single<SubmitQuizResponse> {
        return quizApi.submitQuiz(request)
    }
}
