/*
 * Overrides only getFullQuizRecord with its own lazily created QuizService and the same room-id
 * request as the base class. submitQuiz comes from BaseQuizRepoImpl.
 */
package com.edu.classroom.quiz.repo

import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.quiz.api.apiservice.QuizService
import edu.drariza.quiz.GetUserFullQuizRecordRequest
import edu.drariza.quiz.GetUserFullQuizRecordResponse
import io.reactivex.Single

class PlaybackQuizRepoImpl(private val retrofit: IRetrofit) : BaseQuizRepoImpl(retrofit){

    /**
     * This private instance is distinct from the base class's quizApi and serves only the override
     * below.
     */
    private val quizApi: QuizService by lazy { retrofit.create(QuizService::class.java) }

    override fun getFullQuizRecord(roomId: String): Single<GetUserFullQuizRecordResponse> {
        return quizApi.getFullQuizRecord(GetUserFullQuizRecordRequest.Builder().room_id(roomId).build())
    }
}
