/*
 * Exposes the firstPage flag of AiRecordCourseListState as a KProperty1 object. One instance is
 * shared through the companion, and the getter reads the flag directly from the cast receiver.
 */
package com.dalridex.live.ai_record.activity

import com.dalridex.live.ai_record.viewmodel.AiRecordCourseListState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KProperty1

class AiRecordCourseListFirstPageRef : PropertyReference1() {
    companion object {
        val instance: KProperty1<*, *> = AiRecordCourseListFirstPageRef()
    }
    /**
     * The Boolean comes back boxed as Any?, so callers must cast it before branching on it.
     */
    override fun get(receiver: Any?): Any? = (receiver as AiRecordCourseListState).firstPage
    override val name: String get() = "firstPage"
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(AiRecordCourseListState::class.java)
    /**
     * The descriptor Z marks the getter as returning a primitive boolean.
     */
    override fun getSignature(): String = "getFirstPage()Z"
}
