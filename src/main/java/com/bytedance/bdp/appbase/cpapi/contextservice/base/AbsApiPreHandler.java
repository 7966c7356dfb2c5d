package com.bytedance.bdp.appbase.cpapi.contextservice.base;

import com.bytedance.bdp.appbase.context.BdpAppContext;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeResult;
import com.bytedance.bdp.bdpbase.annotation.AnyProcess;

/**
 * A link of the chain every api invoke passes before its handler. A link answers the invoke
 * itself (returns a result) or passes it on (returns null). A link that suspends an invoke
 * (returns ASYNC_HANDLE) resumes it later with continuePreHandleApi.
 */
@AnyProcess
public abstract class AbsApiPreHandler {
    private final IApiRuntime apiRuntime;
    private final AbsApiPreHandler nextApiPreHandler;

    public AbsApiPreHandler(IApiRuntime apiRuntime, AbsApiPreHandler nextApiPreHandler) {
        this.apiRuntime = apiRuntime;
        this.nextApiPreHandler = nextApiPreHandler;
    }

    protected abstract ApiInvokeResult preHandleApi(ApiInvokeInfo apiInvokeInfo, AbsApiHandler apiHandler);

    public IApiRuntime getApiRuntime() {
        return apiRuntime;
    }

    public BdpAppContext getContext() {
        return apiRuntime.getAppContext();
    }

    public AbsApiPreHandler getNextApiPreHandler() {
        return nextApiPreHandler;
    }

    /**
     * This link first, then the following ones; null when none answered.
     */
    public ApiInvokeResult triggerPreHandleApi(ApiInvokeInfo apiInvokeInfo, AbsApiHandler apiHandler) {
        ApiInvokeResult result = preHandleApi(apiInvokeInfo, apiHandler);
        if (result != null) {
            return result;
        }
        if (nextApiPreHandler != null) {
            return nextApiPreHandler.triggerPreHandleApi(apiInvokeInfo, apiHandler);
        }
        return null;
    }

    /**
     * Resumes a suspended invoke: the following links, then the handler. An answer a following
     * link gives directly goes to the caller through the invoke's async callback.
     */
    protected void continuePreHandleApi(BlockHandleApiInfo info) {
        ApiInvokeResult result = null;
        if (nextApiPreHandler != null) {
            result = nextApiPreHandler.triggerPreHandleApi(info.apiInvokeInfo, info.apiHandler);
        }
        if (result == null) {
            info.apiHandler.handleApiInvoke(info.apiInvokeInfo);
        } else if (result.getSyncApiCallbackData() != null) {
            info.apiInvokeInfo.callbackAsync(result.getSyncApiCallbackData());
        }
    }

    public static class BlockHandleApiInfo {
        public final ApiInvokeInfo apiInvokeInfo;
        public final AbsApiHandler apiHandler;

        public BlockHandleApiInfo(ApiInvokeInfo apiInvokeInfo, AbsApiHandler apiHandler) {
            this.apiInvokeInfo = apiInvokeInfo;
            this.apiHandler = apiHandler;
        }
    }
}
