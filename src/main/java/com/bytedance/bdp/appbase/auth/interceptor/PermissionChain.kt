/*
 * Runs one AppPermissionRequest through four interceptors in a fixed order: merge, type check,
 * grant and login check. They share one mutable PermissionFilterResult. Each interceptor either
 * returns a result to stop the chain or calls proceed to hand the result on. proceed removes the
 * head interceptor as it runs it, so a chain is single-use: after one run the list is empty, and a
 * second run returns OK with an empty result.
 */
package com.bytedance.bdp.appbase.auth.interceptor

import com.bytedance.bdp.appbase.auth.contextservice.entity.AppPermissionRequest
import com.bytedance.bdp.appbase.auth.contextservice.entity.AuthorizeError
import com.bytedance.bdp.appbase.auth.contextservice.entity.PermissionFilterResult
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.operate.sync.ExtendDataFetchResult

import java.util.LinkedList

class PermissionChain(private val appContext: BdpAppContext, private val appPermissionRequest: AppPermissionRequest) {
    private val interceptors = LinkedList<Interceptor>()

    init {
        interceptors.add(PermissionMergeInterceptor(appContext))
        interceptors.add(PermissionTypeInterceptor(appContext))
        interceptors.add(PermissionGrantInterceptor(appContext))
        interceptors.add(LoginCheckInterceptor(appContext))
    }

    fun run(): ExtendDataFetchResult<PermissionFilterResult, AuthorizeError> {
        return proceed(appPermissionRequest, PermissionFilterResult())
    }

    fun proceed(appPermissionRequest: AppPermissionRequest, result: PermissionFilterResult): ExtendDataFetchResult<PermissionFilterResult, AuthorizeError> {
        // pollFirst removes the interceptor, which is how the chain advances; calling proceed
        // twice from one interceptor would skip the next one.
        val interceptor = interceptors.pollFirst()
        var fetchResult: ExtendDataFetchResult<PermissionFilterResult, AuthorizeError>?
        if (interceptor != null) {
            fetchResult = interceptor.intercept(appPermissionRequest, result, this)
            if (fetchResult != null) {
                return fetchResult
            }
        }
        // Reached when no interceptor is left or the current one returned null; both count as
        // success with the accumulated result.
        return ExtendDataFetchResult.createOK(result)
    }

    /**
     * A null return means "no verdict", which proceed treats the same as reaching the chain's end.
     */
    interface Interceptor {
        fun intercept(appPermissionRequest: AppPermissionRequest, result: PermissionFilterResult, chain: PermissionChain): ExtendDataFetchResult<PermissionFilterResult, AuthorizeError>?
    }
}
