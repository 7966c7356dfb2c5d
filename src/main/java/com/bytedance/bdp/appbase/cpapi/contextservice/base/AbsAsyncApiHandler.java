/*
 * Base for apis that answer later. handleApiInvoke stores the invoke, passes handleApi to the
 * invoke's scheduler, and returns ASYNC_HANDLE at once. The subclass's handleApi, or any code it
 * starts, answers through one of the callback* methods. Each of these ends in callbackData and so
 * in the stored invoke's callbackAsync.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.base;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeResult;
import com.bytedance.bdp.appbase.cpapi.contextservice.helper.CallbackDataHelper;
import com.bytedance.bdp.appbase.cpapi.impl.common.monitor.CpApiMonitorHelper;
import com.bytedance.bdp.bdpbase.annotation.AnyProcess;

/**
 * Handles the api on the invoke's scheduler and answers through callbackData.
 */
@AnyProcess
public abstract class AbsAsyncApiHandler extends AbsApiHandler {

    public AbsAsyncApiHandler(IApiRuntime currentApiRuntime, ApiInfoEntity apiInfoEntity) {
        super(currentApiRuntime, apiInfoEntity);
    }

    protected abstract void handleApi(ApiInvokeInfo apiInvokeInfo);

    @Override
    public ApiInvokeResult handleApiInvoke(final ApiInvokeInfo apiInvokeInfo) {
        // This has to come before scheduleHandle: without a scheduler the runnable runs right
        // away, inside this call, and its callbacks read the stored invoke.
        setApiInvokeInfo(apiInvokeInfo);
        apiInvokeInfo.scheduleHandle(new Runnable() {
            @Override
            public void run() {
                try {
                    handleApi(apiInvokeInfo);
                } catch (Throwable t) {
                    CpApiMonitorHelper.INSTANCE.reportInvokeException(getContext(), apiInvokeInfo.getApiName(), t);
                    callbackNativeException(t);
                }
            }
        });
        // Returned even when the runnable has already run inline and answered.
        return ApiInvokeResult.ASYNC_HANDLE;
    }

    public void callbackData(ApiCallbackData apiCallbackData) {
        ApiInvokeInfo info = getApiInvokeInfo();
        // When no invoke is stored, the answer is dropped without notice.
        if (info != null) {
            info.callbackAsync(apiCallbackData);
        }
    }

    public void callbackOk() {
        callbackData(ApiCallbackData.Builder.createOk(getApiName()).build());
    }

    public void callbackOk(SandboxJsonObject responseData) {
        callbackData(ApiCallbackData.Builder.createOk(getApiName(), responseData).build());
    }

    public void callbackCancel() {
        callbackData(ApiCallbackData.Builder.createCancel(getApiName()).build());
    }

    public void callbackNativeException(Throwable throwable) {
        callbackData(buildNativeException(throwable));
    }

    public void callbackInternalError() {
        callbackInternalError("");
    }

    public void callbackInternalError(String errorInfo) {
        callbackData(buildInternalError(errorInfo));
    }

    /**
     * The fresh Throwable records the stack at this call and is passed to CallbackDataHelper
     * together with the method name.
     */
    public void callbackUnknownError(String method) {
        callbackData(CallbackDataHelper.buildUnknownError(getApiName(), method, new Throwable()));
    }

    public void callbackPlatformAuthDeny() {
        callbackData(buildPlatformAuthDeny());
    }

    public void callbackAuthDeny() {
        callbackData(buildAuthDeny());
    }

    public void callbackSystemAuthDeny() {
        callbackData(buildSystemAuthDeny());
    }

    public void callbackAppInBackground() {
        callbackData(buildAppInBackground());
    }
}
