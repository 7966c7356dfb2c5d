/*
 * Gives a bound, no-argument reference to the playStatusHandler of one RoomCardManagerImpl, to be
 * read later through get(). Both getOwner and get route through PatchProxy.proxy and return a
 * supported patch result unchanged; without one, the owner is RoomCardManagerImpl's KClass and the
 * value is the manager's current handler.
 */
package com.edu.classroom.card

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/** Bound reference to [RoomCardManagerImpl]'s playStatusHandler property, with Robust patch hooks. */
class ReleasePlayStatusListenerHandlerReference(manager: RoomCardManagerImpl) : PropertyReference0(manager) {

    override val name: String
        get() = "playStatusHandler"

    override fun getOwner(): KDeclarationContainer {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3358)
        return if (proxy.isSupported) proxy.result as KDeclarationContainer else Reflection.getOrCreateKotlinClass(RoomCardManagerImpl::class.java)
    }

    override fun getSignature(): String {
        // Must match the real getter's JVM name and return type, or reflection over this reference
        // will not line up with the property.
        return "getPlayStatusHandler()Lcom/edu/drariza/handler/PlayStatusHandler;"
    }

    override fun get(): Any? {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3359)
        return if (proxy.isSupported) proxy.result else (receiver as RoomCardManagerImpl).playStatusHandler
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
