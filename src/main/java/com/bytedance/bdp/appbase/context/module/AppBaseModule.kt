/*
 * Abstract module attached to a BdpAppContext. preload asks the subclass's service fetcher to
 * create its services ahead of first use, and the class-preload, attach and detach hooks do
 * nothing unless overridden.
 */
package com.bytedance.bdp.appbase.context.module

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.base.AbsContextServiceFetcher

/**
 * 为 BdpAppContext 提供的功能模块
 */
abstract class AppBaseModule {

    open fun preload(appContext: BdpAppContext) {
        getContextServiceFetcher().preload(appContext)
    }

    open fun preloadClass() {}

    abstract fun getContextServiceFetcher(): AbsContextServiceFetcher

    open fun onAttachedToContext(appContext: BdpAppContext) {}

    open fun onDetachedFromContext(appContext: BdpAppContext) {}

}
