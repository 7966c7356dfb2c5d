/*
 * Drives each bridge handler with a message built by page(), which carries the page's JSON, its
 * callback id and the SDK's current verify session. Calls that change the screen are recorded by
 * the BridgeContext stub in the screen list. Answers to the page are read back from the session's
 * posted messages, in the order they were posted. The SDK is initialised and given the session
 * before any message is built, since page() reads the session from it. The settings response is
 * then checked through the event log after BdturingSetup is initialised.
 */
package com.bytedance.bdturing.bridge;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.applog.AppLog;
import com.bytedance.bdturing.BdTuringConfig;
import com.bytedance.bdturing.BdturingSdk;
import com.bytedance.bdturing.BridgeContext;
import com.bytedance.bdturing.VerifyCallback;
import com.bytedance.bdturing.VerifySession;
import com.bytedance.bdturing.setting.SettingManager;
import com.bytedance.bdturing.setup.BdturingSetup;
import com.bytedance.bdturing.verify.view.VerifyDataView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The captcha page's calls to the app: the verify result and the dialog size reach the verify
 * screen (a size without its height is dropped), a verify call is answered with its result code
 * under the page's callback id, a settings call with the app's setting, a ready view with the
 * data to verify; the settings answer is logged as an event (1 for HTTP 200).
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeHandlersTest {
    /**
     * Every screen-side call the handlers make on the stub context, in call order.
     */
    private final List<String> screen = new ArrayList<>();

    private final BridgeContext context = new BridgeContext() {
        @Override public void onVerifyResult(int resultCode, String mode, String type, String token, String mobile) {
            screen.add("result " + resultCode + " " + token + " " + mobile);
        }
        @Override public void setDialogSize(int width, int height) { screen.add("size " + width + "x" + height); }
        @Override public void onPageEnd() { screen.add("end"); }
        // Fails at once with code 3, so the handler's answer to the page can be checked without a
        // real verification.
        @Override public void verify(String params, VerifyCallback callback) {
            screen.add("verify " + params);
            callback.onFail(3, null);
        }
    };

    @Test
    public void pageCallsReachTheScreenAndAreAnswered() throws Exception {
        JSONObject verifyData = new JSONObject().put("mobile", "13800138000");
        // The session's data view is a lambda returning verifyData; the ready-view answer later
        // carries its mobile field.
        VerifySession session = new VerifySession((VerifyDataView) () -> verifyData);
        // The theme setting set here is what the settings handler answers for key theme.
        BdturingSdk.getInstance().init(new BdTuringConfig().putSettings("theme", "light"));
        BdturingSdk.getInstance().setVerifySession(session);

        new VerifyResultHandler().handle(context, page("{\"result\":1,\"token\":\"t1\",\"mobile\":\"138\"}", "c0"));
        // No h field: this call is dropped, so only the 300x200 size from the next call appears in
        // the screen list.
        new DialogSizeHandler().handle(context, page("{\"w\":300}", "c1"));
        new DialogSizeHandler().handle(context, page("{\"w\":300,\"h\":200}", "c2"));
        new VerifyHandler().handle(context, page("{\"params\":\"sms\"}", "c3"));
        assertEquals(List.of("result 1 t1 138", "size 300x200", "verify sms"), screen);

        new SettingsHandler().handle(context, page("{\"key\":\"theme\"}", "c4"));
        new ReadyViewHandler().handle(context, page("{}", "c5"));
        // Three answers in order: the verify result under c3, the settings value, then the verify
        // data pushed to the page; the result and size calls post nothing.
        assertEquals(3, session.posted.size());
        BridgeMessage verifyAnswer = session.posted.get(0);
        assertEquals("c3", verifyAnswer.callbackId);
        // The result code 3 comes from the stub's onFail, nested under data.result in the posted
        // JSON.
        assertEquals(3, new JSONObject(verifyAnswer.data).getJSONObject("data").getInt("result"));
        assertEquals("light", new JSONObject(session.posted.get(1).data).getString("data"));
        assertEquals("bytedcert.verifyData", session.posted.get(2).func);
        assertEquals("13800138000", new JSONObject(session.posted.get(2).data).getString("mobile"));

        BdturingSetup.init(ApplicationProvider.getApplicationContext());
        // Counted before the call so the new event is read at this index even if earlier events
        // were logged.
        int before = AppLog.getEvents().size();
        // Status 200 with an empty JSON body and 35 as the elapsed time; the logged event's result
        // is 1 for HTTP 200.
        SettingManager.INSTANCE.onResponse(200, "{}", 35L);
        AppLog.Event event = AppLog.getEvents().get(before);
        assertEquals("turing_settings_response", event.name);
        assertEquals(1, event.params.getInt("result"));
        assertTrue(SettingManager.INSTANCE.getProvider().getSdkVersion().length() > 0);
    }

    /**
     * Builds a page message with the given JSON text and callback id; it reads the session from
     * the SDK, so setVerifySession must come first.
     */
    private BridgeMessage page(String data, String callbackId) {
        BridgeMessage message = new BridgeMessage();
        message.data = data;
        message.callbackId = callbackId;
        message.session = BdturingSdk.getInstance().getVerifySession();
        return message;
    }
}
