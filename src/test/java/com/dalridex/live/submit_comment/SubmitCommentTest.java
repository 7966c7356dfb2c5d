package com.dalridex.live.submit_comment;

import android.app.Activity;
import android.content.Intent;

import com.dalridex.live.submit_comment_api.SubmitCommentDelegate;
import com.edu.classroom.base.config.ClassroomConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import localbackend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A class card's comment buttons through the submit-comment plug-in: the comment form of a room
 * opens with the token the backend gives for it (an unknown room opens nothing), and the teacher's
 * comment of a class opens the result page.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitCommentTest {
    private LocalBackend backend;
    private final List<String> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.startAndPoint();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theFormOpensWithTheRoomsTokenAndTheResultWithTheTeachersComment() throws Exception {
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();

        SubmitCommentDelegate.INSTANCE.launchFeedback("room-nope", card);
        SubmitCommentDelegate.INSTANCE.launchFeedback("room-k1", card);
        await(shadowOf(card), 1);
        SubmitCommentDelegate.INSTANCE.launchFeedbackResult("k1", card);
        await(shadowOf(card), 2);
        assertEquals(List.of("form room-k1 token-k1-1001", "result Counted to ten without help."), opened);
    }

    private void await(ShadowActivity card, int count) throws InterruptedException {
        for (int i = 0; i < 250 && opened.size() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            Intent started = card.getNextStartedActivity();
            if (started == null) {
                continue;
            }
            opened.add(started.hasExtra("roomid")
                    ? "form " + started.getStringExtra("roomid") + " " + ClassroomConfig.instance.getDeviceId()
                    : "result " + started.getStringExtra("data"));
        }
    }
}
