/*
 * Calls the student api layer directly, without any activity, against the local backend the rule
 * starts. It checks class-list paging and filters, how a class's status, replay, modules and
 * comment follow the time and the student's work, the schedule cards' focus, entering a classroom,
 * finishing modules and reading reports. Each request is built as a generated request object and
 * blocked on with blockingFirst, so every call returns synchronously. StudentApiRx hands out
 * Kotlin function values, which call casts to Function1 and invokes; finish and report use
 * StudentApi's static methods instead.
 */
package com.dalridex.live.api;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.npy_student_api.service.StudentApi;
import com.bytedance.npy_student_api.v1_enter_classroom.Pb_NpyStudentApiEnterClassroomV1;
import com.bytedance.npy_student_api.v1_finish_class_module.Pb_NpyStudentApiFinishClassModuleV1;
import com.bytedance.npy_student_api.v1_get_class_module_report.Pb_NpyStudentApiGetClassModuleReportV1;
import com.bytedance.npy_student_api.v1_get_genius_star.Pb_NpyStudentApiGetGeniusStarV1;
import com.bytedance.npy_student_api.v1_misc_get_common_unique_data.Pb_NpyStudentApiMiscGetCommonUniqueDataV1;
import com.bytedance.npy_student_api.v1_obtain_trial_class.Pb_NpyStudentApiObtainTrialClassV1;
import com.bytedance.npy_student_api.v2_get_class_list.Pb_NpyStudentApiGetClassListV2;
import com.bytedance.npy_student_api.v3_get_schedule_card_list.Pb_NpyStudentApiGetScheduleCardListV3;

import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;

import org.junit.Rule;
import org.junit.Test;

import java.util.List;

import localbackend.LocalBackend;
import localbackend.LocalBackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The api layer the screens call (StudentApiRx, StudentApi), answered by the local backend over
 * loopback HTTP: its classes, cards and class modules as the time and the student's work make them.
 */
public class StudentApiRxLocalBackendTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void classListIsFilteredByCourseTypeAndGroupAndPaged() {
        // Course type COURSE_LONG, group 0, page 1 of size 2: six classes match, so more pages
        // remain, and the first page holds k6 then k1.
        Pb_NpyStudentApiGetClassListV2.ClassListV2Struct first = classes(LocalBackend.COURSE_LONG, 0, 1, 2);
        assertEquals(6, first.totalCount);
        assertTrue(first.hasMore);
        assertEquals("k6", first.classList.get(0).classId);
        assertEquals("k1", first.classList.get(1).classId);

        // Page 3 of size 2 covers items 5 and 6 of 6, so hasMore is false; the last item is k3.
        Pb_NpyStudentApiGetClassListV2.ClassListV2Struct last = classes(LocalBackend.COURSE_LONG, 0, 3, 2);
        assertFalse(last.hasMore);
        assertEquals("k3", last.classList.get(1).classId);

