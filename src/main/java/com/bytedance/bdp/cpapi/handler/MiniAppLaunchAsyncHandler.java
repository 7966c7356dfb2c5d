/*
 * Validates the arguments for launching another mini app asynchronously, then defers to a
 * subclass. handleApi builds LaunchParams; on error it reports through callbackData and returns,
 * otherwise it calls handleLaunch. Only appId is required. startPage, query, extraData, callFrom
 * and location become null when absent or of the wrong type, and versionType falls back to
 * "current".
 */
package com.bytedance.bdp.cpapi.handler;

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;

public abstract class MiniAppLaunchAsyncHandler extends AbsAsyncApiHandler {

    public MiniAppLaunchAsyncHandler(IApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    /**
     * Called only when appId is a non-null String and versionType is "latest" or "current".
     */
    public abstract void handleLaunch(LaunchParams param, ApiInvokeInfo invoke);

    @Override
    public final void handleApi(ApiInvokeInfo invoke) {
        LaunchParams param = new LaunchParams(invoke);
        if (param.error != null) {
            callbackData(param.error);
            return;
        }
        handleLaunch(param, invoke);
    }

    public final class LaunchParams {

        /**
         * Only the appId and versionType checks set this. Because versionType is checked later,
         * when both are bad only the versionType error is reported.
         */
        private ApiCallbackData error;

        public final String appId;

        public final String startPage;

        public final org.json.JSONObject query;

        public final String extraData;

        public final String versionType;

        public final String callFrom;

        public final String location;

        public LaunchParams(ApiInvokeInfo invoke) {
            String apiName = invoke.getApiName();

            Object appIdObj = invoke.getParam("appId", String.class);
            if (appIdObj instanceof String) {
                appId = ((String) appIdObj);
            } else if (appIdObj == null) {
                appId = null;
                error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "appId");
            } else {
                appId = null;
                error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "appId", "String");
            }

            // Optional fields never record an error: a value of the wrong type is dropped the same
            // way as a missing one.
            Object startPageObj = invoke.getParam("startPage", String.class);
            if (startPageObj instanceof String) {
                startPage = ((String) startPageObj);
            } else {
                startPage = null;
            }

            // query is kept as a JSONObject, while extraData below is read as a plain String.
            Object queryObj = invoke.getParam("query", org.json.JSONObject.class);
            if (queryObj instanceof org.json.JSONObject) {
                query = ((org.json.JSONObject) queryObj);
            } else {
                query = null;
            }

            Object extraDataObj = invoke.getParam("extraData", String.class);
            if (extraDataObj instanceof String) {
                extraData = ((String) extraDataObj);
            } else {
                extraData = null;
            }

            Object versionTypeObj = invoke.getParam("versionType", String.class);
            if (versionTypeObj instanceof String) {
                versionType = ((String) versionTypeObj);
            } else {
                // Because of this default, an omitted or non-string versionType passes the check
                // below. For example, versionType given as the number 7 becomes "current".
                versionType = "current";
            }

            // Only "latest" and "current" are accepted.
            if (versionType != null && (versionType.equals("latest") || versionType.equals("current")) == false) {
                // A string such as "beta" reaches this line and overrides any earlier appId error.
                error = AbsApiHandler.Companion.buildParamInvalid(apiName, "versionType");
            }

            Object callFromObj = invoke.getParam("callFrom", String.class);
            if (callFromObj instanceof String) {
                callFrom = ((String) callFromObj);
            } else {
                callFrom = null;
            }

            Object locationObj = invoke.getParam("location", String.class);
            if (locationObj instanceof String) {
                location = ((String) locationObj);
            } else {
                location = null;
            }

        }
    }
}
