/*
 * Runs a live quiz through LiveQuizManagerImpl, which uses the real quiz repo against the local
 * backend and a real message dispatcher. The teacher's page turns come from a subject returned by
 * a proxy page manager. The shared setup adds the quiz on the server and caches a one-page quiz
 * courseware. It starts the manager, turns to the quiz page and puts an fsm state with seq_id 1
 * that begins the quiz. One test submits a right answer, checks the judgement both on the server
 * and in the quiz info, and then ends the quiz with seq_id 2. The other submits an empty sheet and
 * expects the refusal. Each test must call release.
 */
package com.edu.classroom.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.courseware.api.provider.keynote.normal.cache.CourseWareCache;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.page.api.PageManager;
import com.edu.classroom.quiz.api.QuizStatus;
import com.edu.classroom.quiz.api.model.QuizInfo;
import com.edu.classroom.quiz.repo.LiveQuizRepoImpl;

import edu.drariza.common.Fsm;
import edu.drariza.page.Courseware;
import edu.drariza.page.Page;
import edu.drariza.page.PageData;
import edu.drariza.page.PageType;
import edu.drariza.quiz.AnswerState;
import edu.drariza.quiz.Quiz;
import edu.drariza.quiz.UserQuizAnswer;

import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import localbackend.LocalBackendRule;
import localbackend.InClassServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Live room: the teacher starts a quiz on a quiz page, the student answers it, the backend judges
 * it and the judgement shows; an answer sheet with nothing answered is refused; the teacher ends
 * the quiz.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest {
    @Rule
    public final LocalBackendRule classroom = new LocalBackendRule();
    private final PublishSubject<PageData> teacherPages = PublishSubject.create();
    /**
     * Built with no decoders or filters; the tests feed fsm states straight into it with putState.
     */
    private final MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(
            new HashMap<String, MessageDecoder<?>>(), new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
    private LiveQuizManagerImpl manager;

    @After
    public void tearDown() {
        // The cache is a shared singleton, so cw1 would otherwise carry over into the next test.
        CourseWareCache.INSTANCE.clear();
    }

    /**
     * Does not fail on timeout: it gives up after 300 rounds of about 10 ms each and leaves the
     * verdict to the assertions that follow.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The teacher's quiz page is up and the quiz begun, as the student's room follows them. */
    private InClassServer teacherStartsTheQuiz() throws InterruptedException {
        InClassServer teacher = classroom.get().inClass();
        // The options are "3" and "4", and the expected answer is "B".
        Quiz quiz = teacher.addQuiz("room-1", "quiz-1", "1 + 3 =", Arrays.asList("3", "4"), "B");
        // The cached page p-quiz carries the quiz, matching the page the teacher turns to below.
        CourseWareCache.INSTANCE.cache(new Courseware.Builder().courseware_id("cw1").page_list(Collections.singletonList(
                new Page.Builder().page_id("p-quiz").page_type(PageType.PageTypeQuiz).quiz(quiz).build())).build());
        manager = new LiveQuizManagerImpl("room-1");
        manager.repo = new LiveQuizRepoImpl(ClassroomConfig.get().getRetrofit());
        manager.quizDataDecoder = new com.edu.classroom.courseware.api.decoder.QuizDataDecoder();
        // The proxy returns teacherPages for every method called on the page manager.
        manager.pageManager = (PageManager) Proxy.newProxyInstance(PageManager.class.getClassLoader(),
                new Class[]{PageManager.class}, (p, m, a) -> teacherPages);
        // All collaborators are assigned directly before start().
        manager.messageDispatcher = dispatcher;
        manager.start();
        // The quiz list has been loaded, but no quiz is shown until the page and state arrive.
        until(() -> !manager.getQuizList().isEmpty());
        assertNull(manager.getQuizInfo().getValue());

        teacherPages.onNext(new PageData.Builder().courseware_id("cw1").page_id("p-quiz").page_type(PageType.PageTypeQuiz).build());
        // The true flag here begins the quiz; at the end, seq_id 2 with false ends it.
        dispatcher.putState("fsm", new Fsm.Builder().seq_id(1L).quiz(teacher.quiz("room-1", "quiz-1", true)).build());
        until(() -> manager.getQuizStatus().getValue() == QuizStatus.QuizBegin);
        return teacher;
    }

    @Test
    public void quizIsAnsweredJudgedAndEnded() throws Exception {
        InClassServer teacher = teacherStartsTheQuiz();
        QuizInfo shown = manager.getQuizInfo().getValue();
        assertEquals("quiz-1", shown.getQuizId());
        assertEquals(Boolean.TRUE, manager.getInteractive().getValue());
        // The question id is the quiz id with "-q1" appended, as the backend created it.
        assertEquals("quiz-1-q1", shown.getQuestionList().get(0).getQuestionId());

        // the student picks B and submits
        manager.submitQuiz("quiz-1", new UserQuizAnswer.Builder()
                .user_question_answer_map(Collections.singletonMap("quiz-1-q1", "B")).build(), true);
        // Waits for the submitted flag, by which point the judgement should be stored on both
        // sides.
        until(() -> manager.getQuizInfo().getValue().isSubmitted());

        assertEquals(AnswerState.AnswerStateRight,
                teacher.room("room-1").quizRecords.get("quiz-1").user_question_record_map.get("quiz-1-q1").answer_state);
        QuizInfo judged = manager.getQuizInfo().getValue();
        // One question, one right answer: "1/1 right".
        assertEquals("1/1 right", judged.getExtraInfo());
        assertEquals("B", judged.getAnswerSheetInfo().getUserQuestionRecords().get(0).getUserAnswers());
        assertTrue(judged.getAnswerSheetInfo().getUserQuestionRecords().get(0).isSubmitted());

        dispatcher.putState("fsm", new Fsm.Builder().seq_id(2L).quiz(teacher.quiz("room-1", "quiz-1", false)).build());
        until(() -> manager.getQuizStatus().getValue() == QuizStatus.QuizEnded);
        assertEquals(QuizStatus.QuizEnded, manager.getQuizStatus().getValue());
        manager.release();
    }

    @Test
    public void aQuizWithNoAnswerIsRefused() throws Exception {
        InClassServer teacher = teacherStartsTheQuiz();
        // An answer sheet with an empty answer map.
        manager.submitQuiz("quiz-1", new UserQuizAnswer.Builder().build(), true);
        // a refusal by the server shows as question index -2
        until(() -> Integer.valueOf(-2).equals(manager.getQuestionIndex().getValue()));

        assertEquals(Integer.valueOf(-2), manager.getQuestionIndex().getValue());
        // A refused sheet leaves no quiz record in the room.
        assertTrue(teacher.room("room-1").quizRecords.isEmpty());
        manager.release();
    }
}
