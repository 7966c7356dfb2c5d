/*
 * Turns failed operation results into ApiCallbackData failure payloads, each carrying the API
 * name, a message and a fixed numeric error code. buildCommonErrorResult classifies a
 * BaseOperateResult through its predicates and hands off to one of the specific builders. Each
 * builder goes through ApiCallbackData.Builder.createFail and then build. The extra-info helpers
 * format the messages, and the unknown-error and native-exception paths also log and append stack
 * text taken from a Throwable.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.helper

import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.context.service.operate.sync.BaseOperateResult
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData
import com.bytedance.bdp.bdpbase.util.StackUtil

object CallbackDataHelper {

    @JvmStatic
    fun buildCommonErrorResult(apiName: String, operateResult: BaseOperateResult): ApiCallbackData {
        // Predicates are tested top to bottom and the first true one decides, so a result
        // reporting several states maps to the earliest one. Success is checked first because
        // arriving here with a successful result means the caller's own success handling was
        // skipped.
        when {
            operateResult.isSuccess() -> {
                BdpLogger.logOrThrow("CallbackDataHelper", "operate success but business side not handled")
                return buildInternalError(apiName, "operate success but business side not handled")
            }
            operateResult.isNativeException() -> {
                return buildNativeException(apiName, operateResult.throwable)
            }
            operateResult.isInternalError() -> {
                // A null errMsg becomes an empty string, so the message is just "Internal error:
                // ".
                return buildInternalError(apiName, operateResult.errMsg ?: "")
            }
            operateResult.isBackgroundError() -> {
                return buildAppInBackground(apiName)
            }
            operateResult.isFeatureNotSupportedError() -> {
                return buildFeatureNotSupport(apiName)
            }
            operateResult.isAuthDenyError() -> {
                return buildAuthDeny(apiName)
            }
            operateResult.isSystemAuthDenyError() -> {
                return buildSystemAuthDeny(apiName)
            }
            operateResult.isUserCancelError() -> {
                return buildFailCancel(apiName)
            }
            operateResult.isUnknownError() -> {
                // errMsg is passed in the method slot, so the message reads "unknown error on
                // method <errMsg> stack:..." followed by stack text.
                return buildUnknownError(apiName, operateResult.errMsg ?: "")
            }
            else -> {
                // Fallback when no predicate matches; the default Throwable is created during this
                // call, so its stack records how this branch was reached.
                return buildUnknownError(apiName, "buildCommonErrorResult")
            }
        }
    }

    /**
     * internal error
     */
    @JvmStatic
    fun buildInternalError(apiName: String, errorInfo: String): ApiCallbackData {
        // Code 10401; the message gets a prefix, so "disk full" becomes "Internal error: disk
        // full".
        return ApiCallbackData.Builder.createFail(apiName, internalErrorExtraInfo(errorInfo), 10401)
            .build()
    }

    /**
     * native exception
     */
    @JvmStatic
    fun buildNativeException(apiName: String, throwable: Throwable?): ApiCallbackData {
        return ApiCallbackData.Builder.createFail(apiName, nativeExceptionExtraInfo(throwable), 10402)
            .build()
    }

    /**
     * unknown error
     */
    @JvmStatic
    fun buildUnknownError(apiName: String, method: String, throwable: Throwable = Throwable()): ApiCallbackData {
        return ApiCallbackData.Builder.createFail(apiName, unknownErrorExtraInfo(method, throwable), 10403)
            .build()
    }

    @JvmStatic
    fun unknownErrorExtraInfo(method: String, throwable: Throwable): String {
        BdpLogger.e("CallbackDataHelper", "unknownError method", method, "throwable", throwable)
        return "unknown error on method $method stack:${StackUtil.getStackInfoFromThrowable(throwable, 1, 5)}"
    }

    @JvmStatic
    fun internalErrorExtraInfo(errorInfo: String): String {
        return "Internal error: $errorInfo"
    }

    @JvmStatic
    fun nativeExceptionExtraInfo(throwable: Throwable?): String {
        // A null throwable skips logging and yields the fixed text "null throwable".
        throwable?.let {
            BdpLogger.e("CallbackDataHelper", "nativeException throwable", it)
            return "native exception $it stack:${StackUtil.getStackInfoFromThrowable(it, 0, 1)}"
        } ?: run {
            return "null throwable"
        }
    }

    @JvmStatic
    fun buildAppInBackground(apiName: String): ApiCallbackData {
        return ApiCallbackData.Builder.createFail(apiName, "app in background", 10501).build()
    }

    @JvmStatic
    fun buildFeatureNotSupport(apiName: String): ApiCallbackData {
        return ApiCallbackData.Builder.createFail(apiName, "feature is not supported in app", 10301).build()
    }

    // 权限错误
    @JvmStatic
    fun buildAuthDeny(apiName: String): ApiCallbackData {
        return ApiCallbackData.Builder.createFail(apiName, "auth deny", 10200).build()
    }

    // 系统权限错误
    @JvmStatic
    fun buildSystemAuthDeny(apiName: String): ApiCallbackData {
        // Shares code 10200 with buildAuthDeny; only the message "system auth deny" tells the two
        // apart.
        return ApiCallbackData.Builder.createFail(apiName, "system auth deny", 10200).build()
    }

    // 用户主动取消
    @JvmStatic
    fun buildFailCancel(apiName: String): ApiCallbackData {
        return ApiCallbackData.Builder.createFail(apiName, "cancel", 10601).build()
    }
}
