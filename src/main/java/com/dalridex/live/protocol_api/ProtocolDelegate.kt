/*
 * Forwards protocol launches to the IProtocolService implementation that the service manager
 * supplies, after first giving a hot patch the chance to handle the call.
 */
package com.dalridex.live.protocol_api

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ProtocolDelegate : IProtocolService {
    private val delegate: IProtocolService
    init {
        // If no implementation is registered, the first access to this object throws.
        delegate = ServiceManagerExt.getService(IProtocolService::class)!!
    }

    override fun launchProtocol(context: Context, url: String, useRouter: Boolean) {

        // useRouter is passed to the patch as a byte, 1 for true and 0 for false; when a patch
        // handles the call, the delegate is skipped.
        if (PatchProxy.proxy(arrayOf(context, url, (if (useRouter) 1 else 0).toByte()), this, changeQuickRedirect, false, 23157).isSupported) {
            return
        }

        delegate.launchProtocol(context, url, useRouter)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
