/*
 * Checks how the backend judges quick-maths rounds, calling StudentApi directly and blocking on
 * each reply. enter fetches a checkpoint's quizzes, answer builds one outcome per quiz, and finish
 * submits them; play chains the three together. The test then reads the round's detail, the
 * checkpoint list, the mistake book or the leaderboard. MistakeBookTest reuses play and answer to
 * seed its rounds.
 */
package com.dalridex.live.calculate;

import static org.junit.Assert.assertEquals;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.npy_student_api.service.StudentApi;
import com.bytedance.npy_student_api.v1_drop_mistake_outcome.Pb_NpyStudentApiDropMistakeOutcomeV1;
import com.bytedance.npy_student_api.v1_enter_checkpoint.Pb_NpyStudentApiEnterCheckpointV1;
import com.bytedance.npy_student_api.v1_finish_checkpoint.Pb_NpyStudentApiFinishCheckpointV1;
import com.bytedance.npy_student_api.v1_get_checkpoint_interaction_detail.Pb_NpyStudentApiGetCheckpointInteractionDetailV1;
import com.bytedance.npy_student_api.v1_get_checkpoint_leaderboard.Pb_NpyStudentApiGetCheckpointLeaderBoardV1;
import com.bytedance.npy_student_api.v1_get_checkpoint_list.Pb_NpyStudentApiGetCheckpointListV1;
import com.bytedance.npy_student_api.v1_get_mistake_outcome_list.Pb_NpyStudentApiGetMistakeOutcomeListV1;

import localbackend.LocalBackend;
import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * Quick maths as the backend judges it from the answers the app sends: right, stars and pass of a
 * round, the next checkpoint unlocked, wrong answers in the mistake book, the leaderboard by the
 * best average answer time, and rounds that do not fit refused.
 */
public class CalculateRulesTest {
    /**
     * JUnit applies this rule around each test method, so each test gets its own backend.
     */
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    /** How a quiz is answered: the answer typed once (right or not), a retry after a wrong one, or a skip. */
    static Pb_NpyApiCommon.CheckpointQuizOutcome answer(Pb_NpyApiCommon.CheckpointQuiz quiz, String result, long tries, long millis) {
        Pb_NpyApiCommon.CheckpointQuizOutcome outcome = new Pb_NpyApiCommon.CheckpointQuizOutcome();
        outcome.quiz = quiz;
        outcome.result = result;
        outcome.quizCount = tries;
        outcome.skipQuiz = tries == 0 ? 1 : 2;
        outcome.duration = millis;
        return outcome;
    }

    static List<Pb_NpyApiCommon.CheckpointQuiz> enter(String checkpointId) {
        Pb_NpyStudentApiEnterCheckpointV1.EnterCheckpointV1Request request = new Pb_NpyStudentApiEnterCheckpointV1.EnterCheckpointV1Request();
        request.checkpointId = checkpointId;
        // Only the quiz list is returned; the caller builds the outcomes in the same order.
        return StudentApi.enterCheckpoint(request).blockingFirst().data.quizList;
    }

    /**
     * The whole response is returned, so refusal tests can read errNo; the round duration is fixed
     * at 20000 ms.
     */
    static Pb_NpyStudentApiFinishCheckpointV1.FinishCheckpointV1Response finish(String checkpointId, List<Pb_NpyApiCommon.CheckpointQuizOutcome> outcomes) {
        Pb_NpyStudentApiFinishCheckpointV1.FinishCheckpointV1Request request = new Pb_NpyStudentApiFinishCheckpointV1.FinishCheckpointV1Request();
        request.checkpointId = checkpointId;
        request.duration = 20000;
        request.outcomes = outcomes;
        return StudentApi.finishCheckpoint(request).blockingFirst();
    }

    /** A round played as the answer page plays it: each quiz answered as given; returns the round's interaction id. */
    static String play(String checkpointId, Function<Pb_NpyApiCommon.CheckpointQuiz, Pb_NpyApiCommon.CheckpointQuizOutcome> answering) {
        List<Pb_NpyApiCommon.CheckpointQuizOutcome> outcomes = new ArrayList<>();
        // Outcomes are added in the order enter returned the quizzes, one per quiz.
        for (Pb_NpyApiCommon.CheckpointQuiz quiz : enter(checkpointId)) outcomes.add(answering.apply(quiz));
        return finish(checkpointId, outcomes).data.interactionId;
    }

