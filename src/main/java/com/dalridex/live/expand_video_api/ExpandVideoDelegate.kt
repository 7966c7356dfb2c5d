/*
 * Forwards launch calls to whichever ExpandVideoApi implementation the service manager has
 * registered. The Robust PatchProxy hook can take over the call first.
 */
package com.dalridex.live.expand_video_api

import android.content.Context

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ExpandVideoDelegate : ExpandVideoApi {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Resolved once, when the object is first touched; the !! throws NullPointerException at that
     * point if no implementation is registered.
     */
    private val delegate = ServiceManagerExt.getService(ExpandVideoApi::class)!!
    override fun launchExpandVideo(context: Context, classId: String, enterFrom: String) {
        // When the proxy result reports isSupported, the call ends here and the registered
        // delegate is not invoked.
        if (PatchProxy.proxy(arrayOf<Any?>(context, classId, enterFrom), this, changeQuickRedirect, false, 12825).isSupported) {
            return
        }
        delegate.launchExpandVideo(context, classId, enterFrom)
    }
}
