/*
 * Exposes two fetchers to the module system: a CpApiServiceFetcher for context services and an
 * ApiHandlerFetcherImpl for API handlers. preloadClass warms both through their static preload
 * calls, whether or not either instance exists yet. Each getter creates its fetcher lazily on
 * first access and returns the same object afterwards.
 */
package com.bytedance.bdp.appbase.module

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.module.AppBaseCpApiModule
import com.bytedance.bdp.appbase.context.service.base.AbsContextServiceFetcher
import com.bytedance.bdp.appbase.context.service.cpapi.fetcher.CpApiServiceFetcher
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiHandlerFetcher
import com.bytedance.bdp.cpapi.handler.fetcher.ApiHandlerFetcherImpl

class CommonCpApiModule : AppBaseCpApiModule() {

    /**
     * Both fetchers are created once under a lock, and later calls return the cached value.
     */
    private val contextServiceFetcherLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CpApiServiceFetcher() }

    private val apiHandlerFetcherLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ApiHandlerFetcherImpl() }

    override fun preloadClass() {
        CpApiServiceFetcher.preloadServices()
        ApiHandlerFetcherImpl.preloadHandlerClasses()
    }

    override fun getContextServiceFetcher(): AbsContextServiceFetcher = resolveContextServiceFetcher()

    private fun resolveContextServiceFetcher(): CpApiServiceFetcher = contextServiceFetcherLazy.value

    override fun getApiHandlerFetcher(): IApiHandlerFetcher {
        return resolveApiHandlerFetcher()
    }

    private fun resolveApiHandlerFetcher(): ApiHandlerFetcherImpl {
        return apiHandlerFetcherLazy.value
    }

    override fun onAttachedToContext(context: BdpAppContext) {
    }
}
