/*
 * Exposes the Int property focusIndex of SystemCourseState as a reflective property reference with
 * the same shape as the other property objects in this package: patchable get and getOwner, plus a
 * fixed name and getter descriptor.
 */
package com.dalridex.live.my_course.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.my_course.viewmodel.SystemCourseState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object FocusIndexProperty : PropertyReference1() {
    override fun get(receiver: Any?): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 22130)
        if (result.isSupported) {
            return result.result
        }
        return ((receiver as SystemCourseState).focusIndex)

    }

    override val name: String
        get() = "focusIndex"

    override fun getSignature(): String {
        return "getFocusIndex()I"
    }

    override fun getOwner(): KDeclarationContainer {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22129)
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }
        // getOrCreateKotlinClass gives the KClass of SystemCourseState, the type that declares
        // focusIndex.
        return (Reflection.getOrCreateKotlinClass(SystemCourseState::class.java))
    }

    /**
     * While null, PatchProxy finds no patch and each call runs the direct code.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
