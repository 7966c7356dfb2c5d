/*
 * Exposes a CpApiRuntime that is built lazily on the first getApiRuntime call and reused for every
 * later call on this service.
 */
package com.bytedance.bdp.appbase.cpapi.impl

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.cpapi.contextservice.CpApiService

open class CpApiServiceImpl(context: BdpAppContext): CpApiService(context) {

    private val apiRuntimeLazy = lazy {
        CpApiRuntime(context)
    }

    private fun requireApiRuntime(): CpApiRuntime {
        return apiRuntimeLazy.value
    }

    override fun getApiRuntime(): CpApiRuntime {
        return requireApiRuntime()
    }

    override fun onDestroy() {

    }
}
