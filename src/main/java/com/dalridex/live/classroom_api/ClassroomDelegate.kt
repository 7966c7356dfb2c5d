/*
 * Singleton front for the classroom service. Each call first hands its arguments to PatchProxy
 * together with the shared changeQuickRedirect. If the proxy reports the call as supported, the
 * method returns and nothing is forwarded. Otherwise the same arguments go unchanged to the
 * implementation that was looked up once from ServiceManagerExt.
 */
package com.dalridex.live.classroom_api

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ClassroomDelegate : ClassroomApi {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Resolved once, when the object is first initialised. If no ClassroomApi implementation is
     * registered, !! throws at that point and the object cannot be used.
     */
    private val delegate = ServiceManagerExt.getService(ClassroomApi::class)!!

    override fun launchCheckDevice(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 19997).isSupported) {
            return
        }
        delegate.launchCheckDevice(context)
    }

    /**
     * This override inherits the interface default of null for callback, so Kotlin callers may
     * still leave it out; the value, null or not, is passed through as is.
     */
    override fun launchLiveClassRoom(
        classId: String,
        enterFrom: String,
        context: Context,
        callback: ClassroomCallback?
    ) {
        // Arguments go into the array in parameter order, and each method of this object passes
        // its own distinct constant.
        if (PatchProxy.proxy(
                arrayOf(classId, enterFrom, context, callback),
                this,
                changeQuickRedirect,
                false,
                19998
            ).isSupported
        ) {
            return
        }
        delegate.launchLiveClassRoom(classId, enterFrom, context, callback)
    }

    override fun launchPlaybackClassRoom(classId: String, enterFrom: String, context: Context) {
        if (PatchProxy.proxy(
                arrayOf(classId, enterFrom, context),
                this,
                changeQuickRedirect,
                false,
                19999
            ).isSupported
        ) {
            return
        }
        delegate.launchPlaybackClassRoom(classId, enterFrom, context)
    }
}
