package com.dalridex.live.calculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.npy_student_api.service.StudentApi;
import com.bytedance.npy_student_api.v1_user_update_info.proto.Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request;
import com.dalridex.live.calculate.activity.CalculateRankListActivity;

import localbackend.LocalBackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A checkpoint's rank list: the student's place by the best passed round, among everyone's rank and speed. */
@RunWith(RobolectricTestRunner.class)
public class CalculateRankListTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Before
    public void setUp() {
        UserUpdateInfoV1Request name = new UserUpdateInfoV1Request();
        name.nickName = "Kid";
        StudentApi.updateUserInfo(name).blockingFirst();
        CalculateRulesTest.play("cp1", quiz -> CalculateRulesTest.answer(quiz, quiz.answer, 1, 2345));
    }

    @Test
    public void ranksAreListedWithTheirSpeed() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        CalculateRankListActivity.Companion.launch(app, "cp1");
        Intent started = shadowOf(app).getNextStartedActivity();
        CalculateRankListActivity page = Robolectric.buildActivity(CalculateRankListActivity.class, started).setup().get();
        LinearLayout rows = page.findViewById(R.id.calcList);
        for (int i = 0; i < 300 && rows.getChildCount() < 4; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(4, rows.getChildCount());
        // 2345 ms is shown truncated to 2.34 s.
        assertEquals("1  Ann  平均每题1.53秒", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("2  Kid  平均每题2.34秒", ((TextView) rows.getChildAt(1)).getText().toString());
        assertEquals("3  Bo  平均每题2.65秒", ((TextView) rows.getChildAt(2)).getText().toString());
        assertEquals("2  Kid  平均每题2.34秒", ((TextView) page.findViewById(R.id.calcHeader)).getText().toString());
    }
}
