/*
 * Wraps the StudentApi using goods request as a singleton Function1; invoke performs the call,
 * while name, owner and signature only give reflection a description of that target.
 */
package com.dalridex.live.api

import com.bytedance.npy_student_api.service.StudentApi
import com.bytedance.npy_student_api.v1_mall_using_goods.Pb_NpyStudentApiMallUsingGoodsV1
import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// StudentApi.GetNpyUsingGoodsRxJava 的函数引用
object NpyUsingGoodsFunction : FunctionReference(1), Function1<Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsRequest, Any?> {
    
    /**
     * Method name that reflection reports for this reference.
     */
    override val name: String
        get() = "GetNpyUsingGoodsRxJava"
    
    /**
     * Declaring container is StudentApi's Kotlin class, looked up through Reflection.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(StudentApi::class.java)
    }
    
    /**
     * Descriptor: nested using goods request in, Observable out, with the dollar escaped.
     */
    override fun getSignature(): String {
        return "GetNpyUsingGoodsRxJava(Lcom/bytedance/npy_student_api/v1_mall_using_goods/Pb_NpyStudentApiMallUsingGoodsV1\$NpyV1UsingGoodsRequest;)Lio/reactivex/Observable;"
    }
    
    /**
     * Hands the request to StudentApi.usingGoods and returns its response Observable.
     */
    override fun invoke(request: Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsRequest): Observable<Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsResponse> {
        return StudentApi.usingGoods(request)
    }
}
