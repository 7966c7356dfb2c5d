/*
 * Sends requests to an OnerSignalingController that never connects. AI results come back as
 * AIResultEvent on the event bus, where a Listener registered for the test collects them and is
 * unregistered afterward. For other requests the test drains the signaling thread and checks the
 * report's api calls. A second test parses a provider update whose JSON has no room tokens.
 */
package com.ss.video.rtc.oner.signaling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.video.rtc.oner.OnerDefines;
import com.ss.video.rtc.oner.event.AIResultEvent;
import com.ss.video.rtc.oner.event.OnUpdateProviderEvent;
import com.ss.video.rtc.oner.event.OnerEventDispatcher;
import com.ss.video.rtc.oner.event.SignalingRequest;
import com.ss.video.rtc.oner.report.OnerReport;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Requests sent before the signaling socket is up: an AI request fails at once, others wait. */
@RunWith(RobolectricTestRunner.class)
public class OnerSignalingControllerTest {

    public static class Listener {
        /**
         * A blocking queue lets the test wait, with a timeout, for a result posted from another
         * thread.
         */
        final BlockingQueue<AIResultEvent> results = new LinkedBlockingQueue<>();

        @Subscribe
        public void onAIResult(AIResultEvent event) {
            results.add(event);
        }
    }

    private final Listener listener = new Listener();

    /**
     * Unregisters after each test so the shared dispatcher keeps no listener from a finished test.
     */
    @After
    public void tearDown() {
        OnerEventDispatcher.unregister(listener);
    }

    /**
     * Waits up to five seconds for a no-op task posted to the signaling thread, so work queued
     * there earlier has had its turn before the checks.
     */
    private static void drainSignalingThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        com.ss.video.rtc.oner.utils.OnerThreadpool.postToSignaling(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void requestsBeforeTheSocketIsUp() throws Exception {
        OnerEventDispatcher.register(listener);
        OnerSignalingController controller = new OnerSignalingController(null);

        controller.send(SignalingRequest.builder().setSignaling("AIRequest").setRoomId("room1")
                .setMessage(new JSONObject().put("q", 1)).build());
        // poll returns null after five seconds without a result, which makes the next line fail.
        AIResultEvent result = listener.results.poll(5, TimeUnit.SECONDS);
        assertEquals(OnerDefines.ResultType.SEND_RESULT, result.type);
        assertEquals(404, result.result.getInt("code"));
        assertEquals("ws error", result.result.getString("message"));

        // Cleared first so the contains check below sees only this send.
        OnerReport.apiCalls.clear();
        controller.send(SignalingRequest.builder().setSignaling("joinRoom").setRoomId("room1").build());
        drainSignalingThread();
        // No result and no report entry: the join request is held rather than failed.
        assertTrue(listener.results.isEmpty());
        assertFalse(OnerReport.apiCalls.contains("call-joinRoom"));
    }

    @Test
    public void aProviderUpdateWithoutRoomTokensIsRead() throws Exception {
        // The JSON carries provider, token, appID, roomID and userID but no room tokens, and the
        // room token list still comes back empty.
        OnUpdateProviderEvent event = OnUpdateProviderEvent.fromSignaling(new JSONObject().put("provider", "byte")
                .put("token", "t").put("appID", "a").put("roomID", "r").put("userID", "u"));
        assertEquals("byte", event.response.provider);
        assertTrue(event.response.roomTokens.isEmpty());
    }
}
