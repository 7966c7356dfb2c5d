/*
 * Checks the IPraiseDialogNetwork that the app's start hands the praise dialog SDK. It waits for
 * the SDK's depend to become the PraiseDialogFactory set up during start, then posts feedback
 * forms through the factory's network to the local backend. The JSON replies are parsed and
 * checked for an accepted post and a refused one, and a post to an unknown path must throw.
 */
package com.dalridex.live.praise_dialog.impl;

import com.bytedance.praisedialoglib.depend.IPraiseDialogDepend;
import com.bytedance.praisedialoglib.depend.IPraiseDialogNetwork;
import com.bytedance.praisedialoglib.manager.PraiseDialogManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localbackend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The praise dialog SDK's network part, as the app's start (PraiseDialogInitTask) hands it to the
 * SDK, posting to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PraiseDialogNetworkTest {

    @Test
    public void theFactorysNetworkPostsTheFormAndHandsBackTheAnswer() throws Exception {
        LocalBackend backend = LocalBackend.startAndPoint();
        try {
            IPraiseDialogDepend depend = PraiseDialogManager.getInstance().getDepend();
            // praise_dialog_init runs off the main thread during start.
            for (int i = 0; i < 50 && !(depend instanceof PraiseDialogFactory); i++) {
                Thread.sleep(100);
                depend = PraiseDialogManager.getInstance().getDepend();
            }
            assertTrue(depend instanceof PraiseDialogFactory);
            PraiseDialogFactory factory = (PraiseDialogFactory) depend;
            assertNull(factory.getOptionalDepend());
            IPraiseDialogNetwork network = factory.getNetwork();
            // The URL is built from the backend's own base URL, so the post reaches this test's
            // instance.
            String url = backend.url() + "/api/npy/student/misc/v1/submit_feedback/";

            Map<String, String> params = new LinkedHashMap<>();
            // The backend must store this text exactly, so the '&' and the spaces have to survive
            // the form encoding.
            params.put("content", "too many ads & pop-ups");
            JsonObject answer = JsonParser.parseString(network.executePost(4096, url, params)).getAsJsonObject();
            assertEquals(0, answer.get("err_no").getAsInt());
            assertEquals(List.of("too many ads & pop-ups"), backend.feedbacks());

            // Content that is only a space is refused in the reply's err_no, ERR_INVALID_PARAM,
            // without any exception.
            params.put("content", " ");
            answer = JsonParser.parseString(network.executePost(4096, url, params)).getAsJsonObject();
            assertEquals(LocalBackend.ERR_INVALID_PARAM, answer.get("err_no").getAsInt());

            // Only a failed post, such as a 404 from an unknown path, reaches the SDK as an
            // exception.
            try {
                network.executePost(4096, backend.url() + "/api/npy/student/misc/v1/no_such/", params);
                fail("a 404 must throw");
            } catch (Exception expected) {
                // the SDK sees the failed post as an exception
            }
        } finally {
            backend.stop();
        }
    }
}
