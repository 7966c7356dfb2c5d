/*
 * Wraps the outcome of a data fetch as a result type, an optional payload and an optional
 * caller-defined enum fail reason, on top of BaseOperateResult. The constructor is private, so
 * results come from the nested Builder or from the companion factories. Every factory ends in
 * Builder.build, which calls logIfFailure on the new result before returning it.
 * getFailureDescription builds its own text only when the base class gives back an empty
 * description.
 */
package com.bytedance.bdp.appbase.context.service.operate.sync

import android.text.TextUtils

/**
 * DATA is the payload type and ERROR the enum of fail reasons a caller defines; data may be kept
 * even on failure, as the three-argument createCustomizeFail and the data-taking
 * createSpecifyCommonError do.
 */
class ExtendDataFetchResult<DATA, ERROR : Enum<ERROR>> private constructor(
    resultType: ResultType,
    errMsg: String? = null,
    throwable: Throwable? = null,
    val data: DATA? = null,
    val failType: ERROR? = null,
) : BaseOperateResult(resultType, errMsg, throwable) {


    override fun getFailureDescription(): String {
        // A non-empty base description wins, because TextUtils.isEmpty is true only for null or
        // zero length, so the text below is built only when the base has nothing to say.
        val parentDescription = super.getFailureDescription()
        if (!TextUtils.isEmpty(parentDescription)) {
            return parentDescription
        }

        // Needs both isCustomerBizError() to be true and a failType; with resultType ERROR_CUSTOM
        // (desc "customer error") and a constant named NO_PERMISSION the text starts "customer
        // error:NO_PERMISSION errMsg: " and then the stored message, while either condition
        // failing gives the fixed fallback string.
        return if (isCustomerBizError() && failType != null) {
            "${resultType.desc}:${failType.name} errMsg: $errMsg"
        } else {
            "custom error not found"
        }
    }

    /**
     * Collects the fields for one result; resultType is fixed at construction, each setter
     * overwrites the earlier value and returns the same builder for chaining, and fields never set
     * reach the constructor as null.
     */
    class Builder<DATA, ERROR : Enum<ERROR>>(private val resultType: ResultType) {
        private var errMsg: String? = null
        private var throwable: Throwable? = null

        private var failType: ERROR? = null
        private var data: DATA? = null

        fun setErrMsg(errMsg: String): Builder<DATA, ERROR> {
            this.errMsg = errMsg
            return this
        }

        fun setThrowable(throwable: Throwable): Builder<DATA, ERROR> {
            this.throwable = throwable
            return this
        }

        fun setFailType(failType: ERROR): Builder<DATA, ERROR> {
            this.failType = failType
            return this
        }

        /**
         * The only setter that accepts null, so factories can pass an absent payload straight
         * through.
         */
        fun setData(data: DATA?): Builder<DATA, ERROR> {
            this.data = data
            return this
        }

        fun build(): ExtendDataFetchResult<DATA, ERROR> {
            val result = ExtendDataFetchResult<DATA, ERROR>(resultType, errMsg, throwable, data, failType)
            // Every built result, including each one made by the factories, goes through
            // logIfFailure here before the caller sees it.
            result.logIfFailure()
            return result
        }
    }

    companion object {

        @JvmStatic
        fun <DATA, ERROR : Enum<ERROR>> createOK(data: DATA?): ExtendDataFetchResult<DATA, ERROR> {
            // Only the payload is set, and it may be null; message, throwable and failType all
            // stay null.
            return Builder<DATA, ERROR>(ResultType.OK).setData(data).build()
        }

        @JvmStatic
        fun <DATA, ERROR : Enum<ERROR>> createNativeException(throwable: Throwable): ExtendDataFetchResult<DATA, ERROR> {
            return Builder<DATA, ERROR>(ResultType.ERROR_NATIVE_EXCEPTION).setThrowable(throwable).build()
        }

        @JvmStatic
        fun <DATA, ERROR : Enum<ERROR>> createInternalError(internalErrMsg: String): ExtendDataFetchResult<DATA, ERROR> {
            return Builder<DATA, ERROR>(ResultType.ERROR_INTERNAL_ERROR).setErrMsg(internalErrMsg).build()
        }

        @JvmStatic
        fun <DATA, ERROR : Enum<ERROR>> createCustomizeFail(failType: ERROR): ExtendDataFetchResult<DATA, ERROR> {
            return Builder<DATA, ERROR>(ResultType.ERROR_CUSTOM).setFailType(failType).build()
        }

        @JvmStatic
        fun <DATA, ERROR : Enum<ERROR>> createCustomizeFail(
            failType: ERROR,
            extraInfo: String
        ): ExtendDataFetchResult<DATA, ERROR> {
            return Builder<DATA, ERROR>(ResultType.ERROR_CUSTOM)
                .setFailType(failType)
                .setErrMsg(extraInfo)
                .build()
        }

        @JvmStatic
        fun <DATA, ERROR : Enum<ERROR>> createCustomizeFail(
            data: DATA?,
            failType: ERROR,
            extraInfo: String
        ): ExtendDataFetchResult<DATA, ERROR> {
            return Builder<DATA, ERROR>(ResultType.ERROR_CUSTOM)
                .setData(data)
                .setFailType(failType)
                .setErrMsg(extraInfo)
                .build()
        }

        @JvmStatic
        fun <DATA, ERROR : Enum<ERROR>> createUnknownError(method: String): ExtendDataFetchResult<DATA, ERROR> {
            // The method argument is stored as errMsg, so the failure text carries that name.
            return Builder<DATA, ERROR>(ResultType.ERROR_UNKNOWN).setErrMsg(method).build()
        }

        @JvmStatic
        fun <DATA, ERROR : Enum<ERROR>> createSpecifyCommonError(
            resultType: ResultType,
            errMsg: String? = null
        ): ExtendDataFetchResult<DATA, ERROR> {
            val builder = Builder<DATA, ERROR>(resultType)
            // setErrMsg takes only a non-null String, so a null errMsg is skipped and the field
            // stays null.
            errMsg?.let {
                builder.setErrMsg(it)
            }
            return builder.build()
        }

        /**
         * Same as the overload above but also carries a payload; resultType may be any ResultType
         * value, OK included.
         */
        @JvmStatic
        fun <DATA, ERROR : Enum<ERROR>> createSpecifyCommonError(
            resultType: ResultType,
            data: DATA?,
            errMsg: String? = null
        ): ExtendDataFetchResult<DATA, ERROR> {
            val builder = Builder<DATA, ERROR>(resultType).setData(data)
            errMsg?.let {
                builder.setErrMsg(it)
            }
            return builder.build()
        }
    }
}
