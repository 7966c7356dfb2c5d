/*
 * Base of every api handler: it holds the runtime it was made for, the api's declared info, and
 * the invoke being handled once a subclass stores it. Subclasses implement handleApiInvoke, which
 * either returns the answer or returns ASYNC_HANDLE and answers later through the invoke. The
 * build* methods turn one kind of failure into an ApiCallbackData tagged with this handler's api
 * name, so a subclass only picks the kind. Companion builds the param errors from an api name
 * passed in, so it needs no handler instance.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.base;

import com.bytedance.bdp.appbase.context.BdpAppContext;
import com.bytedance.bdp.appbase.context.service.operate.sync.BaseOperateResult;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCommonErrorCode;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeResult;
import com.bytedance.bdp.appbase.cpapi.contextservice.helper.CallbackDataHelper;
import com.bytedance.bdp.bdpbase.annotation.AnyProcess;

/**
 * Handles one api for one runtime. Subclasses answer synchronously (AbsSyncApiHandler), later
 * through a callback (AbsAsyncApiHandler), or either way by the api's syncCall (AbsTwinApiHandler).
 */
@AnyProcess
public abstract class AbsApiHandler {
    /**
     * One shared instance with no state, reached as AbsApiHandler.Companion.
     */
    public static final Companion Companion = new Companion();

    private final IApiRuntime currentApiRuntime;
    private final ApiInfoEntity apiInfoEntity;
    /**
     * Not final and null until a subclass's handleApiInvoke stores the current invoke; later
     * callbacks, such as AbsAsyncApiHandler.callbackData, read it from here.
     */
    private ApiInvokeInfo apiInvokeInfo;

    public AbsApiHandler(IApiRuntime currentApiRuntime, ApiInfoEntity apiInfoEntity) {
        this.currentApiRuntime = currentApiRuntime;
        this.apiInfoEntity = apiInfoEntity;
    }

    /**
     * The subclasses return either an answer wrapped in an ApiInvokeResult or
     * ApiInvokeResult.ASYNC_HANDLE, in which case the answer goes out later through the invoke's
     * callbackAsync.
     */
    public abstract ApiInvokeResult handleApiInvoke(ApiInvokeInfo apiInvokeInfo);

    public IApiRuntime getCurrentApiRuntime() {
        return currentApiRuntime;
    }

    public ApiInfoEntity getApiInfoEntity() {
        return apiInfoEntity;
    }

    public String getApiName() {
        return apiInfoEntity.getApi();
    }

    /**
     * Looked up through the runtime on each call rather than stored in the handler.
     */
    public BdpAppContext getContext() {
        return currentApiRuntime.getAppContext();
    }

    public ApiInvokeInfo getApiInvokeInfo() {
        return apiInvokeInfo;
    }

    public void setApiInvokeInfo(ApiInvokeInfo apiInvokeInfo) {
        this.apiInvokeInfo = apiInvokeInfo;
    }

    /**
     * Each build* method only builds the answer; the caller delivers it, by callbackData in an
     * async handler or as the returned value otherwise.
     */
    public ApiCallbackData buildNativeException(Throwable throwable) {
        return CallbackDataHelper.buildNativeException(getApiName(), throwable);
    }

    public ApiCallbackData buildInternalError(String errorInfo) {
        return CallbackDataHelper.buildInternalError(getApiName(), errorInfo);
    }

    /**
     * Built here and not through CallbackDataHelper: for api "login" the errMsg becomes
     * "login:fail platform auth deny", with errNo CODE_PLATFORM_AUTH_DENIED.
     */
    public ApiCallbackData buildPlatformAuthDeny() {
        return ApiCallbackData.Builder.createFail(getApiName(), "platform auth deny",
                ApiCommonErrorCode.CODE_PLATFORM_AUTH_DENIED).build();
    }

    public ApiCallbackData buildAuthDeny() {
        return CallbackDataHelper.buildAuthDeny(getApiName());
    }

    public ApiCallbackData buildSystemAuthDeny() {
        return CallbackDataHelper.buildSystemAuthDeny(getApiName());
    }

    public ApiCallbackData buildAppInBackground() {
        return CallbackDataHelper.buildAppInBackground(getApiName());
    }

    /**
     * For a failed context service operation; CallbackDataHelper decides how operateResult maps
     * onto errMsg and errNo.
     */
    public ApiCallbackData buildCommonError(BaseOperateResult operateResult) {
        return CallbackDataHelper.buildCommonErrorResult(getApiName(), operateResult);
    }

    /** A throwable's details as the api answers give them. */
    public static String nativeExceptionExtraInfo(Throwable throwable) {
        // Static, so it works without a handler instance.
        return CallbackDataHelper.INSTANCE.nativeExceptionExtraInfo(throwable);
    }

    /**
     * Param errors shared by every handler (errNo CODE_API_PARAM_ERROR).
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * For example, buildParamsIsRequired("setFoo", "key") gives the errMsg "setFoo:fail
         * param:key is required" and errNo CODE_API_PARAM_ERROR.
         */
        public ApiCallbackData buildParamsIsRequired(String apiName, String paramName) {
            return ApiCallbackData.Builder.createFail(apiName,
                    String.format("param:%s is required", paramName),
                    ApiCommonErrorCode.CODE_API_PARAM_ERROR).build();
        }

        /**
         * For example, paramName "count" with expectType "Number" gives "<api>:fail param:count
         * type should be Number".
         */
        public ApiCallbackData buildParamTypeInvalid(String apiName, String paramName, String expectType) {
            return ApiCallbackData.Builder.createFail(apiName,
                    String.format("param:%s type should be %s", paramName, expectType),
                    ApiCommonErrorCode.CODE_API_PARAM_ERROR).build();
        }

        /**
         * Has the same errNo as the two builders above and differs only in its message, so a
         * caller can tell these param errors apart only by errMsg.
         */
        public ApiCallbackData buildParamInvalid(String apiName, String paramName) {
            return ApiCallbackData.Builder.createFail(apiName,
                    String.format("param:%s is invalid", paramName),
                    ApiCommonErrorCode.CODE_API_PARAM_ERROR).build();
        }
    }
}
