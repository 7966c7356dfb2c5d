/*
 * Parses the url and header arguments of a synchronous download call before a subclass handles it.
 * The final handleApi(invoke) returns Params.error itself as the synchronous result when parsing
 * fails. Otherwise the subclass overload builds the result. Unlike BaseHostMethodApi, a header of
 * the wrong type is an error here. ResultBuilder assembles the task-id answer.
 */
package com.bytedance.bdp.cpapi.impl.common.api.handler;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsSyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;

/**
 * Base of downloadFile: url (String) is required, header (JSONObject) optional; a param error is
 * the answer, else handleApi(params, invoke) answers (with the task id, ResultBuilder).
 */
public abstract class DownloadFileSyncHandler extends AbsSyncApiHandler {

    public DownloadFileSyncHandler(IApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    /**
     * Called only when url is a String and headers is either an object or null.
     */
    public abstract ApiCallbackData handleApi(Params params, ApiInvokeInfo invoke);

    @Override
    public final ApiCallbackData handleApi(ApiInvokeInfo invoke) {
        Params params = new Params(invoke);
        if (params.error != null) {
            return params.error;
        }
        return handleApi(params, invoke);
    }

    public final class Params {

        /**
         * The header check runs after the url check, so when both fail the header error is the one
         * returned. For example, a missing url together with a string header gives the header type
         * error.
         */
        private ApiCallbackData error;

        public final String url;

        public final org.json.JSONObject headers;

        public Params(ApiInvokeInfo invoke) {
            String apiName = invoke.getApiName();

            Object urlObj = invoke.getParam("url", String.class);
            if (urlObj instanceof String) {
                url = (String) urlObj;
            } else if (urlObj == null) {
                url = null;
                error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "url");
            } else {
                url = null;
                error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "url", "String");
            }

            // Read from the key "header"; when it is absent, headers is null and no error is set.
            Object headerObj = invoke.getParam("header", org.json.JSONObject.class);
            if (headerObj instanceof org.json.JSONObject) {
                headers = (org.json.JSONObject) headerObj;
            } else if (headerObj == null) {
                headers = null;
            } else {
                headers = null;
                error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "header", "JSONObject");
            }
        }
    }

    /** The synchronous answer: the id of the download task. */
    public static final class ResultBuilder {
        private final SandboxJsonObject result = new SandboxJsonObject();

        /**
         * Private, so instances come only from create.
         */
        private ResultBuilder() {
        }

        public static ResultBuilder create() {
            return new ResultBuilder();
        }

        public ResultBuilder setId(Integer id) {
            result.put("id", id);
            return this;
        }

        /**
         * Returns the same object each time rather than a copy, so a later setId call also changes
         * a result that was already built.
         */
        public SandboxJsonObject build() {
            return result;
        }
    }
}
