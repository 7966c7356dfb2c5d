/*
 * Turns Retrofit calls into kotlinx coroutine Deferreds. get() checks the service method's return
 * type and picks one of two adapters. Each adapter's adapt() creates a CompletableDeferred, ties
 * its cancellation to the call, and completes it from the enqueue callback. The body adapter turns
 * unsuccessful responses into an HttpException. The response adapter hands back every SsResponse
 * whatever its status, so only transport failures fail its Deferred.
 */
package com.edu.classroom.base.network.adapters.coroutines

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.CallAdapter
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.Retrofit
import com.bytedance.retrofit2.SsResponse
import com.edu.classroom.base.network.adapters.rxjava2.HttpException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Service methods returning Deferred<T> (the body) or Deferred<SsResponse<T>>. The call is enqueued
 * at once; cancelling the Deferred cancels the call.
 */
class CoroutineCallAdapterFactory private constructor() : CallAdapter.Factory() {

    companion object {
        @JvmStatic
        fun create() = CoroutineCallAdapterFactory()
    }

    /**
     * Returning null for any type other than Deferred lets Retrofit ask its next factory. For
     * example, Deferred<SsResponse<User>> yields a ResponseCallAdapter for User, while
     * Deferred<User> yields a BodyCallAdapter for User.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*>? {
        if (Deferred::class.java != getRawType(returnType)) {
            return null
        }
        if (returnType !is ParameterizedType) {
            throw IllegalStateException("Deferred return type must be parameterized as Deferred<Foo>")
        }
        val responseType = getParameterUpperBound(0, returnType)
        return if (getRawType(responseType) == SsResponse::class.java) {
            if (responseType !is ParameterizedType) {
                throw IllegalStateException("SsResponse must be parameterized as SsResponse<Foo>")
            }
            ResponseCallAdapter(getParameterUpperBound(0, responseType))
        } else {
            BodyCallAdapter(responseType)
        }
    }

    private class BodyCallAdapter(private val responseType: Type) : CallAdapter<Deferred<Any?>> {
        override fun responseType() = responseType

        @Suppress("UNCHECKED_CAST")
        override fun <R : Any?> adapt(call: Call<R>): Deferred<Any?> {
            val deferred = CompletableDeferred<Any?>()
            // The handler runs on every completion. The isCancelled check makes sure that only a
            // cancel of the Deferred, not a normal or failed finish, cancels the underlying call.
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) call.cancel()
            }
            call.enqueue(object : Callback<R> {
                override fun onFailure(call: Call<R>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<R>, response: SsResponse<R>) {
                    // A successful response with no body completes the Deferred with null. An
                    // unsuccessful one fails it with an HttpException that carries the whole
                    // response.
                    if (response.isSuccessful) {
                        deferred.complete(response.body())
                    } else {
                        deferred.completeExceptionally(HttpException(response))
                    }
                }
            })
            return deferred
        }
    }

    private class ResponseCallAdapter(private val responseType: Type) : CallAdapter<Deferred<Any?>> {
        override fun responseType() = responseType

        override fun <R : Any?> adapt(call: Call<R>): Deferred<Any?> {
            val deferred = CompletableDeferred<Any?>()
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) call.cancel()
            }
            call.enqueue(object : Callback<R> {
                override fun onFailure(call: Call<R>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<R>, response: SsResponse<R>) {
                    // Error statuses complete normally here, so callers must check the SsResponse
                    // themselves; only onFailure completes this Deferred exceptionally.
                    deferred.complete(response)
                }
            })
            return deferred
        }
    }
}
