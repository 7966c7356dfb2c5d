/*
 * Plugs the auth feature into the app-base module system: preloadClass calls AuthContextService's
 * static implementation-map lookup ahead of use and discards the result, and
 * getContextServiceFetcher hands out one lazily built AuthContextService.
 */
package com.bytedance.bdp.appbase.module

import androidx.annotation.Keep

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.module.AppBaseModule
import com.bytedance.bdp.appbase.context.service.module.auth.fetcher.AuthContextService
import com.bytedance.bdp.appbase.context.service.base.AbsContextServiceFetcher

@Keep
class AuthModule : AppBaseModule() {

    /**
     * Built once under a lock on first access.
     */
    private val mContextServiceFetcher: AuthContextService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AuthContextService() }

    override fun preloadClass() {
        AuthContextService.getImplClassMap()
    }

    override fun getContextServiceFetcher(): AbsContextServiceFetcher = mContextServiceFetcher


    override fun onAttachedToContext(context: BdpAppContext) {
    }
}
