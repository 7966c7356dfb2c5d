/*
 * Wraps RecordCourseState.courseName in one shared KProperty1 object so callers can read the field
 * through a property reference. get casts its receiver and reads the field, while getOwner, name
 * and getSignature describe the property for reflection. get and getOwner first ask PatchProxy,
 * and a supported patch result replaces their default body.
 */
package com.dalridex.live.ai_record.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.ai_record.viewmodel.RecordCourseState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KProperty1

internal class CourseNameProperty private constructor() : PropertyReference1() {

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE: KProperty1<*, *> = CourseNameProperty()

    }

    /**
     * Without a patch, any receiver that is not a RecordCourseState fails the cast with
     * ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(arrayOf(receiver), this, patchRedirect, false, 17037)
        return if (proxy.isSupported) {
            proxy.result
        } else {
            (receiver as RecordCourseState).courseName
        }
    }

    override fun getOwner(): KDeclarationContainer {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17036)
        return if (result.isSupported) {
            result.result as KDeclarationContainer
        } else {
            Reflection.getOrCreateKotlinClass(RecordCourseState::class.java)
        }
    }

    override val name: String
        get() = "courseName"

    override fun getSignature(): String {
        return "getCourseName()Ljava/lang/String;"
    }

}
