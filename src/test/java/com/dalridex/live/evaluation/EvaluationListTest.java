package com.dalridex.live.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.npy_student_api.service.StudentApi;
import com.bytedance.npy_student_api.v1_user_update_info.proto.Pb_NpyStudentApiUserUpdateInfoV1;
import com.dalridex.live.evaluation.activity.EntranceEvaluationListActivity;
import com.dalridex.live.evaluation.activity.StartEvaluationActivity;
import com.dalridex.live.evaluation.activity.SubjectEvaluationListActivity;

import localbackend.LocalBackendRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The entrance evaluation list, filled from the backend, and the start page it opens; the subject list by level. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationListTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void theGradesEvaluationIsListedAndOpensItsStartPage() throws Exception {
        Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request update = new Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request();
        update.nickName = "Kid";
        update.grade = 2;
        assertEquals(0, StudentApi.updateUserInfo(update).blockingFirst().errNo);

        Application app = ApplicationProvider.getApplicationContext();
        EntranceEvaluationListActivity.Companion.launch(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        EntranceEvaluationListActivity list = Robolectric.buildActivity(EntranceEvaluationListActivity.class, started).setup().get();
        LinearLayout rows = list.findViewById(R.id.calcList);
        for (int i = 0; i < 300 && rows.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(1, rows.getChildCount());

        rows.getChildAt(0).performClick();
        Intent start = shadowOf(app).getNextStartedActivity();
        assertNotNull(start);
        assertEquals(StartEvaluationActivity.class.getName(), start.getComponent().getClassName());

        // The first visit of a level shows the guide; both ways to take the evaluation are offered.
        StartEvaluationActivity page = Robolectric.buildActivity(StartEvaluationActivity.class, start).setup().get();
        TextView header = page.findViewById(R.id.calcHeader);
        assertEquals(page.getString(R.string.evaluation_start_guide), header.getText().toString());
        LinearLayout buttons = page.findViewById(R.id.calcList);
        assertEquals(2, buttons.getChildCount());
        assertEquals(page.getString(R.string.evaluation_start_button), ((TextView) buttons.getChildAt(0)).getText().toString());

        StartEvaluationActivity again = Robolectric.buildActivity(StartEvaluationActivity.class, start).setup().get();
        View againHeader = again.findViewById(R.id.calcHeader);
        assertEquals("", ((TextView) againHeader).getText().toString());
    }

    @Test
    public void theSubjectListShowsTheDefaultLevelAndMovesToTheNext() throws Exception {
        Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request update = new Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request();
        update.nickName = "Kid";
        update.grade = 2;
        assertEquals(0, StudentApi.updateUserInfo(update).blockingFirst().errNo);

        Application app = ApplicationProvider.getApplicationContext();
        SubjectEvaluationListActivity.Companion.launch(app);
        SubjectEvaluationListActivity list = Robolectric.buildActivity(SubjectEvaluationListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView header = list.findViewById(R.id.calcHeader);
        LinearLayout rows = list.findViewById(R.id.calcList);
        // The level list's default (the user's grade) loads its evaluations; the focused one is marked.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("Level 2", header.getText().toString());
        assertEquals("> L2 U1", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("L2 U2", ((TextView) rows.getChildAt(1)).getText().toString());

        header.performClick();
        waitFor(() -> rows.getChildCount() == 2 && ((TextView) rows.getChildAt(1)).getText().toString().equals("L3 U2"));
        assertEquals("Level 3", header.getText().toString());
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        org.junit.Assert.assertTrue(condition.getAsBoolean());
    }
}
