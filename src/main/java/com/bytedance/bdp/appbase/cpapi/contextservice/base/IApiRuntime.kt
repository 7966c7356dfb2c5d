/*
 * Contract for the runtime an API handler runs in: it exposes the app context, dispatches an
 * invocation to produce its result, and reports whether it is destroyed.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.base

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeResult
import com.bytedance.bdp.bdpbase.annotation.AnyProcess

@AnyProcess
interface IApiRuntime {

    val appContext: BdpAppContext

    /**
     * 分发api
     */
    fun handleApiInvoke(apiInvokeInfo: ApiInvokeInfo): ApiInvokeResult

    fun isDestroyed(): Boolean
}
