/*
 * Operation result that also carries typed data, built through its own generic Builder, which logs
 * failures like the base class does. The factories create OK, native-exception, internal, unknown
 * and chosen common errors, and two helpers copy an existing result's type, message and throwable
 * into a result with a new data type.
 */
package com.bytedance.bdp.appbase.context.service.operate.sync

/**
 * The constructor is private, so every instance passes through Builder.build and its failure
 * logging.
 */
class DataFetchResult<T> private constructor(resultType: ResultType, errMsg: String? = null, throwable: Throwable? = null, val data: T? = null) : BaseOperateResult(resultType, errMsg, throwable) {
    companion object {
        @JvmStatic
        fun <T> createOK(data: T) = Builder<T>(ResultType.OK)
                .setData(data)
                .build()

        @JvmStatic
        fun <T> createNativeException(throwable: Throwable) = Builder<T>(ResultType.ERROR_NATIVE_EXCEPTION)
                .setThrowable(throwable)
                .build()

        @JvmStatic
        fun <T> createInternalError(internalErrMsg: String) = Builder<T>(ResultType.ERROR_INTERNAL_ERROR)
                .setErrMsg(internalErrMsg)
                .build()

        @JvmStatic
        fun <T> createUnknownError(method: String) = Builder<T>(ResultType.ERROR_UNKNOWN)
                .setErrMsg(method)
                .build()

        /**
         * Copies type, message and throwable but not data, so a failure can be passed on to a
         * caller expecting another data type; an OK input gives an OK result with null data.
         */
        fun <T> cloneErrorResult(dataFetchErrorResult: DataFetchResult<*>): DataFetchResult<T> {
            return Builder<T>(dataFetchErrorResult.resultType)
                    .setErrMsg(dataFetchErrorResult.errMsg)
                    .setThrowable(dataFetchErrorResult.throwable)
                    .build()
        }

        /**
         * Keeps the type and error details and runs map on the data even for failures, where data
         * is usually null, so map must accept null. For example, OK with data 3 and map {
         * it?.toString() } gives OK with "3".
         */
        fun <T, O> mapData(result: DataFetchResult<O>, map: (O?) -> T?): DataFetchResult<T> {
            return Builder<T>(result.resultType)
                    .setErrMsg(result.errMsg)
                    .setThrowable(result.throwable)
                    .setData(map(result.data))
                    .build()
        }

        @JvmStatic
        fun <T> createSpecifyCommonError(resultType: ResultType, errMsg: String? = null, throwable: Throwable? = null): DataFetchResult<T> {
            return Builder<T>(resultType)
                    .setErrMsg(errMsg)
                    .setThrowable(throwable).
                            build()
        }
    }

    class Builder<DATA> constructor(private val resultType: ResultType) {

        private var errMsg: String? = null

        private var throwable: Throwable? = null

        private var data: DATA? = null


        fun setErrMsg(errMsg: String?): Builder<DATA> {
            this.errMsg = errMsg
            return this;
        }


        fun setThrowable(throwable: Throwable?): Builder<DATA> {
            this.throwable = throwable
            return this;
        }


        fun setData(data: DATA?): Builder<DATA> {
            this.data = data
            return this
        }


        /**
         * Each cloned or mapped failure goes through logIfFailure again, so the same error may be
         * logged more than once.
         */
        fun build(): DataFetchResult<DATA> {
            val dataFetchResult = DataFetchResult(resultType, errMsg, throwable, data)
            dataFetchResult.logIfFailure()
            return dataFetchResult
        }
    }
}
