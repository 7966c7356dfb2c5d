/*
 * Requests a list of permissions one at a time through AuthorizeManager, each as its own
 * single-permission request, and merges what comes back. request stores the callback and starts
 * requestNext, which polls the queue. A granted or denied answer stores its result and asks for
 * the next permission, so each request starts only after the previous one answered. When the queue
 * is empty the merged result goes to onDenied if any denial happened, otherwise to onGranted. With
 * abortWhenPermissionDenied a denial ends the chain at once, and onFail always ends it with the
 * failure result.
 */
package com.bytedance.bdp.appbase.auth.contextservice

import com.bytedance.bdp.appbase.auth.contextservice.callback.AppAuthorizeCallback
import com.bytedance.bdp.appbase.auth.contextservice.entity.AppPermissionRequest
import com.bytedance.bdp.appbase.auth.contextservice.entity.AppPermissionResult
import com.bytedance.bdp.appbase.auth.contextservice.entity.AuthorizeError
import com.bytedance.bdp.appbase.auth.contextservice.entity.BdpPermission
import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.operate.sync.ExtendDataFetchResult
import java.util.ArrayList
import java.util.LinkedList

/**
 *  一定是串行的， 一个接一个的申请
 *  合并处理
 *  如果是同步接口，多个申请会顺序展示，申请完了再出next，直接有了先后
 * */
class AppPermissionSerialRequester(
    @JvmField val appContext: BdpAppContext,
    @JvmField val bdpPermissionRequest: AppPermissionRequest,
    @JvmField val abortWhenPermissionDenied: Boolean = true
) {

    private val pendingPermissions = LinkedList<BdpPermission>()
    private val results = ArrayList<AppPermissionResult>()
    /**
     * Guards pendingPermissions and results, which the answer callbacks touch.
     */
    private val lock = Object()

    /**
     * Assigned by request; nothing else reads it before then, since requestNext is only reached
     * through request.
     */
    private lateinit var mCallback: SerialAuthCallback
    private var mAuthDenied = false

    init {
        pendingPermissions.addAll(bdpPermissionRequest.needAuthPermissions)
    }

    fun request(callback: SerialAuthCallback) {
        mCallback = callback
        // An empty queue yields onGranted with an empty list and null extra data, unlike
        // mergeResults, which would return an empty JSON object.
        if (pendingPermissions.size == 0) {
            // 无需授权
            callback.onGranted(AppPermissionResult(emptyList(), null))
            return
        }

        requestNext()
    }

    private fun requestNext() {
        // pollFirst returns null on an empty queue, which marks the end of the chain.
        val nextPermission = synchronized(lock) { pendingPermissions.pollFirst() }
        if (nextPermission == null) {
            if (mAuthDenied) {
                mCallback.onDenied(mergeResults())
            } else {
                mCallback.onGranted(mergeResults())
            }
            return
        }

        appContext.getService(AuthorizationService::class.java)
            .authorizeManager
            .requestBdpAppPermission(
                createRequest(nextPermission),
                object : AppAuthorizeCallback() {
                    // Calling requestNext from inside the answer is what keeps the requests
                    // strictly one after another.
                    override fun onGranted(result: AppPermissionResult) {
                        addResult(result)
                        requestNext()
                    }

                    override fun onDenied(result: AppPermissionResult) {
                        mAuthDenied = true
                        addResult(result)
                        // On abort the remaining permissions stay queued and are never requested.
                        if (abortWhenPermissionDenied) {
                            mCallback.onDenied(mergeResults())
                        } else {
                            requestNext()
                        }
                    }

                    // The chain stops here, and the results collected so far are not passed on.
                    override fun onFail(result: ExtendDataFetchResult<AppPermissionResult, AuthorizeError>) {
                        mCallback.onFail(result)
                    }
                }
            )
    }

    /**
     * Entries are concatenated in request order; extraData keys are merged so that later results
     * overwrite earlier ones, for example {a:1} then {a:2, b:3} gives {a:2, b:3}.
     */
    private fun mergeResults(): AppPermissionResult = synchronized(lock) {
        val newList = ArrayList<AppPermissionResult.ResultEntity>()
        val jo = SandboxJsonObject()
        results.forEach {
            newList.addAll(it.authResult)
            it.extraData?.let { data ->
                val iterator = data.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    jo.put(key, data.get(key))
                }
            }
        }
        AppPermissionResult(newList, jo)
    }

    private fun addResult(result: AppPermissionResult) = synchronized(lock) {
        results.add(result)
    }

    /**
     * Each request carries a single permission together with the original request's extra.
     */
    private fun createRequest(permission: BdpPermission): AppPermissionRequest =
        AppPermissionRequest(listOf(permission), bdpPermissionRequest.extra)


    abstract class SerialAuthCallback {
        abstract fun onGranted(result: AppPermissionResult)
        abstract fun onDenied(result: AppPermissionResult)
        abstract fun onFail(result: ExtendDataFetchResult<AppPermissionResult, AuthorizeError>)
    }

}
