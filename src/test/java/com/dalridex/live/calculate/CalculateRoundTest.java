/*
 * Drives one calculate round through a CalculateViewModel, feeding recognised answers into the
 * QuestionSystem that startAnswer creates and reading the view model's state after each step. The
 * state changes off the test thread, so every step is followed by await, which polls until a
 * condition holds. The first test plays a right answer, then a wrong answer that is retried, and
 * checks the outcome list built at the finish. The second test skips a quiz and checks how that
 * skip is recorded.
 */
package com.dalridex.live.calculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.airbnb.mvrx.Uninitialized;
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.dalridex.live.calculate.question.QuestionSystem;
import com.dalridex.live.calculate.viewmodel.AnswerState;
import com.dalridex.live.calculate.viewmodel.CalculateViewModel;

import localbackend.LocalBackendRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/** One calculate round: a right answer, a wrong one that is retried, then the round's outcomes. */
@RunWith(RobolectricTestRunner.class)
public class CalculateRoundTest {
    /**
     * JUnit applies this rule around each test method, so each test gets its own backend.
     */
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void rightAndWrongAnswersAreJudgedAndTheRoundFinishesWithEveryOutcome() throws Exception {
        List<Pb_NpyApiCommon.CheckpointQuiz> quizzes = Arrays.asList(quiz("q1", "3"), quiz("q2", "5"));
        // The starting state holds the two quizzes and names q1 as the current quiz; both async
        // slots start as Uninitialized.
        CalculateViewModel vm = new CalculateViewModel(new AnswerState(quizzes, Uninitialized.INSTANCE, "q1",
                false, false, false, "", false, "", 2, 0, 0, 0, false, Uninitialized.INSTANCE,
                Collections.emptyList(), true));
        vm.startAnswer();
        // startAnswer sets up the question system asynchronously, so this polls for up to 200 × 10
        // ms, two seconds, before giving up.
        for (int i = 0; i < 200 && vm.getQuestionSystem() == null; i++) Thread.sleep(10);
        QuestionSystem system = vm.getQuestionSystem();
        assertNotNull(system);
        // Answering before input is enabled at position 0 would race with the view model's own
        // setup.
        await(vm, s -> s.getEnableInput() && s.getCurrentQuestionPosition() == 0);

        // "3" is q1's answer, so the first attempt counts as right: the answer count and correct
        // count both become 1, and input stays off until the correct page is done.
        system.onAnswerRecognized("3");
        AnswerState right = await(vm, s -> s.getCurrentAnswerTimes() == 1);
        assertTrue(right.getSwitchToNext());
        assertEquals(1, right.getCurrentCorrectTimes());
        assertFalse(right.getEnableInput());

        // Finishing the correct page is what moves the round on to q2 at position 1.
        system.onCorrectPageDone();
        await(vm, s -> "q2".equals(s.getQuizId()) && s.getCurrentQuestionPosition() == 1);

        // An answer longer than the keyboard allows is cut to its first four digits.
        system.onAnswerRecognized("41234");
        // "4123" does not match q2's answer "5", so the answer count rises to 2 while the correct
        // count stays at 1 and the round does not move on.
        AnswerState wrong = await(vm, s -> s.getCurrentAnswerTimes() == 2);
        assertFalse(wrong.getSwitchToNext());
        assertEquals(1, wrong.getCurrentCorrectTimes());

        // After the wrong page, input comes back on the same quiz, so the retry is judged against
        // q2 again.
        system.onWrongPageDone();
        await(vm, AnswerState::getEnableInput);
        system.onAnswerRecognized("5");
        await(vm, s -> s.getCurrentCorrectTimes() == 2);
        system.onCorrectPageDone();

        // The third answer overall, the retried "5", brings the correct count to 2, and closing
        // its page finishes the checkpoint.
        AnswerState done = await(vm, AnswerState::isCheckPointFinish);
        List<Pb_NpyApiCommon.CheckpointQuizOutcome> outcomes = done.getResultList();
        assertEquals(2, outcomes.size());
        // q1 was answered once; q2 took two tries, ended on "5", and is marked 2, the value
        // CalculateRulesTest.answer gives to any quiz answered at least once.
        assertEquals("q1", outcomes.get(0).quiz.id);
        assertEquals(1, outcomes.get(0).quizCount);
        assertEquals("q2", outcomes.get(1).quiz.id);
        assertEquals(2, outcomes.get(1).quizCount);
        assertEquals("5", outcomes.get(1).result);
        assertEquals(2, outcomes.get(1).skipQuiz);
        // The total of 3 is q1's single try plus q2's two tries.
        assertEquals(3, done.getCurrentAnswerTimes());
        // The finish request goes out; these quizzes were not handed out by the backend, which refuses it.
        await(vm, s -> s.getFinishResponse().getComplete());
    }

    @Test
    public void aSkippedQuizIsReportedAsSkippedAndTheNextOneStarts() throws Exception {
        CalculateViewModel vm = new CalculateViewModel(new AnswerState(Arrays.asList(quiz("q1", "7"), quiz("q2", "8")),
                Uninitialized.INSTANCE, "q1", false, false, false, "", false, "", 2, 0, 0, 0, false,
                Uninitialized.INSTANCE, Collections.emptyList(), true));
        vm.startAnswer();
        for (int i = 0; i < 200 && vm.getQuestionSystem() == null; i++) Thread.sleep(10);
        // q1 is skipped without being answered.
        vm.getQuestionSystem().skipQuestion();
        // Waiting for q2 and for exactly one outcome confirms that the skip both recorded q1 and
        // started the next quiz.
        AnswerState next = await(vm, s -> "q2".equals(s.getQuizId()) && s.getResultList().size() == 1);
        Pb_NpyApiCommon.CheckpointQuizOutcome skipped = next.getResultList().get(0);
        // A skip is recorded with skipQuiz 1 and zero tries, and it does not add to the answer
        // count.
        assertEquals(1, skipped.skipQuiz);
        assertEquals(0, skipped.quizCount);
        assertEquals(0, next.getCurrentAnswerTimes());
    }

    /**
     * The content is the id followed by "?"; the answer is the text the round matches against.
     */
    private static Pb_NpyApiCommon.CheckpointQuiz quiz(String id, String answer) {
        Pb_NpyApiCommon.CheckpointQuiz quiz = new Pb_NpyApiCommon.CheckpointQuiz();
        quiz.id = id;
        quiz.content = id + "?";
        quiz.answer = answer;
        return quiz;
    }

    /** The view model's state store runs on its own thread: waits for the state asked for. */
    private static AnswerState await(CalculateViewModel vm, Predicate<AnswerState> condition) throws InterruptedException {
        // getState$mvrx_release is the JVM name of the view model's Kotlin internal state
        // accessor. Polling lasts up to 300 × 10 ms, and the failure message shows the last state
        // seen.
        AnswerState state = vm.getState$mvrx_release();
        for (int i = 0; i < 300 && !condition.test(state); i++) {
            Thread.sleep(10);
            state = vm.getState$mvrx_release();
        }
        assertTrue("state not reached: " + state, condition.test(state));
        return state;
    }
}
