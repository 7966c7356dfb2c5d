/*
 * Plugs the base-app services into the app-base module system: preloadClass calls
 * BaseAppContextService's static implementation-map lookup ahead of use, and
 * getContextServiceFetcher returns one lazily built instance.
 */
package com.bytedance.bdp.appbase.module

import androidx.annotation.Keep

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.module.AppBaseModule
import com.bytedance.bdp.appbase.context.service.module.baseapp.fetcher.BaseAppContextService
import com.bytedance.bdp.appbase.context.service.base.AbsContextServiceFetcher

@Keep
class BaseAppBaseModule : AppBaseModule() {

    /**
     * The SYNCHRONIZED lazy makes concurrent first calls share a single instance.
     */
    private val mContextServiceFetcher: BaseAppContextService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BaseAppContextService() }

    override fun preloadClass() {
        BaseAppContextService.getImplClassMap()
    }

    override fun getContextServiceFetcher(): AbsContextServiceFetcher = mContextServiceFetcher


    override fun onAttachedToContext(context: BdpAppContext) {
    }
}
