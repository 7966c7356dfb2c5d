/*
 * Wraps the StudentApi common unique data request in a singleton Function1, so it can be handed
 * around as a value; invoke makes the call, and the other overrides only supply reflective
 * metadata about it.
 */
package com.dalridex.live.api

import com.bytedance.npy_student_api.service.StudentApi
import com.bytedance.npy_student_api.v1_misc_get_common_unique_data.Pb_NpyStudentApiMiscGetCommonUniqueDataV1
import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// StudentApi.GetCommonUniqueDataRxJava 的函数引用
object CommonUniqueDataFunction : FunctionReference(1), Function1<Pb_NpyStudentApiMiscGetCommonUniqueDataV1.GetCommonUniqueDataV1Request, Any?> {
    
    /**
     * Method name that reflection reports for this reference.
     */
    override val name: String
        get() = "GetCommonUniqueDataRxJava"
    
    /**
     * Declaring container is StudentApi's Kotlin class, looked up through Reflection.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(StudentApi::class.java)
    }
    
    /**
     * JVM descriptor with the nested request type after the escaped dollar and an Observable
     * return.
     */
    override fun getSignature(): String {
        return "GetCommonUniqueDataRxJava(Lcom/bytedance/npy_student_api/v1_misc_get_common_unique_data/Pb_NpyStudentApiMiscGetCommonUniqueDataV1\$GetCommonUniqueDataV1Request;)Lio/reactivex/Observable;"
    }
    
    /**
     * Delegates unchanged to StudentApi and returns its response Observable.
     */
    override fun invoke(request: Pb_NpyStudentApiMiscGetCommonUniqueDataV1.GetCommonUniqueDataV1Request): Observable<Pb_NpyStudentApiMiscGetCommonUniqueDataV1.GetCommonUniqueDataV1Response> {
        return StudentApi.getCommonUniqueData(request)
    }
}
