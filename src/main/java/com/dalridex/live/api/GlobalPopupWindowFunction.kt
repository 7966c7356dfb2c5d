/*
 * Exposes the StudentApi global popup window request as a singleton Function1 so it can be passed
 * as a value; invoke makes the call, while the overriding members give reflection its name, owner
 * and JVM signature.
 */
package com.dalridex.live.api

import com.bytedance.npy_student_api.service.StudentApi
import com.bytedance.npy_student_api.v1_misc_global_popup_window.Pb_NpyStudentApiMiscGetGlobalPopupWindowV1
import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// StudentApi.GetGlobalPopupWindowRxJava 的函数引用
object GlobalPopupWindowFunction : FunctionReference(1), Function1<Pb_NpyStudentApiMiscGetGlobalPopupWindowV1.MiscGetGlobalPopupWindowV1Request, Any?> {
    
    /**
     * Method name that reflection reports for this reference.
     */
    override val name: String
        get() = "GetGlobalPopupWindowRxJava"
    
    /**
     * Declaring container is StudentApi's Kotlin class, resolved through Reflection.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(StudentApi::class.java)
    }
    
    /**
     * JVM descriptor; the escaped dollar separates the outer type from the nested popup window
     * request class.
     */
    override fun getSignature(): String {
        return "GetGlobalPopupWindowRxJava(Lcom/bytedance/npy_student_api/v1_misc_global_popup_window/Pb_NpyStudentApiMiscGetGlobalPopupWindowV1\$MiscGetGlobalPopupWindowV1Request;)Lio/reactivex/Observable;"
    }
    
    /**
     * Passes the request to StudentApi unchanged and returns the response Observable.
     */
    override fun invoke(request: Pb_NpyStudentApiMiscGetGlobalPopupWindowV1.MiscGetGlobalPopupWindowV1Request): Observable<Pb_NpyStudentApiMiscGetGlobalPopupWindowV1.MiscGetGlobalPopupWindowV1Response> {
        return StudentApi.getGlobalPopupWindow(request)
    }
}
