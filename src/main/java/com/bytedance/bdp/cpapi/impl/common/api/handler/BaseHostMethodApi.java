/*
 * Checks the method and params arguments of a host-method call before a subclass runs it. The
 * final handleApi parses the invocation into HostMethodParams. On an error it answers through
 * callbackData and stops; otherwise it passes the parsed values and the original invocation to
 * handleHostMethod. Subclasses therefore only see calls whose method is a String.
 */
package com.bytedance.bdp.cpapi.impl.common.api.handler;

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;

/**
 * Checks the host-method parameters, then hands them to handleHostMethod. On failure the error is
 * delivered through callbackData instead.
 */
public abstract class BaseHostMethodApi extends AbsAsyncApiHandler {

    public BaseHostMethodApi(IApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    /**
     * method is non-null here, but params may be null.
     */
    public abstract void handleHostMethod(HostMethodParams param, ApiInvokeInfo invoke);

    @Override
    public final void handleApi(ApiInvokeInfo invoke) {
        HostMethodParams param = new HostMethodParams(invoke);
        // Only a bad method sets the error; params never does.
        if (param.error != null) {
            callbackData(param.error);
            return;
        }
        handleHostMethod(param, invoke);
    }

    /**
     * method is required; params is optional and null when absent or not an object.
     */
    public final class HostMethodParams {

        /**
         * Stays null when method is a String.
         */
        private ApiCallbackData error;

        public final String method;

        public final org.json.JSONObject params;

        public HostMethodParams(ApiInvokeInfo invoke) {
            String apiName = invoke.getApiName();

            Object methodObj = invoke.getParam("method", String.class);
            // A null result means the argument is missing and gives the required-parameter error.
            // Any other value that is not a String gives the type error.
            if (methodObj instanceof String) {
                method = ((String) methodObj);
            } else if (methodObj == null) {
                method = null;
                error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "method");
            } else {
                method = null;
                error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "method", "String");
            }

            Object paramsObj = invoke.getParam("params", org.json.JSONObject.class);
            if (paramsObj instanceof org.json.JSONObject) {
                params = ((org.json.JSONObject) paramsObj);
            } else {
                params = null;
            }
        }
    }
}
