/*
 * Exposes RecordCourseState.focusLessonIndex as a single shared KProperty1 so the index can be
 * read through a property reference. get casts the receiver and reads the field; getOwner, name
 * and getSignature supply the reflective description. get and getOwner consult PatchProxy first,
 * and a supported patch answer is returned in place of the default.
 */
package com.dalridex.live.ai_record.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.ai_record.viewmodel.RecordCourseState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KProperty1

internal class FocusLessonIndexProperty private constructor() : PropertyReference1() {

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE: KProperty1<*, *> = FocusLessonIndexProperty()

    }

    override fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(arrayOf(receiver), this, patchRedirect, false, 17045)
        return if (proxy.isSupported) {
            proxy.result
        } else {
            (receiver as RecordCourseState).focusLessonIndex
        }
    }

    override fun getOwner(): KDeclarationContainer {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17044)
        return if (result.isSupported) {
            result.result as KDeclarationContainer
        } else {
            Reflection.getOrCreateKotlinClass(RecordCourseState::class.java)
        }
    }

    override val name: String
        get() = "focusLessonIndex"

    override fun getSignature(): String {
        // The descriptor ends in I, an int getter, so get returns the index boxed as an Int.
        return "getFocusLessonIndex()I"
    }

}
