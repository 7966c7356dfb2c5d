package com.dalridex.live.my_course;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.dalridex.live.my_course_api.MyCourseApi;

import localbackend.LocalBackendRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A short course's card list, opened through the my-course plug-in, shows its classes from the backend. */
@RunWith(RobolectricTestRunner.class)
public class CardListScreenTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void theShortCourseListShowsTheCourseClassesAsCards() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceManager.getService(MyCourseApi.class).launchShortCourse(host, "c2", "Patterns");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ShortCardListActivity.class.getName(), started.getComponent().getClassName());

        ShortCardListActivity screen = Robolectric.buildActivity(ShortCardListActivity.class, started).setup().get();
        RecyclerView list = screen.getRecyclerView();
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The backend holds one class of the short course c2.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
