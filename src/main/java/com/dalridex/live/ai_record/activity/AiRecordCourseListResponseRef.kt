/*
 * Exposes the response property of AiRecordCourseListState, an mvrx Async value, as a KProperty1
 * object. The getter reads it through a direct cast, and a single companion instance is shared.
 */
package com.dalridex.live.ai_record.activity

import com.dalridex.live.ai_record.viewmodel.AiRecordCourseListState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KProperty1

class AiRecordCourseListResponseRef : PropertyReference1() {
    companion object {
        val instance: KProperty1<*, *> = AiRecordCourseListResponseRef()
    }
    /**
     * The current Async value is returned as it is, whether it is loading, success or failure.
     */
    override fun get(receiver: Any?): Any? = (receiver as AiRecordCourseListState).response
    override val name: String get() = "response"
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(AiRecordCourseListState::class.java)
    /**
     * The owner and the descriptor together tell this reference apart from the lesson list's
     * response reference, which has the same name.
     */
    override fun getSignature(): String = "getResponse()Lcom/airbnb/mvrx/Async;"
}
