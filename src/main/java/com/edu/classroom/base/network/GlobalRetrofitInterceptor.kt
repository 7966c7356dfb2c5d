/*
 * Passes each request down the chain, then hands every successful response that has a body to the
 * registered ResponseInterceptor objects, in the order they were added. addInterceptor and
 * intercept share one list. Each method first asks PatchProxy and returns straight away when it
 * reports the call as supported.
 */
package com.edu.classroom.base.network

import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.intercept.Interceptor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class GlobalRetrofitInterceptor : Interceptor {

    /**
     * Kept in insertion order with no duplicate check, so an interceptor added twice runs twice
     * per response.
     */
    private val interceptors: MutableList<ResponseInterceptor> = mutableListOf()

    fun addInterceptor(interceptor: ResponseInterceptor) {
        if (PatchProxy.proxy(
                arrayOf(interceptor),
                this,
                changeQuickRedirect,
                false,
                1353
            ).isSupported
        ) {
            return
        }
        interceptors.add(interceptor)
    }

    override fun intercept(chain: Interceptor.Chain?): SsResponse<*> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(chain),
            this,
            changeQuickRedirect,
            false,
            1355
        )
        if (result.isSupported) {
            return result.result as SsResponse<*>
        }
        val response = chain!!.proceed(chain.request())
        // Only successful responses with a body are handed to the interceptors
        if (response.isSuccessful && response.body() != null) {
            for (interceptor in interceptors) {
                // A throwing interceptor is only logged, so later ones still run and the original
                // response still reaches the caller.
                try {
                    interceptor.intercept(response)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return response
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
