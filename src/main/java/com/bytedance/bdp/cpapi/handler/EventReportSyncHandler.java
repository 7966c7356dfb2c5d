/*
 * Checks the arguments of a synchronous event-report call and hands valid ones to a subclass.
 * handleApi builds EventParams from the invocation. It then either returns the recorded error
 * directly as the call's result, or returns whatever handleEvent produces. Both "event" and
 * "value" are required.
 */
package com.bytedance.bdp.cpapi.handler;

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsSyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;

public abstract class EventReportSyncHandler extends AbsSyncApiHandler {

    public EventReportSyncHandler(IApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    /**
     * Reached only when event is a non-null String and value is a non-null JSONObject.
     */
    public abstract ApiCallbackData handleEvent(EventParams param, ApiInvokeInfo invoke);

    @Override
    public final ApiCallbackData handleApi(ApiInvokeInfo invoke) {
        EventParams param = new EventParams(invoke);
        if (param.error != null) {
            // No callback is involved here: the validation error itself is the synchronous return
            // value.
            return param.error;
        }
        return handleEvent(param, invoke);
    }

    public final class EventParams {

        /**
         * The last failing check wins. If event is missing and value is present but of the wrong
         * type, error describes only the type problem with value.
         */
        private ApiCallbackData error;

        public final String event;

        public final org.json.JSONObject value;

        public EventParams(ApiInvokeInfo invoke) {
            String apiName = invoke.getApiName();

            Object eventObj = invoke.getParam("event", String.class);
            if (eventObj instanceof String) {
                event = ((String) eventObj);
            } else if (eventObj == null) {
                event = null;
                error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "event");
            } else {
                event = null;
                error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "event", "String");
            }

            // Any non-null result that is not a JSONObject falls to the type-invalid branch, so
            // value must be a JSON object rather than a string or number.
            Object valueObj = invoke.getParam("value", org.json.JSONObject.class);
            if (valueObj instanceof org.json.JSONObject) {
                value = ((org.json.JSONObject) valueObj);
            } else if (valueObj == null) {
                value = null;
                error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "value");
            } else {
                value = null;
                error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "value", "JSONObject");
            }

        }
    }
}
