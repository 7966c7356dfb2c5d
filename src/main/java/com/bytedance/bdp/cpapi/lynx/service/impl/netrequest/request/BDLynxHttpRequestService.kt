/*
 * Runs HTTP requests for the app through the shared network service. Each in-flight request and
 * its caller's callback are tracked by task id so they can be aborted later. asyncRequest records
 * the callback, builds the request from the task and removes both entries once the response
 * arrives. An abort cancels the stored request, tells the callback and clears both entries.
 * Synchronous requests are rejected with an exception.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.netrequest.request

import android.content.Context
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.request.contextservice.HttpRequestService
import com.bytedance.bdp.appbase.request.contextservice.entity.RequestData
import com.bytedance.bdp.appbase.request.contextservice.entity.RequestHeaders
import com.bytedance.bdp.appbase.request.contextservice.entity.http.HttpRequestCallback
import com.bytedance.bdp.appbase.request.contextservice.entity.http.HttpRequestResult
import com.bytedance.bdp.appbase.request.contextservice.entity.http.HttpRequestTask
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.defaults.network.BdpNetworkService
import com.bytedance.bdp.serviceapi.defaults.network.BdpRequest
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponse
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponseListener
import java.util.HashMap

class BDLynxHttpRequestService(baContext: BdpAppContext) : HttpRequestService(baContext) {

    private val networkServiceLazy =
        lazy(NetworkServiceProvider)

    /**
     * Keyed by task id; a second task with the same id replaces the earlier entry.
     */
    private val requestsByTask: HashMap<Int, BdpRequest> = HashMap()

    private val callbacksByTask: HashMap<Int, PendingRequest> = HashMap()

    override fun asyncRequest(
        requestTask: HttpRequestTask,
        callback: HttpRequestCallback?
    ) {
        val pendingRequest = PendingRequest(task = requestTask, callback = callback)
        // Stored before sending, so an abort that arrives before the response can still notify the
        // caller.
        callbacksByTask[requestTask.taskId] = pendingRequest

        val headerMap = mutableMapOf<String, String>()
        val header = requestTask.header
        val headerList = header.headerList
        // Copies headers in list order; a repeated key keeps only its last value.
        for (header in headerList) {
            val key = header.key
            val value = header.value
            headerMap[key] = value
        }

        val request = BdpRequest()
            .setMethod(requestTask.method)
            .setUrl(requestTask.url)
            .setHeaders(headerMap)
            .setFollowRedirects(requestTask.extraParam.withHostNetParamAndLoginCookie)
        request.setBody(requestTask.requestData?.rawData)
        requestsByTask[requestTask.taskId] = request
        getNetworkService().request(
            appContext.applicationContext as Context,
            request,
            object : BdpResponseListener {
                override fun onResponse(response: BdpResponse) {

                    val taskId = requestTask.taskId
                    val result = HttpRequestResult(taskId)
                    var dataError: Throwable? = null

                    // Only the exact responseType "text" reads the string body. Any other value,
                    // including null, reads raw bytes, and a RuntimeException there is kept rather
                    // than thrown so the callback still runs.
                    if ("text" == requestTask.responseType) {
                        val requestData = RequestData(response.stringBody)
                        result.data = requestData
                    } else {
                        try {
                            val requestData = RequestData(response.rawData)
                            result.data = requestData
                        } catch (error: RuntimeException) {
                            dataError = error
                        }
                    }
                    result.statusCode = response.code
                    // Success needs both a successful response and a readable body. For example, a
                    // successful response whose raw read failed reports false along with that
                    // error.
                    result.success = response.isSuccessful && dataError == null

                    val headers = response.headers
                    result.headers = RequestHeaders(headers)
                    result.responseType = requestTask.responseType
                    // The network service's own error takes precedence over the data error when
                    // both exist.
                    result.failThrowable = response.throwable ?: dataError

                    callback?.onRequestFinish(result)

                    // Cleanup runs after the callback, so if the callback throws, both entries
                    // stay in the maps.
                    requestsByTask.remove(requestTask.taskId)
                    callbacksByTask.remove(requestTask.taskId)
                }
            })
    }

    override fun syncRequest(requestTask: HttpRequestTask): HttpRequestResult {
        throw RuntimeException("not support")
    }

    override fun convertHeader(
        httpRequestTask: HttpRequestTask,
        resultHeader: MutableMap<String, String>
    ) {
        //do nothing
    }

    override fun operateRequest(taskId: Int, operateType: String) {
        // Only "abort" is acted on; any other operation type is ignored.
        when (operateType) {
            "abort" -> {
                val request = requestsByTask[taskId]
                request?.cancel()
                requestsByTask.remove(taskId)

                // The callback is notified whenever a pending entry exists, even if no request was
                // stored. Once the response has been handled, both entries are gone and abort does
                // nothing.
                val pendingRequest = callbacksByTask[taskId]
                pendingRequest?.let {
                    val callback = it.callback
                    callback?.onRequestAbort(it.task)
                }
                callbacksByTask.remove(taskId)
            }

            else -> {

            }
        }
    }

    override fun onDestroy() {
    }

    private fun getNetworkService(): BdpNetworkService {
        return networkServiceLazy.value
    }

    /**
     * Lazy initializer object: the registry lookup happens on the first request, and the service
     * is reused afterwards.
     */
    private object NetworkServiceProvider : Function0<BdpNetworkService> {
        fun getNetworkService(): BdpNetworkService {
            return BdpManager.getInst().getService(
                BdpNetworkService::class.java
            )
        }

        override fun invoke(): BdpNetworkService {
            return getNetworkService()
        }
    }
}
