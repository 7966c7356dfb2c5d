package com.dalridex.live.ai_record.activity

import com.dalridex.live.ai_record.viewmodel.RecordCourseState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KProperty1

/**
 * Property handle for RecordCourseState.recordCourseInfoRequest, shared through instance; get
 * throws ClassCastException for any other receiver type.
 */
class RecordCourseStateRequestRef : PropertyReference1() {
    companion object {
        val instance: KProperty1<*, *> = RecordCourseStateRequestRef()
    }
    override fun get(receiver: Any?): Any? = (receiver as RecordCourseState).recordCourseInfoRequest
    override val name: String get() = "recordCourseInfoRequest"
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(RecordCourseState::class.java)
    /**
     * This must match the JVM getter, whose return type is Async.
     */
    override fun getSignature(): String = "getRecordCourseInfoRequest()Lcom/airbnb/mvrx/Async;"
}
