package com.edu.classroom.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edu.classroom.courseware.api.provider.keynote.normal.cache.CourseWareCache;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.message.MessageObserver;
import com.edu.classroom.page.api.PageManager;
import com.edu.classroom.quiz.api.QuizStatus;
import com.edu.classroom.quiz.api.model.QuizInfo;
import com.edu.classroom.quiz.repo.QuizRepo;

import edu.drariza.common.Fsm;
import edu.drariza.common.FsmField;
import edu.drariza.page.Courseware;
import edu.drariza.page.Page;
import edu.drariza.page.PageData;
import edu.drariza.page.PageType;
import edu.drariza.quiz.AnswerState;
import edu.drariza.quiz.GetUserFullQuizRecordResponse;
import edu.drariza.quiz.Quiz;
import edu.drariza.quiz.QuizData;
import edu.drariza.quiz.QuizQuestion;
import edu.drariza.quiz.QuizRecord;
import edu.drariza.quiz.QuizState;
import edu.drariza.quiz.SubmitQuizRequest;
import edu.drariza.quiz.SubmitQuizResponse;
import edu.drariza.quiz.UserQuestionRecord;
import edu.drariza.quiz.UserQuizAnswer;
import edu.drariza.quiz.UserQuizRecord;

import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Live room: the teacher starts a quiz on a quiz page, the student answers it and gets the judgement. */
@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest {
    private final PublishSubject<PageData> teacherPages = PublishSubject.create();
    private final List<MessageObserver<Fsm>> fsmObservers = new ArrayList<>();
    private final List<SubmitQuizRequest> submitted = new ArrayList<>();

    @After
    public void tearDown() {
        CourseWareCache.INSTANCE.clear();
        RxJavaPlugins.reset();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void quizArrivesIsAnsweredAndJudged() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Quiz quiz = new Quiz.Builder().quiz_id("quiz-1").question_list(Collections.singletonList(
                new QuizQuestion.Builder().question(new QuizQuestion.Question.Builder().question_id("q-1")
                        .content("1 + 3 = <answer id=\"a1\"></answer>")
                        .options("{\"k\":{\"A\":\"3\",\"B\":\"4\"}}")
                        .answers("{\"0\":{\"answer_type\":\"1\",\"answer_result\":[\"B\"],\"option_key\":\"k\"}}")
                        .build()).build())).build();
        QuizRepo backend = new QuizRepo() {
            @Override
            public Single<GetUserFullQuizRecordResponse> getFullQuizRecord2(String roomId) {
                return Single.just(new GetUserFullQuizRecordResponse.Builder()
                        .quiz_list(Collections.singletonList(quiz))
                        .quiz_record_map(Collections.singletonMap("quiz-1",
                                new QuizRecord.Builder().quiz_state(QuizState.QuizStateNotStarted).build()))
                        .ea_cdn_prefix("https://cdn.test/").build());
            }

            @Override
            public Single<SubmitQuizResponse> submitQuiz(SubmitQuizRequest request) {
                submitted.add(request);
                return Single.just(new SubmitQuizResponse.Builder().user_quiz_record(new UserQuizRecord.Builder()
                        .user_question_record_map(Collections.singletonMap("q-1", new UserQuestionRecord.Builder()
                                .user_answers("B").answer_state(AnswerState.AnswerStateRight).build())).build())
                        .stimulate_content("well done").build());
            }
        };
        CourseWareCache.INSTANCE.cache(new Courseware.Builder().courseware_id("cw1").page_list(Collections.singletonList(
                new Page.Builder().page_id("p-quiz").page_type(PageType.PageTypeQuiz).quiz(quiz).build())).build());

        LiveQuizManagerImpl manager = new LiveQuizManagerImpl("room-1");
        manager.repo = backend;
        manager.quizDataDecoder = new com.edu.classroom.courseware.api.decoder.QuizDataDecoder();
        manager.pageManager = (PageManager) Proxy.newProxyInstance(PageManager.class.getClassLoader(),
                new Class[]{PageManager.class}, (p, m, a) -> teacherPages);
        manager.messageDispatcher = (MessageDispatcher) Proxy.newProxyInstance(MessageDispatcher.class.getClassLoader(),
                new Class[]{MessageDispatcher.class}, (p, m, a) -> {
                    if (m.getName().equals("addKeyedObserver") && "fsm".equals(a[0])) fsmObservers.add((MessageObserver<Fsm>) a[1]);
                    return null;
                });
        manager.start();
        until(() -> !manager.getQuizList().isEmpty());
        assertNull(manager.getQuizInfo().getValue());

        // the teacher turns to the quiz page and starts the quiz
        teacherPages.onNext(new PageData.Builder().courseware_id("cw1").page_id("p-quiz").page_type(PageType.PageTypeQuiz).build());
        Fsm fsm = new Fsm.Builder().quiz(new FsmField.Builder().status(FsmField.FieldStatus.QuizOn)
                .data(QuizData.ADAPTER.encodeByteString(new QuizData.Builder().quiz_id("quiz-1").build())).build()).build();
        for (MessageObserver<Fsm> o : fsmObservers) o.onMessage(fsm);
        until(() -> manager.getQuizStatus().getValue() == QuizStatus.QuizBegin);

        QuizInfo shown = manager.getQuizInfo().getValue();
        assertEquals("quiz-1", shown.getQuizId());
        assertEquals(QuizStatus.QuizBegin, manager.getQuizStatus().getValue());
        assertEquals(Boolean.TRUE, manager.getInteractive().getValue());
        assertEquals("q-1", shown.getQuestionList().get(0).getQuestionId());
        assertEquals(false, shown.isSubmitted());

        // the student picks B and submits
        manager.submitQuiz("quiz-1", new UserQuizAnswer.Builder()
                .user_question_answer_map(Collections.singletonMap("q-1", "B")).build(), true);
        until(() -> manager.getQuizInfo().getValue().isSubmitted());

        assertEquals(1, submitted.size());
        assertEquals("room-1", submitted.get(0).room_id);
        assertEquals("B", submitted.get(0).user_quiz_answer.user_question_answer_map.get("q-1"));
        QuizInfo judged = manager.getQuizInfo().getValue();
        assertTrue(judged.isSubmitted());
        assertEquals("well done", judged.getExtraInfo());
        assertEquals("B", judged.getAnswerSheetInfo().getUserQuestionRecords().get(0).getUserAnswers());
        assertTrue(judged.getAnswerSheetInfo().getUserQuestionRecords().get(0).isSubmitted());
        manager.release();
    }
}
