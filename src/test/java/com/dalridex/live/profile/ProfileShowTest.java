/*
 * Signs a user in, stores the nickname in the backend, and opens the profile page through the
 * profile API delegate, checking that the intent resolves to the show activity. After polling
 * until the list has items, it measures the list at full width with a height limit, searches its
 * texts for the nickname and checks that back finishes the page.
 */
package com.dalridex.live.profile;

import com.dalridex.live.ViewTexts;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bytedance.npy_student_api.service.StudentApi;
import com.bytedance.npy_student_api.v1_user_update_info.proto.Pb_NpyStudentApiUserUpdateInfoV1;
import com.dalridex.live.account.AccountServiceImpl;
import com.dalridex.live.biz_api.profile_api.ProfileApiDelegate;
import com.dalridex.live.profile.activity.ProfileShowActivity;

import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile page from the profile plug-in's route (a signed-in user's) shows the user the backend keeps. */
@RunWith(RobolectricTestRunner.class)
public class ProfileShowTest {
    @Rule
    public LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void profilePageShowsTheBackendsUser() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AccountServiceImpl.getInst().saveUser(9L, "session-9", "Lily", "137****0009", "token-9", false, false);
        Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request update = new Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request();
        update.nickName = "Lily";
        // blockingFirst waits for the update's first response, so the backend already holds the
        // nickname when the page asks for it.
        StudentApi.updateUserInfo(update).blockingFirst();

        ProfileApiDelegate.INSTANCE.launchProfileActivity(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileShowActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ProfileShowActivity page = Robolectric.buildActivity(ProfileShowActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Polls for at most 200 rounds of 20 ms, about four seconds, until the adapter is
        // non-empty. Nothing is asserted after the loop, so a timeout shows up only as the text
        // check failing.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // AT_MOST with 1920 lets the list take its content height up to that limit, and layout
        // then uses the measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // The failure message lists every text in the list, which shows what was there when the
        // name is missing.
        assertTrue(ViewTexts.texts(list), ViewTexts.hasText(list, "Lily"));

        page.findViewById(R.id.imgBack).performClick();
        assertTrue(page.isFinishing());
    }
}
