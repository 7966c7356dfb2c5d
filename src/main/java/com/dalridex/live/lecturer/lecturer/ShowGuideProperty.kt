/*
 * Acts as a property reference to showGuide on PaperHomeworkState: get reads the flag, and name,
 * getOwner and getSignature describe it. get and getOwner return PatchProxy's result when it
 * reports isSupported, and otherwise read the field or return the KClass of PaperHomeworkState.
 */
package com.dalridex.live.lecturer.lecturer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.lecturer.viewmodel.PaperHomeworkState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object ShowGuideProperty : PropertyReference1() {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun get(receiver: Any?): Any? {
        val result: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(
                    receiver
                ), this, changeQuickRedirect, false, 21361
            )
        if (result.isSupported) {
            return result.result
        }

        // The Boolean is boxed into Any?, and it is false for a default state. A null or foreign
        // receiver makes the cast throw.
        return (receiver as PaperHomeworkState).showGuide
    }

    override val name: String
        get() = "showGuide"

    override fun getOwner(): KDeclarationContainer? {
        val result: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 21360
            )
        if (result.isSupported) {
            // A patch must return a non-null KDeclarationContainer, or this cast throws.
            return result.result as KDeclarationContainer
        }

        return Reflection.getOrCreateKotlinClass(PaperHomeworkState::class.java)
    }

    override fun getSignature(): String? {
        // In a JVM descriptor, Z stands for primitive boolean, so this describes a no-argument
        // boolean getter.
        return "getShowGuide()Z"
    }
}
