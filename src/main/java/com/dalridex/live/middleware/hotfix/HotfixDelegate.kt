/*
 * A singleton that forwards every HotfixApi call unchanged to the implementation ServiceManagerExt
 * returns.
 */
package com.dalridex.live.middleware.hotfix

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object HotfixDelegate : HotfixApi {
    /**
     * The lookup runs when the object is first accessed, and the !! throws at that point if no
     * implementation is registered.
     */
    private val delegate: HotfixApi = ServiceManagerExt.getService(HotfixApi::class)!!

    override fun getLocalPath(): String {
        return delegate.getLocalPath()
    }

    override fun getName(): String {
        return delegate.getName()
    }

    override fun getPatchMd5(): String {
        return delegate.getPatchMd5()
    }

    override fun isWork(): Boolean {
        return delegate.isWork()
    }

    override fun loadRemotePatch() {
        delegate.loadRemotePatch()
    }
}
