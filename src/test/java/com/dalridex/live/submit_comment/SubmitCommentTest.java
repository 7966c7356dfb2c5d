/*
 * Drives the submit-comment delegate against a local backend started for each test and checks what
 * it opens from a card activity. Each launch call returns before the backend answers, so await
 * polls the card's started intents, idling the main looper between sleeps. It records each intent
 * in opened, either as a form line with the room id and the current classroom token or as
 * "result". The result intent is kept so the last step can build the result page from it and read
 * its comment text and tag count.
 */
package com.dalridex.live.submit_comment;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalridex.live.submit_comment_api.SubmitCommentDelegate;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.npy.room.feedback.R;
import com.edu.npy.room.feedback.activity.FeedbackResultActivity;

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
 * opens with the token the backend gives for it (an unknown room opens nothing), and a class's
 * comment opens the result page, which shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitCommentTest {
    /**
     * Started in setUp and stopped in tearDown, so each test works against its own backend.
     */
    private LocalBackend backend;
    /**
     * Labels of the started activities in start order; await stops once its size reaches the count
     * asked for.
     */
    private final List<String> opened = new ArrayList<>();
    /**
     * The last started intent without a roomid extra, set by await and used to build the result
     * page.
     */
    private Intent result;

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.startAndPoint();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theFormOpensWithTheRoomsTokenAndTheResultShowsTheComment() throws Exception {
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();

        // The unknown room goes first: if it opened anything, the first label would not be the
        // 7001 form and the list comparison below would fail.
        SubmitCommentDelegate.INSTANCE.launchFeedback("room-nope", card);
        SubmitCommentDelegate.INSTANCE.launchFeedback("7001", card);
        await(shadowOf(card), 1);
        SubmitCommentDelegate.INSTANCE.launchFeedbackResult("k1", card);
        await(shadowOf(card), 2);
        // The token in the form line is what ClassroomConfig held when await saw the intent, not a
        // value carried by the intent.
        assertEquals(List.of("form 7001 token-k1-1001", "result"), opened);
        // The comment is the evaluation record the form sends: its grade, labels and words show.
        FeedbackResultActivity page = Robolectric.buildActivity(FeedbackResultActivity.class, result).setup().get();
        assertEquals("Counted to ten without help.", ((TextView) page.findViewById(R.id.feedback_result_text)).getText().toString());
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.feedback_result_tag_container)).getChildCount());
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, and returns early once opened
     * has count entries; it does not fail on timeout and leaves that to the assertions after it.
     */
    private void await(ShadowActivity card, int count) throws InterruptedException {
        for (int i = 0; i < 250 && opened.size() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity removes the intent it returns, so each start is counted once
            // across calls.
            Intent started = card.getNextStartedActivity();
            if (started == null) {
                continue;
            }
            opened.add(started.hasExtra("roomid")
                    ? "form " + started.getStringExtra("roomid") + " " + ClassroomConfig.instance.getToken()
                    : "result");
            if (!started.hasExtra("roomid")) result = started;
        }
    }
}
