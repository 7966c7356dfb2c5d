package com.dalridex.live.components.network

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object NetworkConst : INetworkConst {
    // Implementation looked up from the service manager; it must be registered.
    private val delegate =
        ServiceManagerExt.getService(INetworkConst::class)!!

    /**
     * Delegate is resolved once, on first access; !! throws there if nothing was found.
     */
    override fun getBaseUrl(): String = delegate.getBaseUrl()
}
