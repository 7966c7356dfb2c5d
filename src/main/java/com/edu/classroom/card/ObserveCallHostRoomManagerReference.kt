/*
 * Wraps one RoomCardManagerImpl as a bound, argument-free property reference to its roomManager,
 * which callers can hold as a KProperty0 and read later through get(). getOwner and get each ask
 * Robust's PatchProxy first and return the patch's result when isSupported is true; only otherwise
 * do they use the built-in behavior.
 */
package com.edu.classroom.card

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/** Bound reference to [RoomCardManagerImpl]'s roomManager property, with Robust patch hooks. */
class ObserveCallHostRoomManagerReference(manager: RoomCardManagerImpl) : PropertyReference0(manager) {

    override val name: String
        get() = "roomManager"

    override fun getOwner(): KDeclarationContainer {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3315)
        return if (proxy.isSupported) proxy.result as KDeclarationContainer else Reflection.getOrCreateKotlinClass(RoomCardManagerImpl::class.java)
    }

    override fun getSignature(): String {
        return "getRoomManager()Lcom/edu/drariza/room/RoomManager;"
    }

    override fun get(): Any? {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3316)
        // The property is read from the receiver on every call, so a later change to roomManager
        // is seen.
        return if (proxy.isSupported) proxy.result else (receiver as RoomCardManagerImpl).roomManager
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
