/*
 * Turns a card's request call into an HttpRequestTask and passes its outcome on. handleApi checks
 * the url, takes a task id from IdentifierService, and fills the builder with defaults for any
 * missing or mistyped option. It then hands the task, with a callback, to VerifyNetRequestService.
 * Only the callback builds the state event, and it sends that event through the original call's
 * runtime. The immediate reply and the later event are linked only by the final requestTaskId that
 * the anonymous class captures.
 */
package com.bytedance.bdp.app.onecard.api.cpapi.verify;

import com.bytedance.bdp.app.onecard.api.cpapi.service.VerifyNetRequestService;
import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.config.BdpCpApiInvokeParam;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;
import com.bytedance.bdp.appbase.request.contextservice.entity.RequestData;
import com.bytedance.bdp.appbase.request.contextservice.entity.RequestHeaders;
import com.bytedance.bdp.appbase.request.contextservice.entity.http.HttpRequestCallback;
import com.bytedance.bdp.appbase.request.contextservice.entity.http.HttpRequestResult;
import com.bytedance.bdp.appbase.request.contextservice.entity.http.HttpRequestTask;
import com.bytedance.bdp.appbase.service.protocol.identifier.IdentifierService;

import org.json.JSONObject;

import java.util.Locale;

/**
 * A card's request, sent through the card's VerifyNetRequestService (the verify server for cards
 * of the current stage, else directly). The call is answered at once with its requestTaskId; the
 * outcome reaches the card later as an onRequestTaskStateChange invocation carrying the same id:
 * state "success" with statusCode, header and data, or state "fail" with errMsg.
 */
public class CreateVerifyRequestTaskHandler extends AbsAsyncApiHandler {

    public CreateVerifyRequestTaskHandler(IApiRuntime apiRuntime, ApiInfoEntity apiInfo) {
        super(apiRuntime, apiInfo);
    }

    @Override
    public void handleApi(final ApiInvokeInfo apiInvokeInfo) {
        String apiName = apiInvokeInfo.getApiName();
        Object url = apiInvokeInfo.getParam("url", String.class);
        // A missing url ends the call with a required-parameter error, and a value of another type
        // is rejected just below with a type error; nothing is sent in either case.
        if (url == null) {
            callbackData(AbsApiHandler.Companion.buildParamsIsRequired(apiName, "url"));
            return;
        }
        if (!(url instanceof String)) {
            callbackData(AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "url", "String"));
            return;
        }
        Object method = apiInvokeInfo.getParam("method", String.class);
        Object responseType = apiInvokeInfo.getParam("responseType", String.class);
        Object header = apiInvokeInfo.getParam("header", JSONObject.class);
        Object data = apiInvokeInfo.getParam("data", String.class);

        // The id is taken before the task is built so that one id tags the task, the state event
        // and the immediate reply; it is final because the callback captures it.
        final int requestTaskId = getContext().getService(IdentifierService.class).getRequestIdentifyId();
        // The method is upper-cased with the root locale, so "post" becomes "POST" whatever the
        // device language; without a String method it is GET, the response type defaults to
        // "text", and a header that is not a JSON object is passed as null.
        HttpRequestTask.Builder builder = HttpRequestTask.Builder.create((String) url,
                method instanceof String ? ((String) method).toUpperCase(Locale.ROOT) : "GET")
                .taskId(requestTaskId)
                .responseType(responseType instanceof String ? (String) responseType : "text")
                .headers(header instanceof JSONObject ? new RequestHeaders((JSONObject) header) : null);
        // Any non-null data is sent as its String.valueOf form, so the body is always text.
        if (data != null) {
            builder.data(new RequestData(String.valueOf(data)));
        }
        getContext().getService(VerifyNetRequestService.class).asyncRequest(builder.build(), new HttpRequestCallback() {
            @Override
            public void onRequestFinish(HttpRequestResult result) {
                SandboxJsonObject event = new SandboxJsonObject().put("requestTaskId", requestTaskId);
                // On success the status code is always put, but header and data only when the
                // result carries them.
                if (result.success) {
                    event.put("state", "success").put("statusCode", result.statusCode);
                    if (result.headers != null) {
                        event.put("header", result.headers.toJson());
                    }
                    if (result.data != null) {
                        event.put("data", result.data.stringData);
                    }
                } else {
                    // errMsg uses the throwable's string form when there is one and falls back to
                    // the result's message; a null message becomes "null".
                    event.put("state", "fail").put("statusCode", result.statusCode)
                            .put("errMsg", result.failThrowable != null
                                    ? String.valueOf(result.failThrowable) : String.valueOf(result.message));
                }
                // The event is sent as an onRequestTaskStateChange invocation through the runtime
                // of the call that asked, so it goes back to the same caller.
                ApiInvokeInfo stateChange = ApiInvokeInfo.Builder.create(getCurrentApiRuntime(),
                        "onRequestTaskStateChange", new BdpCpApiInvokeParam(event)).build();
                apiInvokeInfo.getApiRuntime().handleApiInvoke(stateChange);
            }
        });
        // This reply carries only the id, after the request has been handed off; the result itself
        // comes only with the state event.
        callbackOk(new SandboxJsonObject().put("requestTaskId", requestTaskId));
    }
}
