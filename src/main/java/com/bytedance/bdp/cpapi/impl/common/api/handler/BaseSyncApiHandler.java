package com.bytedance.bdp.cpapi.impl.common.api.handler;

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;

/**
 * Base for handlers that take no typed parameters and answer through the callback methods.
 * Construction is passed through unchanged.
 */
public abstract class BaseSyncApiHandler extends AbsAsyncApiHandler {

    public BaseSyncApiHandler(IApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }
}
