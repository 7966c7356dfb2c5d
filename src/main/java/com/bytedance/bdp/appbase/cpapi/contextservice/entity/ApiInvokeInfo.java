/*
 * Carries one api call from the runtime to its handler: the api name, the params read through
 * IApiInvokeParam, the runtime, and optional async settings. It is built only through Builder:
 * create, then asyncApiConfig and useArrayBuffer, then build. After building, every field except
 * the listener is fixed. Handlers run their work through scheduleHandle and send an answer through
 * callbackAsync, which reaches an optional listener and then the caller's executor.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.entity;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.config.IApiInvokeParam;
import com.bytedance.bdp.appbase.cpapi.contextservice.config.IAsyncApiCallbackExecutor;
import com.bytedance.bdp.appbase.cpapi.contextservice.config.IAsyncApiHandleScheduler;
import com.bytedance.bdp.bdpbase.annotation.AnyProcess;

/**
 * One call of an api: its name, its params, the runtime it came through, and where an async
 * answer is scheduled and delivered.
 */
@AnyProcess
public final class ApiInvokeInfo {
    private final IApiRuntime apiRuntime;
    private final String apiName;
    private final IApiInvokeParam param;
    private final IAsyncApiHandleScheduler asyncApiHandleScheduler;
    private final IAsyncApiCallbackExecutor asyncApiCallbackExecutor;
    private final boolean useArrayBuffer;
    /**
     * The only mutable field; it can be set after building, and callbackAsync reads it once per
     * call.
     */
    private AsyncApiCallbackListener asyncApiCallbackListener;

    private ApiInvokeInfo(Builder builder) {
        this.apiRuntime = builder.apiRuntime;
        this.apiName = builder.apiName;
        this.param = builder.param;
        this.asyncApiHandleScheduler = builder.scheduler;
        this.asyncApiCallbackExecutor = builder.executor;
        this.useArrayBuffer = builder.useArrayBuffer;
    }

    public IApiRuntime getApiRuntime() {
        return apiRuntime;
    }

    public String getApiName() {
        return apiName;
    }

    /**
     * Reads from the param source on each call; expectClass is passed through, and the source
     * decides what a mismatch gives.
     */
    public Object getParam(String key, Class<?> expectClass) {
        return param.getParam(key, expectClass);
    }

    public SandboxJsonObject getJsonParams() {
        return param.toJson();
    }

    public boolean isUseArrayBuffer() {
        return useArrayBuffer;
    }

    public AsyncApiCallbackListener getAsyncApiCallbackListener() {
        return asyncApiCallbackListener;
    }

    public void setAsyncApiCallbackListener(AsyncApiCallbackListener listener) {
        this.asyncApiCallbackListener = listener;
    }

    /**
     * Runs the handling on the caller's scheduler, or right here without one.
     */
    public void scheduleHandle(Runnable runnable) {
        // Without a scheduler, an async handler's handleApiInvoke runs the work before it returns
        // ASYNC_HANDLE.
        if (asyncApiHandleScheduler != null) {
            asyncApiHandleScheduler.scheduleHandle(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Delivers an async answer: first to the listener, then to the caller's executor.
     */
    public void callbackAsync(ApiCallbackData data) {
        // Read once into a local, so the null check and the call see the same listener even if
        // setAsyncApiCallbackListener runs in between.
        AsyncApiCallbackListener listener = asyncApiCallbackListener;
        if (listener != null) {
            listener.onAsyncApiCallback(data);
        }
        // With neither a listener nor an executor, the answer reaches no one. Nothing here checks
        // whether an answer was already sent, so every call is delivered.
        if (asyncApiCallbackExecutor != null) {
            asyncApiCallbackExecutor.executeCallback(data);
        }
    }

    public interface AsyncApiCallbackListener {
        void onAsyncApiCallback(ApiCallbackData apiCallbackData);
    }

    public static final class Builder {
        private final IApiRuntime apiRuntime;
        private final String apiName;
        private final IApiInvokeParam param;
        private IAsyncApiHandleScheduler scheduler;
        private IAsyncApiCallbackExecutor executor;
        private boolean useArrayBuffer;

        private Builder(IApiRuntime apiRuntime, String apiName, IApiInvokeParam param) {
            this.apiRuntime = apiRuntime;
            this.apiName = apiName;
            this.param = param;
        }

        public static Builder create(IApiRuntime apiRuntime, String apiName, IApiInvokeParam param) {
            return new Builder(apiRuntime, apiName, param);
        }

        /**
         * Both are optional and set together; a null scheduler means the work is handled inline,
         * and a null executor means no delivery through an executor.
         */
        public Builder asyncApiConfig(IAsyncApiHandleScheduler scheduler, IAsyncApiCallbackExecutor executor) {
            this.scheduler = scheduler;
            this.executor = executor;
            return this;
        }

        /**
         * Defaults to false; it is only stored here for handlers to read.
         */
        public Builder useArrayBuffer(boolean useArrayBuffer) {
            this.useArrayBuffer = useArrayBuffer;
            return this;
        }

        public ApiInvokeInfo build() {
            return new ApiInvokeInfo(this);
        }
    }
}
