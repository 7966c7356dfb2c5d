package com.edu.classroom.quiz;

import static org.junit.Assert.assertEquals;

import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.base.network.adapters.rxjava2.RxJava2CallAdapterFactory;
import com.edu.classroom.base.network.converter.WireConverterFactory;
import com.edu.classroom.quiz.repo.LiveQuizRepoImpl;

import edu.drariza.quiz.AnswerState;
import edu.drariza.quiz.SubmitQuizRequest;
import edu.drariza.quiz.SubmitQuizResponse;
import edu.drariza.quiz.UserQuestionRecord;
import edu.drariza.quiz.UserQuizAnswer;
import edu.drariza.quiz.UserQuizRecord;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A student's answers to a quiz go to the backend and its judgement comes back. */
@RunWith(RobolectricTestRunner.class)
public class QuizSubmitTest {
    private final List<Request> sent = new ArrayList<>();

    @Test
    public void answersAreSubmittedAndTheResultComesBack() throws Exception {
        SubmitQuizResponse judged = new SubmitQuizResponse.Builder()
                .user_quiz_record(new UserQuizRecord.Builder()
                        .user_question_record_map(Collections.singletonMap("q-1", new UserQuestionRecord.Builder()
                                .user_answers("B").answer_state(AnswerState.AnswerStateRight).build()))
                        .build())
                .stimulate_content("well done")
                .build();
        Client client = request -> {
            sent.add(request);
            return new Response(request.getUrl(), 200, "OK", Collections.<Header>emptyList(),
                    new TypedByteArray(WireConverterFactory.MIME_TYPE, SubmitQuizResponse.ADAPTER.encode(judged)));
        };
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://classroom.local")
                .client(() -> client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(WireConverterFactory.create())
                .build();
        IRetrofit classroomRetrofit = new IRetrofit() {
            @Override
            public <T> T create(Class<T> clazz) {
                return retrofit.create(clazz);
            }
        };
        SubmitQuizRequest answers = new SubmitQuizRequest.Builder()
                .room_id("room-1")
                .quiz_id("quiz-1")
                .user_quiz_answer(new UserQuizAnswer.Builder()
                        .user_question_answer_map(Collections.singletonMap("q-1", "B")).build())
                .build();

        SubmitQuizResponse result = new LiveQuizRepoImpl(classroomRetrofit).submitQuiz(answers).blockingGet();

        assertEquals(1, sent.size());
        assertEquals("https://classroom.local/classroom/courseware/quiz/v1/submit_quiz/", sent.get(0).getUrl());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        sent.get(0).getBody().writeTo(body);
        SubmitQuizRequest received = SubmitQuizRequest.ADAPTER.decode(body.toByteArray());
        assertEquals("quiz-1", received.quiz_id);
        assertEquals("B", received.user_quiz_answer.user_question_answer_map.get("q-1"));
        assertEquals(AnswerState.AnswerStateRight,
                result.user_quiz_record.user_question_record_map.get("q-1").answer_state);
        assertEquals("well done", result.stimulate_content);
    }
}
