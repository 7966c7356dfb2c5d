/*
 * Exposes the focusIndex property of AiLessonListState as a KProperty1 object. Its getter casts
 * the receiver and reads the property directly, so callers that expect a KProperty1 can read the
 * index without Kotlin reflection.
 */
package com.dalridex.live.ai_record.activity

import com.dalridex.live.ai_record.viewmodel.AiLessonListState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KProperty1

class AiLessonListFocusIndexRef : PropertyReference1() {
    companion object {
        /**
         * One shared instance is built when the companion loads, so every user gets the same
         * reference object.
         */
        val instance: KProperty1<*, *> = AiLessonListFocusIndexRef()
    }
    /**
     * A receiver that is null or not an AiLessonListState makes this cast throw.
     */
    override fun get(receiver: Any?): Any? = (receiver as AiLessonListState).focusIndex
    override val name: String get() = "focusIndex"
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(AiLessonListState::class.java)
    override fun getSignature(): String = "getFocusIndex()I"
}
