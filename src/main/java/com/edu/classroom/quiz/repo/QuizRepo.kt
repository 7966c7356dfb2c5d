package com.edu.classroom.quiz.repo

import edu.drariza.quiz.GetUserFullQuizRecordResponse
import io.reactivex.Single

interface QuizRepo {
    /**
     * Only roomId goes into the request, and it is passed through unchecked.
     */
    fun getFullQuizRecord2(roomId: String): Single<GetUserFullQuizRecordResponse>
}
