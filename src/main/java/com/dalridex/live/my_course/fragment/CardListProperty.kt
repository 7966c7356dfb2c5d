/*
 * Exposes the cardList property of SystemCourseState as a reflective property reference: get reads
 * it from a receiver, and name, getSignature and getOwner describe it. The patch hooks in get and
 * getOwner let an installed patch replace each result.
 */
package com.dalridex.live.my_course.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.my_course.viewmodel.SystemCourseState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object CardListProperty : PropertyReference1() {
    override fun get(receiver: Any?): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 22128)
        if (result.isSupported) {
            return result.result
        }
        // The cast throws when the receiver is null or not a SystemCourseState.
        return ((receiver as SystemCourseState).cardList)

    }

    override val name: String
        get() = "cardList"

    override fun getSignature(): String {
        // JVM getter descriptor: no arguments, returns java.util.List.
        return "getCardList()Ljava/util/List;"
    }

    override fun getOwner(): KDeclarationContainer {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22127)
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }
        return (Reflection.getOrCreateKotlinClass(SystemCourseState::class.java))
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
