/*
 * Runs one card api call end to end under Robolectric, against the backend that LocalBackendRule
 * supplies. setUp builds a OneCardApiContext for group-1 and card-1, gives it an activity and a
 * LynxContext, and sets OneCardCpApiHost as its only api handler. The test invokes the api, polls
 * the main looper until both the immediate answer and a fired JS event are present, then checks
 * the event's payload against the task id and the backend's reply.
 */
package com.bytedance.bdp.app.onecard.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.bytedance.bdp.app.onecard.api.cpapi.OneCardCpApiHost;
import com.bytedance.bdp.app.onecard.api.cpapi.service.OneCardApiEntity;
import com.bytedance.bdp.app.onecard.api.cpapi.service.VerifyRequestEntity;
import com.lynx.jsbridge.JSModule;
import com.lynx.react.bridge.JavaOnlyArray;
import com.lynx.react.bridge.JavaOnlyMap;
import com.lynx.tasm.behavior.LynxContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

import localbackend.LocalBackendRule;

/**
 * A card's request (createVerifyRequestTask) goes from its api bridge through the card's request
 * service and the platform's network service (the classroom's, bound by the service table) to the
 * classroom's network client, here to the card platform's meta; the card gets its task id at once
 * and the answer as onRequestTaskStateChange.
 */
@RunWith(RobolectricTestRunner.class)
public class CardRequestTest {
    /**
     * classroom.get().url() is the base that the expected package path in the reply is built from.
     */
    @Rule
    public final LocalBackendRule classroom = new LocalBackendRule();
    private OneCardApiContext apiContext;
    private LynxContext lynxContext;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        apiContext = new OneCardApiContext(new OneCardApiEntity(false),
                new VerifyRequestEntity("group-1", "card-1", "online", null), null, null);
        apiContext.setActivity(activity);
        lynxContext = new LynxContext(activity);
        apiContext.bindLynxContext(lynxContext);
        // The list has one entry, so createVerifyRequestTask has to be served by OneCardCpApiHost.
        apiContext.setApiHandlers(Collections.singletonList(new OneCardCpApiHost()));
    }

    @Test
    public void theAnswerReachesTheCard() throws Exception {
        JavaOnlyMap params = new JavaOnlyMap();
        params.put("url", "https://developer.example/api/card/group_meta?groupid=sale_card");
        params.put("method", "get");
        final String[] answer = new String[1];
        // The first callback argument is kept as a string and parsed as JSON once the loop ends.
        apiContext.invokeApi("createVerifyRequestTask", params, args -> answer[0] = String.valueOf(args[0]));

        JSModule js = lynxContext.getJSModule("BDLynxAPIModule");
        // The answer and the event arrive asynchronously. Each round idles the main looper, then
        // sleeps 10 ms so other threads can progress. The loop stops once both are present or
        // after 500 rounds, about five seconds, and the asserts below report which part is
        // missing.
        for (int i = 0; i < 500 && (answer[0] == null || js.getFired().isEmpty()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull("the card got its task id", answer[0]);
        JSONObject created = new JSONObject(answer[0]);
        assertEquals("createVerifyRequestTask:ok", created.getString("errMsg"));

        // Exactly one JS call must have fired. On failure the message lists every fired call.
        assertEquals(Arrays.deepToString(js.getFired().toArray()), 1, js.getFired().size());
        assertEquals("trigger", js.getFired().get(0)[0]);
        // Each fired entry holds the module method name at index 0 and its argument array at index
        // 1. The array's first string is the event name and its second is the state as a JSON
        // string.
        JavaOnlyArray event = (JavaOnlyArray) js.getFired().get(0)[1];
        assertEquals("onRequestTaskStateChange", event.getString(0));
        JSONObject state = new JSONObject(event.getString(1));
        // The matching requestTaskId ties this event to the task the card was given.
        assertEquals(created.getInt("requestTaskId"), state.getInt("requestTaskId"));
        assertEquals("success", state.getString("state"));
        assertEquals(200, state.getInt("statusCode"));
        // The response body comes through as a JSON string in "data". Its package path ends with
        // the groupid from the request query, giving sale_card.zip for groupid=sale_card.
        JSONObject meta = new JSONObject(state.getString("data"));
        assertEquals(0, meta.getInt("code"));
        assertEquals(classroom.get().url() + "/pkg/sale_card.zip", meta.getJSONObject("data").getJSONArray("pkg_paths").getString(0));
    }
}
