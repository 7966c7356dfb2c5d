/*
 * Wraps the StudentApi schedule card list V3 request as a one-argument function object; invoke
 * does the call, and the other overrides give reflection the target's name, owning class and JVM
 * signature.
 */
package com.dalridex.live.api

import com.bytedance.npy_student_api.service.StudentApi
import com.bytedance.npy_student_api.v3_get_schedule_card_list.Pb_NpyStudentApiGetScheduleCardListV3
import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// StudentApi.GetScheduleCardListV3RxJava 的函数引用
object ScheduleCardListV3Function : FunctionReference(1), Function1<Pb_NpyStudentApiGetScheduleCardListV3.GetScheduleCardListV3Request, Any?> {
    
    /**
     * Method name that reflection reports for this reference.
     */
    override val name: String
        get() = "GetScheduleCardListV3RxJava"
    
    /**
     * Owner is StudentApi's Kotlin class, resolved through Reflection.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(StudentApi::class.java)
    }
    
    /**
     * JVM descriptor: nested V3 request in, Observable out; the escaped dollar separates outer and
     * nested class names.
     */
    override fun getSignature(): String {
        return "GetScheduleCardListV3RxJava(Lcom/bytedance/npy_student_api/v3_get_schedule_card_list/Pb_NpyStudentApiGetScheduleCardListV3\$GetScheduleCardListV3Request;)Lio/reactivex/Observable;"
    }
    
    /**
     * Passes the request to StudentApi unchanged and returns the V3 response Observable.
     */
    override fun invoke(request: Pb_NpyStudentApiGetScheduleCardListV3.GetScheduleCardListV3Request): Observable<Pb_NpyStudentApiGetScheduleCardListV3.GetScheduleCardListV3Response> {
        return StudentApi.getScheduleCardListV3(request)
    }
}
