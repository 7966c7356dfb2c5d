/*
 * Validates the key for a storage read and offers helpers for building the reply. handleApi builds
 * a KeyParam; any error is returned as the result, otherwise handleKey runs with a checked key.
 * buildKeyNotFound makes the not-found failure reply, and StorageGetBuilder assembles data and
 * dataType for the response.
 */
package com.bytedance.bdp.cpapi.handler;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsTwinApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;

public abstract class StorageGetTwinHandler extends AbsTwinApiHandler {

    public StorageGetTwinHandler(IApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    /**
     * Receives only a non-null, non-empty String key.
     */
    public abstract ApiCallbackData handleKey(KeyParam param, ApiInvokeInfo invoke);

    @Override
    public final ApiCallbackData handleApi(ApiInvokeInfo invoke) {
        KeyParam param = new KeyParam(invoke);
        if (param.error != null) {
            // The validation error is returned directly as the call's result, and handleKey is
            // skipped.
            return param.error;
        }
        return handleKey(param, invoke);
    }

    /**
     * Uses the error code 21101 and this handler's own API name. For example, key "token" gives
     * the message "data not found, key == token". The data argument is attached as response data.
     */
    public final ApiCallbackData buildKeyNotFound(String key, SandboxJsonObject data) {
        return ApiCallbackData.Builder.createFail(
                getApiName(),
                String.format("data not found, key == %s", key),
                21101
        ).responseData(data).build();
    }

    public final class KeyParam {

        /**
         * Set by each failing check in order; the empty-key check runs last but can only fire when
         * the key is already a String.
         */
        private ApiCallbackData error;

        public final String key;

        public KeyParam(ApiInvokeInfo invoke) {
            String apiName = invoke.getApiName();

            Object keyObj = invoke.getParam("key", String.class);
            if (keyObj instanceof String) {
                key = ((String) keyObj);
            } else if (keyObj == null) {
                key = null;
                error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "key");
            } else {
                key = null;
                error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "key", "String");
            }

            // An empty key is rejected as invalid.
            if (key != null && key.equals("")) {
                error = AbsApiHandler.Companion.buildParamInvalid(apiName, "key");
            }

        }
    }

    /**
     * getParams returns the live object the two setters fill, holding "data" and "dataType" once
     * both have been called.
     */
    public static final class StorageGetBuilder {

        private final SandboxJsonObject params;

        private StorageGetBuilder() {
            params = new SandboxJsonObject();
        }

        public static StorageGetBuilder create() {
            return new StorageGetBuilder();
        }

        public SandboxJsonObject getParams() {
            return params;
        }

        public StorageGetBuilder setData(String data) {
            params.put("data", data);
            return this;
        }

        public StorageGetBuilder setDataType(String dataType) {
            params.put("dataType", dataType);
            return this;
        }

    }
}
