/*
 * Exposes the wxInfo property of AiLessonListState as a KProperty1 object. The property's type is
 * a nested WxTeacherInfo protobuf class, and the getter reads it through a direct cast on the
 * receiver.
 */
package com.dalridex.live.ai_record.activity

import com.dalridex.live.ai_record.viewmodel.AiLessonListState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KProperty1

class AiLessonListWxInfoRef : PropertyReference1() {
    companion object {
        val instance: KProperty1<*, *> = AiLessonListWxInfoRef()
    }
    /**
     * A receiver that is null or not an AiLessonListState makes this cast throw.
     */
    override fun get(receiver: Any?): Any? = (receiver as AiLessonListState).wxInfo
    override val name: String get() = "wxInfo"
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(AiLessonListState::class.java)
    /**
     * The dollar sign is written as a template expression so that Kotlin keeps it as a literal.
     * The descriptor uses it to separate the nested class from its outer class.
     */
    override fun getSignature(): String = "getWxInfo()Lcom/bytedance/npy_student_api/v1_get_record_course_info/Pb_NpyStudentApiGetRecordCourseInfoV1${'$'}WxTeacherInfo;"
}
