/*
 * Presents the StudentApi record course list request as a singleton Function1; invoke performs the
 * call, while name, owner and signature supply the reflective description of that target method.
 */
package com.dalridex.live.api

import com.bytedance.npy_student_api.service.StudentApi
import com.bytedance.npy_student_api.v1_get_record_course_list.Pb_NpyStudentApiGetRecordCourseListV1
import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// StudentApi.GetRecordCourseListRxJava 的函数引用
object RecordCourseListFunction : FunctionReference(1), Function1<Pb_NpyStudentApiGetRecordCourseListV1.GetRecordCourseListV1Request, Any?> {
    
    /**
     * Method name that reflection reports for this reference.
     */
    override val name: String
        get() = "GetRecordCourseListRxJava"
    
    /**
     * Declaring container is StudentApi's Kotlin class, obtained from Reflection.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(StudentApi::class.java)
    }
    
    /**
     * Descriptor takes the nested record course list request and returns Observable; the dollar is
     * escaped in Kotlin.
     */
    override fun getSignature(): String {
        return "GetRecordCourseListRxJava(Lcom/bytedance/npy_student_api/v1_get_record_course_list/Pb_NpyStudentApiGetRecordCourseListV1\$GetRecordCourseListV1Request;)Lio/reactivex/Observable;"
    }
    
    /**
     * Delegates to StudentApi and returns its Observable of the course list response.
     */
    override fun invoke(request: Pb_NpyStudentApiGetRecordCourseListV1.GetRecordCourseListV1Request): Observable<Pb_NpyStudentApiGetRecordCourseListV1.GetRecordCourseListV1Response> {
        return StudentApi.getRecordCourseList(request)
    }
}
