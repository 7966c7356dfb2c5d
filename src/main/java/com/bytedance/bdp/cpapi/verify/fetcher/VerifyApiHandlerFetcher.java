/*
 * Maps an incoming API name to a new handler instance. "createVerifyRequestTask" and
 * "operateVerifyRequestTask" each get their handler built from the runtime and the matching
 * VerifyApiInfos descriptor. Any other name returns null.
 */
package com.bytedance.bdp.cpapi.verify.fetcher;

import com.bytedance.bdp.app.onecard.api.cpapi.verify.CreateVerifyRequestTaskHandler;
import com.bytedance.bdp.app.onecard.api.cpapi.verify.OperateVerifyRequestTaskHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiHandlerFetcher;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;
import com.bytedance.bdp.cpapi.apiinfo.VerifyApiInfos;

public final class VerifyApiHandlerFetcher implements IApiHandlerFetcher {
    @Override
    public AbsApiHandler fetchApiHandler(IApiRuntime rt, ApiInvokeInfo apiInvokeInfo) {
        AbsApiHandler handler = null;
        // Creates a new handler on every call and caches nothing between invocations; a null API
        // name makes the string switch throw NullPointerException.
        switch (apiInvokeInfo.getApiName()) {
            case "createVerifyRequestTask":
                handler = new CreateVerifyRequestTaskHandler(rt, VerifyApiInfos.createVerifyRequestInfo);
                break;
            case "operateVerifyRequestTask":
                handler = new OperateVerifyRequestTaskHandler(rt, VerifyApiInfos.operateVerifyRequestInfo);
                break;
        }
        return handler;
    }
}
