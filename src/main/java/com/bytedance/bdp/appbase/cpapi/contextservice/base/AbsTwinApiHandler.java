/*
 * Base for handlers that serve both sync and async callers with one handleApi that returns its
 * answer. handleApiInvoke checks the api's syncCall flag. For a sync call, handleApi runs on the
 * caller's thread and its answer comes back in the returned ApiInvokeResult. For an async call,
 * handleApi runs through the invoke's scheduler and its answer is delivered by callbackAsync.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.base;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeResult;
import com.bytedance.bdp.bdpbase.annotation.AnyProcess;

/**
 * One handler for the sync and the async form of an api ("xxSync" / "xx"): handleApi computes the
 * answer; a sync api returns it, an async one delivers it through the invoke's callback.
 */
@AnyProcess
public abstract class AbsTwinApiHandler extends AbsApiHandler {

    public AbsTwinApiHandler(IApiRuntime currentApiRuntime, ApiInfoEntity apiInfoEntity) {
        super(currentApiRuntime, apiInfoEntity);
    }

    protected abstract ApiCallbackData handleApi(ApiInvokeInfo apiInvokeInfo);

    private ApiCallbackData handleSafely(ApiInvokeInfo apiInvokeInfo) {
        try {
            return handleApi(apiInvokeInfo);
        } catch (Throwable t) {
            return buildNativeException(t);
        }
    }

    @Override
    public ApiInvokeResult handleApiInvoke(final ApiInvokeInfo apiInvokeInfo) {
        setApiInvokeInfo(apiInvokeInfo);
        if (getApiInfoEntity().getSyncCall()) {
            // Nothing is scheduled here: the answer travels back inside the returned result.
            return new ApiInvokeResult(true, handleSafely(apiInvokeInfo));
        }
        apiInvokeInfo.scheduleHandle(new Runnable() {
            @Override
            public void run() {
                apiInvokeInfo.callbackAsync(handleSafely(apiInvokeInfo));
            }
        });
        // Without a scheduler the answer has already been delivered before this returns.
        return ApiInvokeResult.ASYNC_HANDLE;
    }

    protected ApiCallbackData makeOkResult() {
        return ApiCallbackData.Builder.createOk(getApiName()).build();
    }

    protected ApiCallbackData makeOkResult(SandboxJsonObject responseData) {
        return ApiCallbackData.Builder.createOk(getApiName(), responseData).build();
    }
}