    private static Pb_NpyApiCommon.CheckpointInteraction detail(String interactionId) {
        Pb_NpyStudentApiGetCheckpointInteractionDetailV1.GetCheckpointInteractionDetailV1Request request =
                new Pb_NpyStudentApiGetCheckpointInteractionDetailV1.GetCheckpointInteractionDetailV1Request();
        request.interactionId = interactionId;
        return StudentApi.getCheckpointInteractionDetail(request).blockingFirst().data.interaction;
    }

    /**
     * The list is fetched afresh on every call, so lock status and stars reflect the latest
     * finished round.
     */
    private static Pb_NpyApiCommon.Checkpoint checkpoint(int index) {
        return StudentApi.getCheckpointList(new Pb_NpyStudentApiGetCheckpointListV1.GetCheckpointListV1Request())
                .blockingFirst().data.checkpointList.get(index);
    }

    static Pb_NpyApiCommon.CheckpointLeaderboard leaderboard(String checkpointId) {
        Pb_NpyStudentApiGetCheckpointLeaderBoardV1.GetCheckpointLeaderBoardV1Request request =
                new Pb_NpyStudentApiGetCheckpointLeaderBoardV1.GetCheckpointLeaderBoardV1Request();
        request.checkpointId = checkpointId;
        return StudentApi.getCheckpointLeaderBoard(request).blockingFirst().data.checkpointLeaderboard;
    }

    @Test
    public void aRoundIsJudgedFromItsAnswersAndOnlyAPassOpensTheNextCheckpoint() {
        // Right, right after a retry, skipped, wrong, right: two right at the first try.
        int[] index = {0};
        String failed = play("cp1", quiz -> {
            switch (index[0]++) {
                case 0: case 4: return answer(quiz, quiz.answer, 1, 2000);
                case 1: return answer(quiz, quiz.answer, 2, 5000);
                case 2: return answer(quiz, "", 0, 1000);
                default: return answer(quiz, quiz.answer + "1", 1, 3000);
            }
        });
        Pb_NpyApiCommon.CheckpointInteraction round = detail(failed);
        // Only first-try right answers count, so the retried quiz does not: 2 right out of 5 gives
        // no stars and passStatus 2, and checkpoint 1 stays at lock status 0. The average is (2000
        // + 5000 + 1000 + 3000 + 2000) / 5 = 2600.
        assertEquals(2, round.rightCount);
        assertEquals(0, round.star);
        assertEquals(2, round.passStatus);
        assertEquals(2600, round.avgQuizDuration);
        assertEquals(List.of(1, 0, 0, 0, 1), rights(round));
        assertEquals(0, checkpoint(1).lockStatus);

        List<Pb_NpyApiCommon.CheckpointMistakeOutcome> mistakes = new ArrayList<>();
        Pb_NpyStudentApiGetMistakeOutcomeListV1.GetMistakeOutcomeListV1Request list = new Pb_NpyStudentApiGetMistakeOutcomeListV1.GetMistakeOutcomeListV1Request();
        list.count = 30;
        StudentApi.getMistakeOutcomeList(list).blockingFirst().data.outcomeGroupList.forEach(day -> mistakes.addAll(day.outcomeList));
        // The retried, skipped and wrong quizzes all land in the mistake book, three in total. The
        // first one listed is the wrong answer given to the fourth quiz, the latest of them.
        assertEquals(3, mistakes.size());
        assertEquals(round.outcomes.get(3).quiz.answer + "1", mistakes.get(0).result);

        // Four of five right at the first try pass with two stars; the next checkpoint opens.
        int[] again = {0};
        // Only the first quiz gets "0"; the test assumes that is not its answer, which gives 4
        // right.
        Pb_NpyApiCommon.CheckpointInteraction passed = detail(play("cp1",
                quiz -> again[0]++ == 0 ? answer(quiz, "0", 1, 2000) : answer(quiz, quiz.answer, 1, 2000)));
        assertEquals(4, passed.rightCount);
        assertEquals(2, passed.star);
        assertEquals(1, passed.passStatus);
        // The pass changes checkpoint 1 to lock status 1, and checkpoint 0 takes the round's 2
        // stars.
        assertEquals(1, checkpoint(1).lockStatus);
        assertEquals(2, checkpoint(0).star);
    }

