/*
 * Supplies platform context services: preloadClass runs PlatformServiceFetcher's static preload,
 * and getContextServiceFetcher returns one PlatformServiceFetcher built lazily under a lock on
 * first access. Unlike the sibling modules, it does not override onAttachedToContext.
 */
package com.bytedance.bdp.appbase.module

import com.bytedance.bdp.appbase.context.module.AppBaseModule
import com.bytedance.bdp.appbase.context.service.base.AbsContextServiceFetcher
import com.bytedance.bdp.appbase.context.service.platform.fetcher.PlatformServiceFetcher

class ExtModule : AppBaseModule() {

    private val contextServiceFetcherLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PlatformServiceFetcher() }

    override fun preloadClass() {
        PlatformServiceFetcher.preloadServices()
    }

    override fun getContextServiceFetcher(): AbsContextServiceFetcher = resolveContextServiceFetcher()

    private fun resolveContextServiceFetcher(): PlatformServiceFetcher = contextServiceFetcherLazy.value
}
