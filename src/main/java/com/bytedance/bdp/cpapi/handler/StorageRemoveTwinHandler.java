/*
 * Checks the key argument of a storage removal and passes a valid key to the subclass's
 * handleRemove. Any validation error is returned directly as the call's result. buildRemoveFail
 * gives subclasses a ready-made failure reply.
 */
package com.bytedance.bdp.cpapi.handler;

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsTwinApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;

public abstract class StorageRemoveTwinHandler extends AbsTwinApiHandler {

    public StorageRemoveTwinHandler(IApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    /**
     * Called only with a non-null String key. Unlike StorageGetTwinHandler, an empty string passes
     * through here.
     */
    public abstract ApiCallbackData handleRemove(KeyParams param, ApiInvokeInfo invoke);

    @Override
    public final ApiCallbackData handleApi(ApiInvokeInfo invoke) {
        KeyParams param = new KeyParams(invoke);
        if (param.error != null) {
            return param.error;
        }
        return handleRemove(param, invoke);
    }

    /**
     * Shares error code 21101 with the read handler's not-found reply but carries no response
     * data. For example, key "a" yields "remove storage fail,key == a".
     */
    public final ApiCallbackData buildRemoveFail(String key) {
        return ApiCallbackData.Builder.createFail(
                getApiName(),
                String.format("remove storage fail,key == %s", key),
                21101
        ).build();
    }

    public final class KeyParams {

        /**
         * With a single check, this holds either the missing error or the type error, whichever
         * branch ran.
         */
        private ApiCallbackData error;

        public final String key;

        public KeyParams(ApiInvokeInfo invoke) {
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

        }
    }
}
