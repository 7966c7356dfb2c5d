package com.bytedance.bdp.appbase.cpapi.contextservice.base;

import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;

/**
 * Finds the handler of an invoked api, or null when this module has none.
 */
public interface IApiHandlerFetcher {
    AbsApiHandler fetchApiHandler(IApiRuntime runtime, ApiInvokeInfo invokeInfo);
}