        // Course type 0 with GROUP_MAKEUP and a page of 10 returns a single make-up class whose
        // origin is k6.
        Pb_NpyStudentApiGetClassListV2.ClassListV2Struct makeUp = classes(0, LocalBackend.GROUP_MAKEUP, 1, 10);
        assertEquals(1, makeUp.classList.size());
        assertEquals("k6", makeUp.classList.get(0).makeUpInfo.originClassId);
    }

    @Test
    public void aClassCardFollowsTheTimeAndTheStudent() {
        // Group 1 lists four classes in a fixed order, named here missed, attended, live and later
        // after their status values 5, 4, 3 and 2.
        List<Pb_NpyApiCommon.ClassSummaryStructV2> system = classes(LocalBackend.COURSE_LONG, 1, 1, 10).classList;
        Pb_NpyApiCommon.ClassSummaryStructV2 missed = system.get(0), attended = system.get(1), live = system.get(2), later = system.get(3);
        assertEquals(List.of(5, 4, 3, 2), List.of(missed.status, attended.status, live.status, later.status));
        assertEquals(2, missed.replayInfo.replayType);
        assertEquals(1, attended.replayInfo.replayStatus);
        // The enter button opens half an hour before the class; the modules after it, the review once given.
        assertEquals(List.of(1, 1, 0), List.of(live.interactiveModule.isUnlock, live.interactiveModule.isFocus, later.interactiveModule.isUnlock));
        // The live class has only its first module unlocked, the missed class all but the last,
        // and the attended class all five.
        assertEquals(List.of(1, 0, 0, 0, 0), unlocked(live));
        assertEquals(List.of(1, 1, 1, 1, 0), unlocked(missed));
        assertEquals(List.of(1, 1, 1, 1, 1), unlocked(attended));
        assertEquals(1, attended.moduleList.get(0).isUserDone);
        assertEquals(1, attended.moduleList.get(1).isFocus);
        assertEquals(2, attended.commentInfo.commentStatus);
        assertEquals(0, live.commentInfo.commentStatus);
    }

    /**
     * Collects each module's isUnlock in list order so a class's unlock pattern compares as one
     * list.
     */
    private static List<Integer> unlocked(Pb_NpyApiCommon.ClassSummaryStructV2 c) {
        List<Integer> unlocked = new java.util.ArrayList<>();
        for (Pb_NpyApiCommon.ModuleStatusInfo m : c.moduleList) unlocked.add(m.isUnlock);
        return unlocked;
    }

    @Test
    public void scheduleCardsFocusTheNextClassAndTheTrialWasTaken() {
        Pb_NpyStudentApiGetScheduleCardListV3.ScheduleCardListV3Data cards = cards();
        // k1 is over and k5 going on: the first card is k5, and it has the focus.
        Pb_NpyApiCommon.ScheduleCardV2 focused = cards.cardList.get(cards.focusCardIndex);
        assertEquals(0, cards.focusCardIndex);
        assertEquals(LocalBackend.CARD_LESSON, focused.cardType);
        assertEquals("k5", focused.lessonCard.classId);
        assertTrue(focused.isFocus);
        // Asking for the trial class again returns ERR_ALREADY_DONE, since the trial was already
        // taken.
        assertEquals(LocalBackend.ERR_ALREADY_DONE, obtainTrial().errNo);
    }

    @Test
    public void enteringAClassNeedsItToExistAndBeDue() {
        // k1 lies in the past, so entering succeeds with its room id and a token that contains the
        // class id.
        Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Response past = enter("k1");
        assertEquals(0, past.errNo);
        assertEquals("7001", past.data.roomId);
        assertEquals("token-k1-1001", past.data.authToken);
        assertEquals(LocalBackend.ERR_NOT_STARTED, enter("k2").errNo); // begins in an hour
        assertEquals(LocalBackend.ERR_NOT_FOUND, enter("nope").errNo);
    }

    @Test
    public void aModuleEarnsItsStarsOnceAndKeepsItsResult() {
        // The first finish of k6 module 903 earns 3 stars and brings the balance to 33. A repeat
        // earns 0 and leaves the balance at 33, which getGeniusStar confirms.
        Pb_NpyApiCommon.FinishClassModuleData first = finish("k6", 903, null).data;
        assertTrue(first.isFirstDone);
        assertEquals(3, first.rewardCount);
        assertEquals(33, first.rewardCountBalance);
        Pb_NpyApiCommon.FinishClassModuleData again = finish("k6", 903, null).data;
        assertFalse(again.isFirstDone);
        assertEquals(0, again.rewardCount);
        assertEquals(33, StudentApi.getGeniusStar(new Pb_NpyStudentApiGetGeniusStarV1.GetGeniusStarV1Request()).blockingFirst().data.num);

        // The first finish's uniqueDataKey fetches the stored finish data, still showing
        // rewardCount 3; an unknown key gives ERR_NOT_FOUND.
        Pb_NpyStudentApiMiscGetCommonUniqueDataV1.GetCommonUniqueDataV1Request key = new Pb_NpyStudentApiMiscGetCommonUniqueDataV1.GetCommonUniqueDataV1Request();
        key.uniqueDataKey = first.uniqueDataKey;
        assertEquals(3, StudentApi.getCommonUniqueData(key).blockingFirst().data.finishClassModuleData.rewardCount);
        key.uniqueDataKey = "nope";
        assertEquals(LocalBackend.ERR_NOT_FOUND, StudentApi.getCommonUniqueData(key).blockingFirst().errNo);
    }

    @Test
    public void lockedModulesAndHomeworkWithoutAnswersAreRefusedAndTheReportCountsTheRightAnswers() {
        // These are refused: a class still to come, a module type the backend does not find for
        // k1, an empty answer list, and a report asked for before handing in.
        assertEquals(LocalBackend.ERR_NOT_STARTED, finish("k2", 904, null).errNo); // the class is still to come
        assertEquals(LocalBackend.ERR_NOT_FOUND, finish("k1", 999, null).errNo);
        assertEquals(LocalBackend.ERR_INVALID_PARAM, finish("k6", 907, List.of()).errNo);
        assertEquals(LocalBackend.ERR_NOT_STARTED, report("k6", 907).errNo); // not handed in yet

        // Three answers with two marked correct: the report counts 2 right out of 3 and gives
        // rating 2.
        assertEquals(0, finish("k6", 907, List.of(quiz(1), quiz(0), quiz(1))).errNo);
        Pb_NpyStudentApiGetClassModuleReportV1.HomeworkReport homework = report("k6", 907).data.homeworkReport;
        assertEquals(2, homework.quizRightCount);
        assertEquals(3, homework.quizTotalCount);
        assertEquals(2, homework.rating);
    }

    /**
     * Both id and isCorrect come from the flag; quiz(1), for example, is id hq1 marked correct.
     */
    private static Pb_NpyApiCommon.HomeworkQuiz quiz(int correct) {
        Pb_NpyApiCommon.HomeworkQuiz quiz = new Pb_NpyApiCommon.HomeworkQuiz();
        quiz.id = "hq" + correct;
        quiz.isCorrect = correct;
        return quiz;
    }

    /**
     * Fills classId, moduleType and the answer list (null when there are none) and blocks for the
     * response.
     */
    private static Pb_NpyStudentApiFinishClassModuleV1.FinishClassModuleV1Response finish(String classId, int moduleType, List<Pb_NpyApiCommon.HomeworkQuiz> answers) {
        Pb_NpyStudentApiFinishClassModuleV1.FinishClassModuleV1Request request = new Pb_NpyStudentApiFinishClassModuleV1.FinishClassModuleV1Request();
        request.classId = classId;
        request.moduleType = moduleType;
        request.homeworkQuizList = answers;
        return StudentApi.finishClassModule(request).blockingFirst();
    }

    private static Pb_NpyStudentApiGetClassModuleReportV1.GetClassModuleReportV1Response report(String classId, int moduleType) {
        Pb_NpyStudentApiGetClassModuleReportV1.GetClassModuleReportV1Request request = new Pb_NpyStudentApiGetClassModuleReportV1.GetClassModuleReportV1Request();
        request.classId = classId;
        request.moduleType = moduleType;
        return StudentApi.getClassModuleReport(request).blockingFirst();
    }

    /** A Kotlin function reference seen from Java: invoked as the Function1 it is. */
    @SuppressWarnings("unchecked")
    private static <R> R call(Object reference, Object request) {
        // The cast is unchecked, so a reference that is not a Function1 fails here with
        // ClassCastException; blockingFirst throws any error the observable emits.
        return ((Function1<Object, Observable<R>>) reference).invoke(request).blockingFirst();
    }

    private Pb_NpyStudentApiGetClassListV2.ClassListV2Struct classes(int courseType, int groupStatus, long pageNo, long pageSize) {
        Pb_NpyStudentApiGetClassListV2.GetClassListV2Request request = new Pb_NpyStudentApiGetClassListV2.GetClassListV2Request();
        request.courseType = courseType;
        request.groupStatus = groupStatus;
        request.pageInfo = new Pb_NpyApiCommon.Pagination();
        request.pageInfo.pageNo = pageNo;
        request.pageInfo.pageSize = pageSize;
        // The explicit type argument fixes R, so .data is typed as the class-list response's data.
        return StudentApiRxLocalBackendTest.<Pb_NpyStudentApiGetClassListV2.GetClassListV2Response>call(StudentApiRx.INSTANCE.getClassList(), request).data;
    }

    private Pb_NpyStudentApiGetScheduleCardListV3.ScheduleCardListV3Data cards() {
        // ScheduleCardListV3Function is invoked directly with an empty request.
        return ScheduleCardListV3Function.INSTANCE
                .invoke(new Pb_NpyStudentApiGetScheduleCardListV3.GetScheduleCardListV3Request()).blockingFirst().data;
    }

    private Pb_NpyStudentApiObtainTrialClassV1.ObtainTrialClassV1Response obtainTrial() {
        // getObtainTrialClass is a top-level Kotlin declaration, reached from Java through its
        // file class StudentApiRxKt.
        return call(StudentApiRxKt.getObtainTrialClass(), new Pb_NpyStudentApiObtainTrialClassV1.ObtainTrialClassV1Request());
    }

    private Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Response enter(String classId) {
        Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Request request = new Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Request();
        request.classId = classId;
        // getEnterClassroom returns the function value, which call applies to the request.
        return call(StudentApiRx.INSTANCE.getEnterClassroom(), request);
    }
}
