/*
 * Turns the StudentApi level list request into a one-argument function object; invoke does the
 * call, and the remaining overrides describe that target to Kotlin reflection.
 */
package com.dalridex.live.api

import com.bytedance.npy_student_api.service.StudentApi
import com.bytedance.npy_student_api.v1_get_level_list.Pb_NpyStudentApiGetLevelListV1
import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// StudentApi.GetLevelListRxJava 的函数引用
object LevelListFunction : FunctionReference(1), Function1<Pb_NpyStudentApiGetLevelListV1.GetLevelListV1Request, Any?> {
    
    /**
     * Method name that reflection reports for this reference.
     */
    override val name: String
        get() = "GetLevelListRxJava"
    
    /**
     * Owner resolves to StudentApi's Kotlin class.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(StudentApi::class.java)
    }
    
    /**
     * JVM descriptor: nested level list request in, Observable out; the dollar is escaped.
     */
    override fun getSignature(): String {
        return "GetLevelListRxJava(Lcom/bytedance/npy_student_api/v1_get_level_list/Pb_NpyStudentApiGetLevelListV1\$GetLevelListV1Request;)Lio/reactivex/Observable;"
    }
    
    /**
     * Delegates to StudentApi and returns its Observable of the level list response.
     */
    override fun invoke(request: Pb_NpyStudentApiGetLevelListV1.GetLevelListV1Request): Observable<Pb_NpyStudentApiGetLevelListV1.GetLevelListV1Response> {
        return StudentApi.getLevelList(request)
    }
}
