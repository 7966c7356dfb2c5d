/*
 * Checks the rank list of checkpoint 1 after the student, named Kid, has passed it with every
 * answer right. Before each test, setUp sets the nickname and plays that round through the backend
 * rule. The test then opens the rank page through its companion launcher, builds the started
 * activity, and polls until four rows exist. It then reads each row's rank badge colour and texts.
 * Helpers pull the badge's GradientDrawable colour and a row's text by view id.
 */
package com.dalridex.live.calculate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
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

/** A checkpoint's rank list: the student's place by the best passed round, among everyone's medal or rank and speed. */
@RunWith(RobolectricTestRunner.class)
public class CalculateRankListTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Before
    public void setUp() {
        UserUpdateInfoV1Request name = new UserUpdateInfoV1Request();
        name.nickName = "Kid";
        // blockingFirst waits for the update, so the name is set before the round is played.
        StudentApi.updateUserInfo(name).blockingFirst();
        // Every quiz is answered right; 2345 is the figure the speed text below is derived from.
        CalculateRulesTest.play("cp1", quiz -> CalculateRulesTest.answer(quiz, quiz.answer, 1, 2345));
    }

    @Test
    public void ranksAreListedWithMedalsAndSpeed() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        CalculateRankListActivity.Companion.launch(app, "cp1");
        Intent started = shadowOf(app).getNextStartedActivity();
        CalculateRankListActivity page = Robolectric.buildActivity(CalculateRankListActivity.class, started).setup().get();
        RecyclerView rows = page.findViewById(R.id.rankList);
        // Polls up to 300 rounds of a 10 ms sleep plus 10 ms of main-looper time, until four rows
        // are laid out.
        for (int i = 0; i < 300 && rows.getChildCount() < 4; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(4, rows.getChildCount());
        // The first three as their medals, the fourth by its number; 2345 ms is shown truncated to 2.34 s.
        assertEquals(0xFFFFD700, medal(rows.getChildAt(0)));
        assertEquals("Kid", text(rows.getChildAt(1), R.id.rankItemName));
        assertEquals("平均每题2.34秒", text(rows.getChildAt(1), R.id.rankItemSpeed));
        assertEquals(0xFFCD7F32, medal(rows.getChildAt(2)));
        // The fourth place has no medal and shows its number instead.
        assertEquals("4", text(rows.getChildAt(3), R.id.rankItemRank));
        View self = page.findViewById(R.id.rankSelf);
        // The student's own bar carries a medal colour and, like the medal rows, leaves the rank
        // number empty.
        assertEquals(0xFFC0C0C0, medal(self));
        assertEquals("", text(self, R.id.rankItemRank));
    }

    private static int medal(View row) {
        // The badge background must be a GradientDrawable; its default colour is the medal colour
        // compared above.
        return ((GradientDrawable) row.findViewById(R.id.rankItemRank).getBackground()).getColor().getDefaultColor();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
