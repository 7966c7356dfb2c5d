/*
 * Validates the arguments of an asynchronous request-task operation before a subclass acts on it.
 * handleApi builds a RequestParams from the invocation; a recorded error goes to callbackData and
 * ends the call, otherwise handleOperation receives the checked values. handleApi is final, so
 * subclasses supply only handleOperation and never see unchecked input.
 */
package com.bytedance.bdp.cpapi.handler;

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;

public abstract class RequestOperationAsyncHandler extends AbsAsyncApiHandler {

    public RequestOperationAsyncHandler(IApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    /**
     * Called only with a non-null requestTaskId and an operationType equal to "abort".
     */
    public abstract void handleOperation(RequestParams param, ApiInvokeInfo invoke);

    @Override
    public final void handleApi(ApiInvokeInfo invoke) {
        RequestParams param = new RequestParams(invoke);
        if (param.error != null) {
            callbackData(param.error);
            // Without this return, handleOperation would run with the null fields left by a failed
            // check.
            return;
        }
        handleOperation(param, invoke);
    }

    public final class RequestParams {

        /**
         * Each failing check overwrites the one before. For example, requestTaskId given as a
         * string with operationType "cancel" reports only the invalid operationType.
         */
        private ApiCallbackData error;

        public final Integer requestTaskId;

        public final String operationType;

        public RequestParams(ApiInvokeInfo invoke) {
            String apiName = invoke.getApiName();

            // Three outcomes: an Integer is kept, null is reported as missing, and any other
            // object is reported as the wrong type.
            Object requestTaskIdObj = invoke.getParam("requestTaskId", Integer.class);
            if (requestTaskIdObj instanceof Integer) {
                requestTaskId = ((Integer) requestTaskIdObj);
            } else if (requestTaskIdObj == null) {
                requestTaskId = null;
                error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "requestTaskId");
            } else {
                requestTaskId = null;
                error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "requestTaskId", "Integer");
            }

            Object operationTypeObj = invoke.getParam("operationType", String.class);
            if (operationTypeObj instanceof String) {
                operationType = ((String) operationTypeObj);
            } else if (operationTypeObj == null) {
                operationType = null;
                error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "operationType");
            } else {
                operationType = null;
                error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "operationType", "String");
            }

            // Only "abort" is supported.
            if (operationType != null && operationType.equals("abort") == false) {
                // This check runs last, so a well-typed but unsupported value replaces any earlier
                // requestTaskId error.
                error = AbsApiHandler.Companion.buildParamInvalid(apiName, "operationType");
            }

        }
    }
}
