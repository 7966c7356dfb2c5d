/*
 * Singleton front for the common video service. It offers each launch to PatchProxy first. Only
 * when the proxy does not support the call does it forward the arguments to the CommonVideoApi
 * implementation, which it resolved once from ServiceManagerExt.
 */
package com.dalridex.live.common_video_api

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CommonVideoDelegate : CommonVideoApi {
    /**
     * Read on every launch, so setting it affects all later calls made through this object.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Looked up on first use of the object; a missing registration makes !! throw during
     * initialisation, and every later access fails too.
     */
    private val delegate = ServiceManagerExt.getService(CommonVideoApi::class)!!

    override fun launchCommonVideoActivity(
        context: Context,
        classId: String,
        enterFrom: String,
        resUri: String,
        resType: Int,
        videoLogTag: String
    ) {
                // A supported result ends the call here, and the registered implementation is then
                // never invoked for this launch.
                if (PatchProxy.proxy(
                                arrayOf(context, classId, enterFrom, resUri, resType, videoLogTag),
                                this,
                                changeQuickRedirect,
                                false,
                                20066
                        ).isSupported
                ) {
            return
                }
        delegate.launchCommonVideoActivity(context, classId, enterFrom, resUri, resType, videoLogTag)
    }
}