    private static List<Integer> rights(Pb_NpyApiCommon.CheckpointInteraction round) {
        List<Integer> rights = new ArrayList<>();
        for (Pb_NpyApiCommon.CheckpointQuizOutcome o : round.outcomes) rights.add(o.quizRight);
        return rights;
    }

    @Test
    public void theLeaderboardPlacesTheBestPassedRoundAmongTheOthers() {
        // Every quiz is skipped at 100 ms, so the round does not pass. The student stays unranked
        // (rank 0) but is shown with this round's average, beside three other students.
        play("cp1", quiz -> answer(quiz, "", 0, 100));
        Pb_NpyApiCommon.CheckpointLeaderboard before = leaderboard("cp1");
        assertEquals(0, before.selfLeaderboard.rank);
        assertEquals("unranked, the student's own average", 100, before.selfLeaderboard.avgDuration);
        assertEquals(3, before.otherLeaderboard.size());

        // Two passing rounds, averaging 3000 ms and then 2000 ms; the better average decides the
        // place.
        play("cp1", quiz -> answer(quiz, quiz.answer, 1, 3000));
        play("cp1", quiz -> answer(quiz, quiz.answer, 1, 2000));
        Pb_NpyApiCommon.CheckpointLeaderboard after = leaderboard("cp1");
        // The student now ranks 2nd at 2000 ms, and the others list holds four ranked entries with
        // the student's 2000 ms at index 1.
        assertEquals(2, after.selfLeaderboard.rank);
        assertEquals(2000, after.selfLeaderboard.avgDuration);
        assertEquals(List.of(1L, 2L, 3L, 4L), ranks(after.otherLeaderboard));
        assertEquals(2000, after.otherLeaderboard.get(1).avgDuration);
    }

    private static List<Long> ranks(List<Pb_NpyApiCommon.StudentLeaderboard> board) {
        List<Long> ranks = new ArrayList<>();
        for (Pb_NpyApiCommon.StudentLeaderboard entry : board) ranks.add(entry.rank);
        return ranks;
    }

    @Test
    public void roundsThatDoNotFitAreRefused() {
        // A round with no outcomes is refused as an invalid parameter.
        assertEquals(LocalBackend.ERR_INVALID_PARAM, finish("cp1", Collections.emptyList()).errNo);
        Pb_NpyStudentApiEnterCheckpointV1.EnterCheckpointV1Request locked = new Pb_NpyStudentApiEnterCheckpointV1.EnterCheckpointV1Request();
        locked.checkpointId = "cp2";
        // cp2 is still locked, so entering it is refused as not started.
        assertEquals(LocalBackend.ERR_NOT_STARTED, StudentApi.enterCheckpoint(locked).blockingFirst().errNo);
        // cp99 is reported as not found, even though its outcome list is also empty.
        assertEquals(LocalBackend.ERR_NOT_FOUND, finish("cp99", Collections.emptyList()).errNo);

        List<Pb_NpyApiCommon.CheckpointQuiz> quizzes = enter("cp1");
        List<Pb_NpyApiCommon.CheckpointQuizOutcome> outcomes = new ArrayList<>();
        for (Pb_NpyApiCommon.CheckpointQuiz quiz : quizzes) outcomes.add(answer(quiz, quiz.answer, 1, 1000));
        Pb_NpyApiCommon.CheckpointQuiz other = new Pb_NpyApiCommon.CheckpointQuiz();
        other.id = "made-up";
        // One quiz not handed out by enter spoils the whole round.
        outcomes.set(0, answer(other, "1", 1, 1000));
        assertEquals(LocalBackend.ERR_INVALID_PARAM, finish("cp1", outcomes).errNo);
        // Dropping the made-up quiz leaves one of the entered quizzes unanswered, which is also
        // refused: the outcomes must cover every entered quiz.
        assertEquals(LocalBackend.ERR_INVALID_PARAM, finish("cp1", outcomes.subList(1, outcomes.size())).errNo);

        Pb_NpyStudentApiDropMistakeOutcomeV1.DropMistakeOutcomeV1Request drop = new Pb_NpyStudentApiDropMistakeOutcomeV1.DropMistakeOutcomeV1Request();
        drop.outcomeDocIds = List.of("m404");
        drop.dropType = 2;
        // Deleting a mistake id the backend does not hold is reported as not found.
        assertEquals(LocalBackend.ERR_NOT_FOUND, StudentApi.dropMistakeOutcome(drop).blockingFirst().errNo);
    }
}
