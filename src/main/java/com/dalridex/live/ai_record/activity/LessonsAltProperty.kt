/*
 * Gives RecordCourseState.lessons as a shared KProperty1 singleton, read through get after casting
 * the receiver to RecordCourseState. getOwner reports RecordCourseState as the declaring class,
 * and name and getSignature identify the lessons getter. get and getOwner first ask PatchProxy and
 * return a supported patch result instead of their own.
 */
package com.dalridex.live.ai_record.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.ai_record.viewmodel.RecordCourseState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KProperty1

internal class LessonsAltProperty private constructor() : PropertyReference1() {

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE: KProperty1<*, *> = LessonsAltProperty()

    }

    override fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(arrayOf(receiver), this, patchRedirect, false, 17043)
        return if (proxy.isSupported) {
            proxy.result
        } else {
            (receiver as RecordCourseState).lessons
        }
    }

    override fun getOwner(): KDeclarationContainer {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17042)
        return if (result.isSupported) {
            result.result as KDeclarationContainer
        } else {
            Reflection.getOrCreateKotlinClass(RecordCourseState::class.java)
        }
    }

    override val name: String
        get() = "lessons"

    override fun getSignature(): String {
        // JVM descriptor of a no-argument getter returning java.util.List, the lessons getter that
        // get reads.
        return "getLessons()Ljava/util/List;"
    }

}
