/*
 * Implements IProtocolService by forwarding launchProtocol straight to ProtocolWebActivity.launch.
 * Callers can open a page by URL without depending on the activity class, choosing either the
 * router or a direct intent.
 */
package com.dalridex.live.protocol

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.protocol_api.IProtocolService

class ProtocolPlugin: IProtocolService {

    override fun launchProtocol(context: Context, url: String, useRouter: Boolean) {
        // The boolean reaches the patch check as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>(context, url, (if (useRouter) 1 else 0).toByte()), this, changeQuickRedirect, false, 23148).isSupported) {
            return
        }

        ProtocolWebActivity.launch(context, url, useRouter)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
