/*
 * Calls ReportAnalyticsApiHandler directly on a CardTestRuntime whose context maps
 * EventReportService to RecordingEventReportService, then reads the synchronous callback data as
 * JSON. The handler reaches the event service through the runtime's context. Afterwards the test
 * fetches the service from that same context and expects to find the events the handler's call
 * recorded, so the assertions rely on the context returning the same instance each time.
 */
package com.bytedance.bdp.cpapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.context.BdpAppContext;
import com.bytedance.bdp.appbase.cpapi.contextservice.config.BdpCpApiInvokeParam;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeResult;
import com.bytedance.bdp.cpapi.lynx.analytics.ReportAnalyticsApiHandler;
import com.bytedance.bdp.cpapi.lynx.service.protocol.EventReportService;
import com.bytedance.bdp.cpapi.storage.info.ApiInfoEntities;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A card's reportAnalytics call, answered by the platform's handler. */
@RunWith(RobolectricTestRunner.class)
public class CardApiHandlerTest {

    /** Keeps what the card reported. */
    public static class RecordingEventReportService extends EventReportService {
        /**
         * Each entry is {eventName, eventParams}: index 0 holds the name and index 1 holds the
         * JSONObject.
         */
        final List<Object[]> events = new ArrayList<>();

        public RecordingEventReportService(BdpAppContext context) {
            super(context);
        }

        @Override
        public void logEvent(EventInfo eventInfo) {
        }

        @Override
        public void addDeveloperReportCommonParams(String key, String value) {
        }

        @Override
        public void reportEvent(String eventName, JSONObject eventParams) {
            // This is the only override that records anything; the other overrides do nothing.
            events.add(new Object[]{eventName, eventParams});
        }

        @Override
        public void sendLogV1(String category, String tag, String label, long value, long extraValue, JSONObject extraJson) {
        }
    }

    /**
     * JUnit creates a new test instance for each test, so each test gets its own runtime and
     * recorded events do not carry over between tests.
     */
    private final CardTestRuntime runtime = new CardTestRuntime(EventReportService.class, RecordingEventReportService.class);

    private ApiInvokeResult invoke(SandboxJsonObject params) {
        // No async config is set, so the handler's answer is read from the sync callback data.
        ApiInvokeInfo info = ApiInvokeInfo.Builder.create(runtime, "reportAnalytics", new BdpCpApiInvokeParam(params)).build();
        return new ReportAnalyticsApiHandler(runtime, ApiInfoEntities.reportAnalyticsApi).handleApiInvoke(info);
    }

    @Test
    public void reportAnalyticsAnswersOkAndReachesTheEventService() throws Exception {
        JSONObject value = new JSONObject().put("card_id", "c2");
        ApiInvokeResult result = invoke(new SandboxJsonObject().put("event", "card_show").put("value", value));

        assertTrue(result.isHandle());
        JSONObject answer = result.getSyncApiCallbackData().getCallbackDataJson().toJson();
        assertEquals("reportAnalytics:ok", answer.getString("errMsg"));
        assertFalse(result.getSyncApiCallbackData().isFail());
        // The cast works only because the runtime maps EventReportService to
        // RecordingEventReportService.
        RecordingEventReportService service = (RecordingEventReportService) runtime.context.getService(EventReportService.class);
        assertEquals(1, service.events.size());
        assertEquals("card_show", service.events.get(0)[0]);
        assertEquals("c2", ((JSONObject) service.events.get(0)[1]).getString("card_id"));
    }

    @Test
    public void missingOrMistypedParamsAnswerAParamErrorAndReportNothing() throws Exception {
        // With event missing, the handler fails with errNo 20000 and a message naming the missing
        // param.
        ApiInvokeResult missing = invoke(new SandboxJsonObject().put("value", new JSONObject()));
        JSONObject answer = missing.getSyncApiCallbackData().getCallbackDataJson().toJson();
        assertTrue(missing.getSyncApiCallbackData().isFail());
        assertEquals("reportAnalytics:fail param:event is required", answer.getString("errMsg"));
        assertEquals(20000, answer.getInt("errNo"));

        // value is given as a String instead of a JSONObject, so the handler answers with a type
        // error.
        ApiInvokeResult mistyped = invoke(new SandboxJsonObject().put("event", "e").put("value", "text"));
        assertEquals("reportAnalytics:fail param:value type should be JSONObject",
                mistyped.getSyncApiCallbackData().getCallbackDataJson().toJson().getString("errMsg"));

        RecordingEventReportService service = (RecordingEventReportService) runtime.context.getService(EventReportService.class);
        // Neither bad call reached reportEvent.
        assertTrue(service.events.isEmpty());
    }
}
