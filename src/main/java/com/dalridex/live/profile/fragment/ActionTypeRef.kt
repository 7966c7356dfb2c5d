/*
 * Makes PendantListState.actionType available as a KProperty1-style reference object. Each
 * overridden method asks PatchProxy first and returns the patched result when isSupported is true.
 * Otherwise get reads the field from the receiver, and getOwner and getSignature describe where
 * that field is declared.
 */
package com.dalridex.live.profile.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.profile.viewmodel.PendantListState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Property reference to PendantListState.actionType
object ActionTypeRef : PropertyReference1() {

    /**
     * While this stays null, PatchProxy reports unsupported and every method runs its normal body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun get(receiver: Any?): Any? {
        val result = PatchProxy.proxy(arrayOf<Any?>(receiver), this, changeQuickRedirect, false, 22813)
        if (result.isSupported) {
            return result.result
        }
        // Throws if the receiver is not a PendantListState. Because get returns Any?, the int
        // field comes back boxed.
        return (receiver as PendantListState).actionType
    }

    override val name: String
        get() {
            return "actionType"
        }

    override fun getOwner(): KDeclarationContainer {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22812)
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }
        return Reflection.getOrCreateKotlinClass(PendantListState::class.java)
    }

    override fun getSignature(): String {
        // JVM descriptor for a getter that takes no arguments and returns int.
        return "getActionType()I"
    }

}
