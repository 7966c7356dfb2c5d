/*
 * Pairs a handled flag with optional callback data.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.entity

import com.bytedance.bdp.bdpbase.annotation.AnyProcess

@AnyProcess
class ApiInvokeResult(val isHandle: Boolean, val syncApiCallbackData: ApiCallbackData?) {
    companion object {
        /**
         * These are shared results: NOT_HANDLE is unhandled with no data, and ASYNC_HANDLE is
         * handled with null data.
         */
        @JvmField
        val NOT_HANDLE = ApiInvokeResult(false, null)
        @JvmField
        val ASYNC_HANDLE = ApiInvokeResult(true, null)
    }
}
