/*
 * Forwards each ClassModuleApi call to the implementation registered with the service manager, so
 * callers never resolve the service themselves. Every method first offers its arguments to
 * PatchProxy. Only when that result is not supported does the call reach the delegate, with the
 * arguments unchanged.
 */
package com.dalridex.live.class_module_api

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ClassModuleDelegate : ClassModuleApi {

    /**
     * Starts as null and is handed to PatchProxy in each of the three methods.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Resolved once, when the object is first used. The !! throws if no implementation is
     * registered, so the object cannot work without one.
     */
    private val delegate : ClassModuleApi = ServiceManagerExt.getService(ClassModuleApi::class)!!

    override fun launchExpandVideo(context: Context, classId: String, enterFrom: String, level: String, liveOrReplay: Int,callback: ClassModuleCallback?) {
        if (PatchProxy.proxy(
                arrayOf(context, classId, enterFrom, level, liveOrReplay,callback),
                this,
                changeQuickRedirect,
                false,
                19984
            ).isSupported
        ) {
            // PatchProxy handled the call, so the delegate is skipped and the callback is not
            // touched here.
            return
        }
        delegate.launchExpandVideo(context, classId, enterFrom, level, liveOrReplay,callback)
    }

    override fun launchPreStudy(context: Context, classId: String, enterFrom: String, level: String, deployId: Long, reviewPattern: Boolean, liveOrReplay: Int, callback: ClassModuleCallback?) {
        if (PatchProxy.proxy(
                arrayOf(context, classId, enterFrom, level, deployId,(if (reviewPattern) 1 else 0).toByte(),liveOrReplay,callback),
                this,
                changeQuickRedirect,
                false,
                19985
            ).isSupported
        ) {
            return
        }
        delegate.launchPreStudy(context, classId, enterFrom, level, deployId ,reviewPattern,liveOrReplay,callback)
    }

    override fun launchExercise(context: Context, classId: String, enterFrom: String, liveOrReplay: Int,callback: ClassModuleCallback?) {
        if (PatchProxy.proxy(
                arrayOf(context, classId, enterFrom, liveOrReplay,callback),
                this,
                changeQuickRedirect,
                false,
                19983
            ).isSupported
        ) {
            return
        }
        delegate.launchExercise(context, classId, enterFrom, liveOrReplay,callback)
    }
}
