/*
 * Checks the two arguments of a verify request-task operation before a subclass acts. handleApi
 * builds VerifyRequestTaskParams, reports any recorded error through callbackData and returns;
 * otherwise it forwards to handleWithParams. Both arguments are required: requestTaskId must be an
 * Integer, and operationType must be the String "abort".
 */
package com.bytedance.bdp.cpapi.verify.handler;

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;

public abstract class VerifyRequestTaskHandler extends AbsAsyncApiHandler {
    public VerifyRequestTaskHandler(IApiRuntime apiRuntime, ApiInfoEntity apiInfo) {
        super(apiRuntime, apiInfo);
    }

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        VerifyRequestTaskParams p = new VerifyRequestTaskParams(apiInvokeInfo);
        if (p.error != null) {
            callbackData(p.error);
            return;
        }
        // Reached only when requestTaskId is a non-null Integer and operationType equals "abort".
        handleWithParams(p, apiInvokeInfo);
    }

    public abstract void handleWithParams(VerifyRequestTaskParams p, ApiInvokeInfo apiInvokeInfo);

    public final class VerifyRequestTaskParams {
        public final Integer requestTaskId;
        /**
         * Each failing check overwrites this field, so when several fail only the last is
         * reported; for example, if both params are missing, the caller gets the operationType
         * "required" error.
         */
        private ApiCallbackData error;
        public final String operationType;

        public VerifyRequestTaskParams(ApiInvokeInfo apiInvokeInfo) {
            String apiName = apiInvokeInfo.getApiName();
            Object originParam = apiInvokeInfo.getParam("requestTaskId", Integer.class);
            if (originParam instanceof Integer) {
                requestTaskId = (Integer) originParam;
            } else {
                // Null means the key was absent and gives a "required" error; a value of another
                // type gives a type error naming "Integer".
                if (originParam == null) {
                    error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "requestTaskId");
                } else {
                    error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "requestTaskId", "Integer");
                }
                requestTaskId = null;
            }
            originParam = apiInvokeInfo.getParam("operationType", String.class);
            if (originParam instanceof String) {
                operationType = (String) originParam;
            } else {
                if (originParam == null) {
                    error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "operationType");
                } else {
                    error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "operationType", "String");
                }
                operationType = null;
            }

            // Only the exact, case-sensitive value "abort" is accepted, so "Abort" or "" sets a
            // param-invalid error. A null operationType skips this check because its error was
            // already set above.
            if (operationType != null
                    && (!operationType.equals("abort"))) {
                error = AbsApiHandler.Companion.buildParamInvalid(apiName, "operationType");
            }
        }
    }
}
