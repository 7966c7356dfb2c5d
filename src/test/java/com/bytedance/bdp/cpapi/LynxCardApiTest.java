/*
 * Sets up a LynxApiBridge with a BDLynxApiContext that carries a Robolectric activity and a
 * RecordingHostBridge, then invokes apis by name with JavaOnlyMap params. call reads the sync
 * result first; when that is empty it polls for the callback's answer while idling the main
 * looper. The host bridge answers getRoomInfo with the id it was given and refuses any other
 * method with the reason "unknown method" and code 404. The tests check both the answer the card
 * gets and what the host recorded.
 */
package com.bytedance.bdp.cpapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.bytedance.bdp.bdlynxapi.BDLynxApiContext;
import com.bytedance.bdp.bdlynxapi.BDLynxHostBridge;
import com.bytedance.bdp.bdlynxapi.BDLynxHostCallback;
import com.bytedance.bdp.bdlynxapi.SchemaCallback;
import com.lynx.react.bridge.JavaOnlyMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A card's api call from its template goes through the Lynx api bridge, the card's app context and
 * its LynxCpApiModule (handler fetcher and context services) to the handler, and the answer comes
 * back to the card.
 */
@RunWith(RobolectricTestRunner.class)
public class LynxCardApiTest {

    /** The host side of a card: records host method calls and answers them. */
    static class RecordingHostBridge implements BDLynxHostBridge {
        /**
         * The activity, method and params of the latest host call; each call overwrites them.
         */
        Activity activity;
        String method;
        JSONObject params;

        @Override
        public void reportAnalytic(String eventName, JSONObject eventData) {
        }

        @Override
        public void callHostMethodAsync(Activity activity, String method, JSONObject params, BDLynxHostCallback callback) {
            this.activity = activity;
            this.method = method;
            this.params = params;
            try {
                if ("getRoomInfo".equals(method)) {
                    // Echoes the id param back as room_id, so room-7 in gives room_id room-7 out.
                    callback.onSuccess(new JSONObject().put("room_id", params.getString("id")));
                } else {
                    callback.onFail(new JSONObject(), "unknown method", 404);
                }
            } catch (Exception e) {
                // Turns checked JSON exceptions into an AssertionError so the test fails.
                throw new AssertionError(e);
            }
        }

        @Override
        public void openSchema(Context context, Uri uri, SchemaCallback callback) {
        }
    }

    private final RecordingHostBridge host = new RecordingHostBridge();
    private final LynxApiBridge bridge = new LynxApiBridge();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BDLynxApiContext apiContext = new BDLynxApiContext();
        apiContext.setActivity(activity);
        apiContext.setHostBridge(host);
        // Registers the api context with the bridge before any invoke.
        bridge.addHandler(apiContext);
    }

    @Test
    public void anApiNoModuleKnowsIsAnsweredAsMissing() throws Exception {
        // An unknown api is answered synchronously with errMsg "<api>:fail no exist api".
        JSONObject answer = new JSONObject(bridge.invoke("openTheDoor", new JavaOnlyMap(), null).getResult());
        assertEquals("openTheDoor:fail no exist api", answer.getString("errMsg"));
    }

    /** Runs the card's call and gives back the answer it got, sync or through its callback. */
    private JSONObject call(String api, JavaOnlyMap params) throws Exception {
        final String[] async = new String[1];
        // The callback stores its first argument as a string, for the polling loop below to pick
        // up.
        String sync = bridge.invoke(api, params, args -> async[0] = String.valueOf(args[0])).getResult();
        // A null or empty sync result means the answer will come through the callback.
        if (sync != null && !sync.isEmpty()) {
            return new JSONObject(sync);
        }
        // An async api answers from the platform's pool
        for (int i = 0; i < 500 && async[0] == null; i++) {
            // Idling runs main-thread tasks so a callback posted there can arrive, and the 10 ms
            // sleep gives other threads time to work; the loop stops after 500 rounds, about 5
            // seconds.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return new JSONObject(async[0]);
    }

    @Test
    public void aHostMethodIsCalledOnTheHostAndItsAnswerReachesTheCard() throws Exception {
        JavaOnlyMap params = new JavaOnlyMap();
        params.put("method", "getRoomInfo");
        JavaOnlyMap methodParams = new JavaOnlyMap();
        methodParams.put("id", "room-7");
        // The nested map holds the host method's own params, from which the host reads id.
        params.put("params", methodParams);

        JSONObject answer = call("callHostMethod", params);

        assertEquals("getRoomInfo", host.method);
        // The host receives the activity that was set on the api context.
        assertEquals(activity, host.activity);
        assertEquals("callHostMethod:ok", answer.getString("errMsg"));
        assertEquals("room-7", answer.getString("room_id"));
    }

    @Test
    public void aHostMethodTheHostRefusesAnswersTheCardWithTheHostsReason() throws Exception {
        JavaOnlyMap params = new JavaOnlyMap();
        params.put("method", "openTheDoor");

        JSONObject answer = call("callHostMethod", params);

        assertEquals("openTheDoor", host.method);
        assertTrue(answer.getString("errMsg").startsWith("callHostMethod:fail"));
        // The host's reason text appears inside the card's errMsg.
        assertTrue(answer.getString("errMsg").contains("unknown method"));
    }

    @Test
    public void systemInfoAnswersTheCardWithTheDevice() throws Exception {
        JSONObject answer = call("getSystemInfo", new JavaOnlyMap());

        assertEquals("getSystemInfo:ok", answer.getString("errMsg"));
        // More than one key means the answer carries device fields besides errMsg.
        assertTrue(answer.length() > 1);
    }

    @Test
    public void theNetworkStateAnswersTheCard() throws Exception {
        JSONObject answer = call("getNetworkType", new JavaOnlyMap());

        assertEquals("getNetworkType:ok", answer.getString("errMsg"));
        assertTrue(answer.getString("networkType").length() > 0);
    }
}
