/*
 * Exposes the Int property currentLevelIndex of SystemCourseState as a reflective property
 * reference, whose name and getSignature must match that property's getter. get and getOwner first
 * defer to an installed patch, then fall back to reading the field and returning the
 * SystemCourseState class.
 */
package com.dalridex.live.my_course.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.my_course.viewmodel.SystemCourseState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object CurrentLevelIndexProperty : PropertyReference1() {
    override fun get(receiver: Any?): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 22120)
        if (result.isSupported) {
            return result.result
        }
        // The Int comes back boxed because get returns Any?.
        return ((receiver as SystemCourseState).currentLevelIndex)

    }

    override val name: String
        get() = "currentLevelIndex"

    override fun getSignature(): String {
        return "getCurrentLevelIndex()I"
    }

    override fun getOwner(): KDeclarationContainer {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22119)
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }
        return (Reflection.getOrCreateKotlinClass(SystemCourseState::class.java))
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
