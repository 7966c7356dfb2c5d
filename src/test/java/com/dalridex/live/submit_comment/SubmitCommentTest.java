package com.dalridex.live.submit_comment;

import android.app.Activity;
import android.content.Context;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.dalridex.live.feedback.IClassroomFeedback;
import com.dalridex.live.submit_comment_api.SubmitCommentDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import localbackend.LocalBackend;

import static org.junit.Assert.assertEquals;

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
        // The classroom feedback screens' side.
        ServiceManager.registerService(IClassroomFeedback.class, new IClassroomFeedback() {
            public void launchFeedback(String roomId, Context context, String token) {
                opened.add("form " + roomId + " " + token);
            }

            public void launchFeedbackResult(String feedbackData, Context context) {
                opened.add("result " + feedbackData);
            }
        });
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
        await(1);
        SubmitCommentDelegate.INSTANCE.launchFeedbackResult("k1", card);
        await(2);
        assertEquals(List.of("form room-k1 token-k1-1001", "result Counted to ten without help."), opened);
    }

    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 250 && opened.size() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
