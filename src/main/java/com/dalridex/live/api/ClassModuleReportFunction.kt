/*
 * Exposes the StudentApi class module report request as a one-argument function object; invoke
 * performs the call, while name, owner and signature only describe that target to Kotlin
 * reflection.
 */
package com.dalridex.live.api

import com.bytedance.npy_student_api.service.StudentApi
import com.bytedance.npy_student_api.v1_get_class_module_report.Pb_NpyStudentApiGetClassModuleReportV1
import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// StudentApi.GetClassModuleReportRxJava 的函数引用
object ClassModuleReportFunction : FunctionReference(1), Function1<Pb_NpyStudentApiGetClassModuleReportV1.GetClassModuleReportV1Request, Any?> {
    
    /**
     * Method name that reflection reports for this reference.
     */
    override val name: String
        get() = "GetClassModuleReportRxJava"
    
    /**
     * Resolves StudentApi's Kotlin class as the declaring container.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(StudentApi::class.java)
    }
    
    /**
     * JVM descriptor: one request parameter, Observable result; the escaped dollar names the
     * nested request class.
     */
    override fun getSignature(): String {
        return "GetClassModuleReportRxJava(Lcom/bytedance/npy_student_api/v1_get_class_module_report/Pb_NpyStudentApiGetClassModuleReportV1\$GetClassModuleReportV1Request;)Lio/reactivex/Observable;"
    }
    
    /**
     * Passes the request straight through and returns StudentApi's response Observable.
     */
    override fun invoke(request: Pb_NpyStudentApiGetClassModuleReportV1.GetClassModuleReportV1Request): Observable<Pb_NpyStudentApiGetClassModuleReportV1.GetClassModuleReportV1Response> {
        return StudentApi.getClassModuleReport(request)
    }
}
