/*
 * Presents the StudentApi evaluation list V2 request as a one-argument function object; invoke
 * does the call, and name, owner and signature describe that target for reflection.
 */
package com.dalridex.live.api

import com.bytedance.npy_student_api.service.StudentApi
import com.bytedance.npy_student_api.v2_get_evaluation_list.Pb_NpyStudentApiGetEvaluationListV2
import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// StudentApi.GetEvaluationListV2RxJava 的函数引用
object EvaluationListV2Function : FunctionReference(1), Function1<Pb_NpyStudentApiGetEvaluationListV2.GetEvaluationListV2Request, Any?> {
    
    /**
     * Method name that reflection reports for this reference.
     */
    override val name: String
        get() = "GetEvaluationListV2RxJava"
    
    /**
     * Owner is StudentApi's Kotlin class, obtained from Reflection.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(StudentApi::class.java)
    }
    
    /**
     * Descriptor takes the nested V2 request and returns Observable; the dollar is escaped in
     * Kotlin.
     */
    override fun getSignature(): String {
        return "GetEvaluationListV2RxJava(Lcom/bytedance/npy_student_api/v2_get_evaluation_list/Pb_NpyStudentApiGetEvaluationListV2\$GetEvaluationListV2Request;)Lio/reactivex/Observable;"
    }
    
    /**
     * Forwards the request and returns StudentApi's Observable of the V2 response.
     */
    override fun invoke(request: Pb_NpyStudentApiGetEvaluationListV2.GetEvaluationListV2Request): Observable<Pb_NpyStudentApiGetEvaluationListV2.GetEvaluationListV2Response> {
        return StudentApi.getEvaluationListV2(request)
    }
}
