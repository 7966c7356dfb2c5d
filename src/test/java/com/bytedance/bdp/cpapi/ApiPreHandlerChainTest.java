/*
 * Builds a two-link pre-handler chain: HoldingPreHandler first, then an anonymous link that always
 * denies, placed in front of ReportAnalyticsApiHandler on a CardTestRuntime that serves the
 * recording event service. triggerPreHandleApi stops at the holder, which stores the call and
 * returns ASYNC_HANDLE. resume passes the stored call to continuePreHandleApi. The test then
 * expects the next link's denial to reach the card exactly once through the async callback
 * executor.
 */
package com.bytedance.bdp.cpapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiPreHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.config.BdpCpApiInvokeParam;
import com.bytedance.bdp.appbase.cpapi.contextservice.config.IAsyncApiCallbackExecutor;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeResult;
import com.bytedance.bdp.cpapi.lynx.analytics.ReportAnalyticsApiHandler;
import com.bytedance.bdp.cpapi.lynx.service.protocol.EventReportService;
import com.bytedance.bdp.cpapi.storage.info.ApiInfoEntities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A card's api call held by a pre-handler (as while a permission is asked) and resumed later. */
@RunWith(RobolectricTestRunner.class)
public class ApiPreHandlerChainTest {

    /** Holds every call, to resume it when told. */
    static class HoldingPreHandler extends AbsApiPreHandler {
        /**
         * Null until preHandleApi runs, so resume must come after the call has been triggered.
         */
        AbsApiPreHandler.BlockHandleApiInfo held;

        HoldingPreHandler(IApiRuntime runtime, AbsApiPreHandler next) {
            super(runtime, next);
        }

        @Override
        protected ApiInvokeResult preHandleApi(ApiInvokeInfo apiInvokeInfo, AbsApiHandler apiHandler) {
            held = new AbsApiPreHandler.BlockHandleApiInfo(apiInvokeInfo, apiHandler);
            // ASYNC_HANDLE tells the caller the answer will arrive later through the callback, not
            // in this return value.
            return ApiInvokeResult.ASYNC_HANDLE;
        }

        void resume() {
            // Hands the stored call and handler to the next link in the chain, which here is the
            // denying pre-handler.
            continuePreHandleApi(held);
        }
    }

    @Test
    public void aResumedCallDeniedByTheNextPreHandlerAnswersTheCard() throws Exception {
        CardTestRuntime runtime = new CardTestRuntime(EventReportService.class, CardApiHandlerTest.RecordingEventReportService.class);
        // A null next makes this the last link in the chain.
        AbsApiPreHandler deny = new AbsApiPreHandler(runtime, null) {
            @Override
            protected ApiInvokeResult preHandleApi(ApiInvokeInfo apiInvokeInfo, AbsApiHandler apiHandler) {
                // A result marked handled, carrying the handler's own platform-auth-deny data as
                // the answer.
                return new ApiInvokeResult(true, apiHandler.buildPlatformAuthDeny());
            }
        };
        HoldingPreHandler hold = new HoldingPreHandler(runtime, deny);
        final List<ApiCallbackData> answers = new ArrayList<>();
        // The call is built with an async callback executor, so the answer is collected in the
        // answers list instead of being returned.
        ApiInvokeInfo info = ApiInvokeInfo.Builder.create(runtime, "reportAnalytics",
                new BdpCpApiInvokeParam(new SandboxJsonObject().put("event", "card_show")))
                .asyncApiConfig(null, new IAsyncApiCallbackExecutor() {
                    @Override
                    public void executeCallback(ApiCallbackData apiCallbackData) {
                        answers.add(apiCallbackData);
                    }
                }).build();

        assertSame(ApiInvokeResult.ASYNC_HANDLE,
                hold.triggerPreHandleApi(info, new ReportAnalyticsApiHandler(runtime, ApiInfoEntities.reportAnalyticsApi)));
        hold.resume();

        // Exactly one answer means the denial was delivered once and no success followed it.
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).isFail());
    }
}
