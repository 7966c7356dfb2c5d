package com.bytedance.bdp.appbase.context.module;

import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiHandlerFetcher;

/**
 * A module that also handles apis: the runtime asks each such module for an invoked api's handler.
 */
public abstract class AppBaseCpApiModule extends AppBaseModule {
    public abstract IApiHandlerFetcher getApiHandlerFetcher();
}
