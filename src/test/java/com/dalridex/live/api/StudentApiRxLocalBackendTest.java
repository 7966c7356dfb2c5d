package com.dalridex.live.api;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.npy_student_api.v1_enter_classroom.Pb_NpyStudentApiEnterClassroomV1;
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

/** The api layer the screens call (StudentApiRx), answered by the local backend over loopback HTTP. */
public class StudentApiRxLocalBackendTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void classListIsFilteredByCourseTypeAndPaged() {
        Pb_NpyStudentApiGetClassListV2.ClassListV2Struct first = classes(LocalBackend.COURSE_LONG, 1, 2);
        assertEquals(3, first.totalCount);
        assertTrue(first.hasMore);
        assertEquals("k1", first.classList.get(0).classId);
        assertEquals("k2", first.classList.get(1).classId);

        Pb_NpyStudentApiGetClassListV2.ClassListV2Struct second = classes(LocalBackend.COURSE_LONG, 2, 2);
        assertFalse(second.hasMore);
        assertEquals(1, second.classList.size());
        assertEquals("k3", second.classList.get(0).classId);
    }

    @Test
    public void scheduleCardsOfferTheTrialOnceAndFocusTheNextClass() {
        Pb_NpyStudentApiGetScheduleCardListV3.ScheduleCardListV3Data before = cards();
        assertEquals(LocalBackend.CARD_TRIAL, before.cardList.get(0).cardType);
        // k1 is over: the first lesson card is k2, and it has the focus.
        Pb_NpyApiCommon.ScheduleCardV2 focused = before.cardList.get(before.focusCardIndex);
        assertEquals(LocalBackend.CARD_LESSON, focused.cardType);
        assertEquals("k2", focused.lessonCard.classId);
        assertTrue(focused.isFocus);

        assertEquals(0, obtainTrial().errNo);
        assertEquals(LocalBackend.ERR_ALREADY_DONE, obtainTrial().errNo);
        List<Pb_NpyApiCommon.ScheduleCardV2> after = cards().cardList;
        assertEquals(LocalBackend.CARD_LESSON, after.get(0).cardType);
        assertEquals(4, after.size()); // k2, the trial lesson, k4, k3
    }

    @Test
    public void enteringAClassNeedsItToExistAndBeDue() {
        Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Response past = enter("k1");
        assertEquals(0, past.errNo);
        assertEquals("7001", past.data.roomId);
        assertEquals("token-k1-1001", past.data.authToken);
        assertEquals(LocalBackend.ERR_NOT_STARTED, enter("k2").errNo); // begins in an hour
        assertEquals(LocalBackend.ERR_NOT_FOUND, enter("nope").errNo);
    }

    /** A Kotlin function reference seen from Java: invoked as the Function1 it is. */
    @SuppressWarnings("unchecked")
    private static <R> R call(Object reference, Object request) {
        return ((Function1<Object, Observable<R>>) reference).invoke(request).blockingFirst();
    }

    private Pb_NpyStudentApiGetClassListV2.ClassListV2Struct classes(int courseType, long pageNo, long pageSize) {
        Pb_NpyStudentApiGetClassListV2.GetClassListV2Request request = new Pb_NpyStudentApiGetClassListV2.GetClassListV2Request();
        request.courseType = courseType;
        request.pageInfo = new Pb_NpyApiCommon.Pagination();
        request.pageInfo.pageNo = pageNo;
        request.pageInfo.pageSize = pageSize;
        return StudentApiRxLocalBackendTest.<Pb_NpyStudentApiGetClassListV2.GetClassListV2Response>call(StudentApiRx.INSTANCE.getClassList(), request).data;
    }

    private Pb_NpyStudentApiGetScheduleCardListV3.ScheduleCardListV3Data cards() {
        return ScheduleCardListV3Function.INSTANCE
                .invoke(new Pb_NpyStudentApiGetScheduleCardListV3.GetScheduleCardListV3Request()).blockingFirst().data;
    }

    private Pb_NpyStudentApiObtainTrialClassV1.ObtainTrialClassV1Response obtainTrial() {
        return call(StudentApiRxKt.getObtainTrialClass(), new Pb_NpyStudentApiObtainTrialClassV1.ObtainTrialClassV1Request());
    }

    private Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Response enter(String classId) {
        Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Request request = new Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Request();
        request.classId = classId;
        return call(StudentApiRx.INSTANCE.getEnterClassroom(), request);
    }
}
