package com.bytedance.bdp.cpapi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.bytedance.bdp.appbase.base.log.BdpAppLogService;
import com.bytedance.bdp.appbase.base.log.BdpAppLogServiceImpl;
import com.bytedance.bdp.bdlynxapi.BDLynxApiContext;
import com.bytedance.bdp.bdlynxapi.BDLynxHostBridge;
import com.bytedance.bdp.bdlynxapi.BDLynxHostCallback;
import com.bytedance.bdp.bdlynxapi.SchemaCallback;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.card.config.OneCardInfoServiceImpl;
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
                    callback.onSuccess(new JSONObject().put("room_id", params.getString("id")));
                } else {
                    callback.onFail(new JSONObject(), "unknown method", 404);
                }
            } catch (Exception e) {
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
        TestClassroomConfig.init();
        BdpManager.getInst().registerService(BdpAppLogService.class, new BdpAppLogServiceImpl());
        BdpManager.getInst().registerService(BdpInfoService.class, new OneCardInfoServiceImpl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BDLynxApiContext apiContext = new BDLynxApiContext();
        apiContext.setActivity(activity);
        apiContext.setHostBridge(host);
        bridge.addHandler(apiContext);
    }

    @Test
    public void anApiNoModuleKnowsIsAnsweredAsMissing() throws Exception {
        JSONObject answer = new JSONObject(bridge.invoke("openTheDoor", new JavaOnlyMap(), null).getResult());
        assertEquals("openTheDoor:fail no exist api", answer.getString("errMsg"));
    }
}
