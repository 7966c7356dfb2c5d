package com.edu.classroom.quiz.api.apiservice;

import com.bytedance.retrofit2.c.b_2;
import com.bytedance.retrofit2.c.t;
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry;

import edu.drariza.quiz.GetUserFullQuizRecordRequest;
import edu.drariza.quiz.GetUserFullQuizRecordResponse;
import edu.drariza.quiz.GetUserQuizRecordRequest;
import edu.drariza.quiz.GetUserQuizRecordResponse;
import edu.drariza.quiz.SubmitQuizRequest;
import edu.drariza.quiz.SubmitQuizResponse;

import io.reactivex.Single;

/**
 * Quiz endpoints under /classroom/courseware/quiz/v1/. Each method passes its whole request object
 * as the annotated parameter, and each carries a retry count of 2, including submitQuiz.
 */
public interface QuizService {
    @t(a = "/classroom/courseware/quiz/v1/user_full_quiz_record/")
    @Retry(value = 2)
    Single<GetUserFullQuizRecordResponse> getFullQuizRecord(@b_2 GetUserFullQuizRecordRequest getUserFullQuizRecordRequest);

    @t(a = "/classroom/courseware/quiz/v1/user_quiz_record/")
    @Retry(value = 2)
    Single<GetUserQuizRecordResponse> getQuizRecord(@b_2 GetUserQuizRecordRequest getUserQuizRecordRequest);

    @t(a = "/classroom/courseware/quiz/v1/submit_quiz/")
    @Retry(value = 2)
    Single<SubmitQuizResponse> submitQuiz(@b_2 SubmitQuizRequest submitQuizRequest);
}
