/*
 * Validates the arguments of an asynchronous download-task operation before a subclass acts on it.
 * handleApi builds a DownloadParams from the invocation; if any check failed, it reports that
 * error through callbackData and stops, otherwise it passes the checked values to handleOperation.
 * Because handleApi is final, subclasses implement only handleOperation and get control only after
 * both parameters have passed.
 */
package com.bytedance.bdp.cpapi.handler;

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;

public abstract class DownloadOperationAsyncHandler extends AbsAsyncApiHandler {

    public DownloadOperationAsyncHandler(IApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    /**
     * Called only with a non-null downloadTaskId and an operationType equal to "abort", since any
     * other input leaves error set.
     */
    public abstract void handleOperation(DownloadParams param, ApiInvokeInfo invoke);

    @Override
    public final void handleApi(ApiInvokeInfo invoke) {
        DownloadParams param = new DownloadParams(invoke);
        if (param.error != null) {
            callbackData(param.error);
            // Returning here keeps handleOperation from running with null fields.
            return;
        }
        handleOperation(param, invoke);
    }

    public final class DownloadParams {

        /**
         * Holds the last failure found: the checks run in order and each one overwrites it. For
         * example, a missing downloadTaskId plus operationType "pause" ends up reporting only the
         * invalid operationType.
         */
        private ApiCallbackData error;

        public final Integer downloadTaskId;

        public final String operationType;

        public DownloadParams(ApiInvokeInfo invoke) {
            String apiName = invoke.getApiName();

            // A present value of some other type takes the third branch and is reported as a type
            // error, not as a missing parameter.
            Object downloadTaskIdObj = invoke.getParam("downloadTaskId", Integer.class);
            if (downloadTaskIdObj instanceof Integer) {
                downloadTaskId = ((Integer) downloadTaskIdObj);
            } else if (downloadTaskIdObj == null) {
                downloadTaskId = null;
                error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "downloadTaskId");
            } else {
                downloadTaskId = null;
                error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "downloadTaskId", "Integer");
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
                // This runs after the type checks, so a well-typed but unsupported string such as
                // "resume" replaces any earlier downloadTaskId error.
                error = AbsApiHandler.Companion.buildParamInvalid(apiName, "operationType");
            }

        }
    }
}
