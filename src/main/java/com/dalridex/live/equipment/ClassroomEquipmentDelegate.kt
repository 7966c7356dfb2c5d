/*
 * Forwards each IClassroomEquipment call to the implementation found through ServiceManagerExt.
 * Each member first asks PatchProxy.proxy with its own id; when that result is supported, the
 * member returns early (the getter returns the proxy's result) and the forwarding is skipped.
 */
package com.dalridex.live.equipment

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ClassroomEquipmentDelegate : IClassroomEquipment {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Looked up once, when this object is first initialised; a null result makes the !! throw
     * there, so that first access fails.
     */
    private val delegate = ServiceManagerExt.getService(IClassroomEquipment::class)!!

    override val lastSuccessTime: Long
        get() {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                20135
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Long
            }
            return delegate.lastSuccessTime
        }

    override fun launchCheckEquipment(context: Context, token: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(context, token),
                this,
                changeQuickRedirect,
                false,
                20136
            ).isSupported
        ) {
            return
        }
        delegate.launchCheckEquipment(context, token)
    }
}
