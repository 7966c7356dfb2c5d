package com.bytedance.bdp.cpapi.handler;

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsTwinApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;

/**
 * Base for twin handlers that take no parameters (clearStorage). Only the failure result lives
 * here.
 */
public abstract class AbsSyncParamApiHandler extends AbsTwinApiHandler {

    public AbsSyncParamApiHandler(IApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public final ApiCallbackData buildClearFail() {
        return ApiCallbackData.Builder.createFail(getApiName(), "clear storage fail", 21102).build();
    }
}
