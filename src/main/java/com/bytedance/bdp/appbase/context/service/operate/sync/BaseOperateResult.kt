/*
 * Unchanging outcome of an operation, sorted by a ResultType with an optional message and
 * throwable. Here, instances come from the Builder or the factory methods that wrap it, and build
 * logs any non-OK result through getFailureDescription. Each is* check compares resultType with
 * one constant, and subclasses add their own payload.
 */
package com.bytedance.bdp.appbase.context.service.operate.sync

import com.bytedance.bdp.bdpbase.util.StackUtil
import com.tt.miniapphost.MiniAppLogger

/**
 * 基础操作结果类,记录了操作的各种公用的错误类型，通过resultType进行区分
 * 业务错误的具体内容需要通过业务层自定义成员进行辅助描述信息
 */
open class BaseOperateResult protected constructor(val resultType: ResultType, val errMsg: String? = null, val throwable: Throwable? = null) {

    companion object {
        const val TAG = "BaseOperateResult"
        const val TEMPLATE_CUSTOM_ERROR_NOT_FOUND = "custom error not found"
        @JvmStatic
        fun createOK() = Builder(ResultType.OK).build()
        @JvmStatic
        fun createNativeException(throwable: Throwable) = Builder(ResultType.ERROR_NATIVE_EXCEPTION)
                .setThrowable(throwable)
                .build()

        @JvmStatic
        fun createInternalError(errMsg: String) = Builder(ResultType.ERROR_INTERNAL_ERROR)
                .setErrMsg(errMsg)
                .build()

        @JvmStatic
        fun createUnknownError(method: String) = Builder(ResultType.ERROR_UNKNOWN)
                .setErrMsg(method)
                .build()

        /**
         * Lets a caller pick any ResultType, such as ERROR_USER_CANCEL, with an optional message;
         * a null errMsg leaves the message unset.
         */
        @JvmStatic
        fun createSpecifyCommonError(resultType: ResultType, errMsg: String? = null): BaseOperateResult {
            return Builder(resultType).apply {
                errMsg?.let {
                    setErrMsg(errMsg)
                }
            }.build()
        }
    }

    fun isSuccess() = resultType == ResultType.OK

    fun isNativeException() = resultType == ResultType.ERROR_NATIVE_EXCEPTION

    fun isInternalError() = resultType == ResultType.ERROR_INTERNAL_ERROR

    fun isBackgroundError() = resultType == ResultType.ERROR_APP_BACKGROUND

    fun isFeatureNotSupportedError() = resultType == ResultType.ERROR_FEATURE_NOT_SUPPORTED

    fun isAuthDenyError() = resultType == ResultType.ERROR_USER_AUTH_DENY

    fun isSystemAuthDenyError() = resultType == ResultType.ERROR_SYSTEM_AUTH_DENY

    fun isUserCancelError() = resultType == ResultType.ERROR_USER_CANCEL

    fun isCustomerBizError() = resultType == ResultType.ERROR_CUSTOM

    fun isUnknownError() = resultType == ResultType.ERROR_UNKNOWN

    /**
     * Success gives only the type's desc. Custom business errors give an empty string, so their
     * details must come from subclasses, and other failures give desc plus errMsg, or an empty
     * message when errMsg is null.
     */
    open fun getFailureDescription(): String {
        if (isSuccess()) {
            return resultType.desc
        }
        if (isNativeException()) {
            // Needs a throwable: a native-exception result without one throws NullPointerException
            // here, which also happens inside build.
            return "${resultType.desc} stacktrace: ${StackUtil.getStackInfoFromThrowable(throwable!!, 0, 5)}"
        }
        if (isCustomerBizError()) {
            return ""
        }

        return "${resultType.desc} errMsg: ${errMsg ?: ""}"
    }

    /**
     * Runs on the finished object, so an override of getFailureDescription in a subclass decides
     * what is logged.
     */
    protected fun logIfFailure() {
        if (!isSuccess()) {
            val failDes = getFailureDescription()
            MiniAppLogger.error(TAG, failDes)
        }
    }

    class Builder constructor(private val resultType: ResultType) {

        private var errMsg: String? = null

        private var throwable: Throwable? = null


        fun setErrMsg(errMsg: String): Builder {
            this.errMsg = errMsg
            return this;
        }


        fun setThrowable(throwable: Throwable): Builder {
            this.throwable = throwable
            return this;
        }


        /**
         * Building any non-OK result writes an error log line as a side effect.
         */
        fun build(): BaseOperateResult {
            val baseOperateResult = BaseOperateResult(resultType, errMsg, throwable)
            baseOperateResult.logIfFailure()
            return baseOperateResult
        }

    }
}
