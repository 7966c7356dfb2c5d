/*
 * Models the outcome of an operation that returns no payload: a result type plus an optional
 * caller-defined enum fail reason, layered on BaseOperateResult. The private constructor leaves
 * the nested Builder and the companion factories as the ways to create one. Each factory ends in
 * Builder.build, and build calls logIfFailure on the result before returning it.
 */
package com.bytedance.bdp.appbase.context.service.operate.sync

import android.text.TextUtils

class ExtendOperateResult<E : Enum<E>> private constructor(
    resultType: ResultType, errMsg: String? = null, throwable: Throwable? = null, val failType: E? = null
) : BaseOperateResult(resultType, errMsg, throwable) {

    override fun getFailureDescription(): String {
        val parentDescription = super.getFailureDescription()
        // Defers to a non-empty base description; otherwise it formats desc, failType name and
        // errMsg only when isCustomerBizError() is true and failType is set, and returns the fixed
        // fallback text in every other case.
        if (!TextUtils.isEmpty(parentDescription)) {
            return parentDescription
        }
        return if (isCustomerBizError() && failType != null) {
            "${resultType.desc}:${failType.name} errMsg: $errMsg"
        } else {
            "custom error not found"
        }
    }

    /**
     * Each setter replaces the earlier value and returns this; fields never set reach the
     * constructor as null.
     */
    class Builder<ERROR : Enum<ERROR>>(private val resultType: ResultType) {
        private var errMsg: String? = null
        private var throwable: Throwable? = null
        private var failType: ERROR? = null

        fun setErrMsg(errMsg: String): Builder<ERROR> {
            this.errMsg = errMsg
            return this
        }

        fun setThrowable(throwable: Throwable): Builder<ERROR> {
            this.throwable = throwable
            return this
        }

        fun setFailType(failType: ERROR): Builder<ERROR> {
            this.failType = failType
            return this
        }

        fun build(): ExtendOperateResult<ERROR> {
            val result = ExtendOperateResult<ERROR>(resultType, errMsg, throwable, failType)
            // Every result, each factory's included, passes through logIfFailure here before being
            // returned.
            result.logIfFailure()
            return result
        }
    }

    companion object {

        @JvmStatic
        fun <E : Enum<E>> createOK(): ExtendOperateResult<E> {
            return Builder<E>(ResultType.OK).build()
        }

        @JvmStatic
        fun <E : Enum<E>> createNativeException(throwable: Throwable): ExtendOperateResult<E> {
            return Builder<E>(ResultType.ERROR_NATIVE_EXCEPTION).setThrowable(throwable).build()
        }

        @JvmStatic
        fun <E : Enum<E>> createInternalError(internalErrMsg: String): ExtendOperateResult<E> {
            return Builder<E>(ResultType.ERROR_INTERNAL_ERROR).setErrMsg(internalErrMsg).build()
        }

        @JvmStatic
        fun <E : Enum<E>> createCustomizeFail(failType: E): ExtendOperateResult<E> {
            // Sets only the fail reason; the two-argument overload below also stores extraInfo as
            // errMsg, which then follows "errMsg: " in the failure description.
            return Builder<E>(ResultType.ERROR_CUSTOM).setFailType(failType).build()
        }

        @JvmStatic
        fun <E : Enum<E>> createCustomizeFail(failType: E, extraInfo: String): ExtendOperateResult<E> {
            return Builder<E>(ResultType.ERROR_CUSTOM).setFailType(failType).setErrMsg(extraInfo).build()
        }

        @JvmStatic
        fun <E : Enum<E>> createUnknownError(method: String): ExtendOperateResult<E> {
            return Builder<E>(ResultType.ERROR_UNKNOWN).setErrMsg(method).build()
        }

        @JvmStatic
        fun <E : Enum<E>> createSpecifyCommonError(resultType: ResultType, errMsg: String? = null): ExtendOperateResult<E> {
            val builder = Builder<E>(resultType)
            // A null errMsg is skipped because setErrMsg needs a non-null String.
            errMsg?.let { builder.setErrMsg(it) }
            return builder.build()
        }
    }
}
