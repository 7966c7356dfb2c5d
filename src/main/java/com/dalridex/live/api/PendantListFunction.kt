/*
 * Exposes the StudentApi pendant list request as a one-argument function object that can be passed
 * as a value; invoke makes the call, and the other overrides describe it for reflection.
 */
package com.dalridex.live.api

import com.bytedance.npy_student_api.service.StudentApi
import com.bytedance.npy_student_api.v1_get_pendant_list.Pb_NpyStudentApiGetPendantListV1
import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// StudentApi.GetPendantListRxJava 的函数引用
object PendantListFunction : FunctionReference(1), Function1<Pb_NpyStudentApiGetPendantListV1.GetPendantListV1Request, Any?> {
    
    /**
     * Method name that reflection reports for this reference.
     */
    override val name: String
        get() = "GetPendantListRxJava"
    
    /**
     * Owner resolves to StudentApi's Kotlin class through Reflection.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(StudentApi::class.java)
    }
    
    /**
     * JVM descriptor; the escaped dollar marks the nested pendant list request class.
     */
    override fun getSignature(): String {
        return "GetPendantListRxJava(Lcom/bytedance/npy_student_api/v1_get_pendant_list/Pb_NpyStudentApiGetPendantListV1\$GetPendantListV1Request;)Lio/reactivex/Observable;"
    }
    
    /**
     * Forwards the request unchanged and returns StudentApi's response Observable.
     */
    override fun invoke(request: Pb_NpyStudentApiGetPendantListV1.GetPendantListV1Request): Observable<Pb_NpyStudentApiGetPendantListV1.GetPendantListV1Response> {
        return StudentApi.getPendantList(request)
    }
}
