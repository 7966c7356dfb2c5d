/*
 * Routes asynchronous HTTP requests either straight to the shared network service or through a
 * verify endpoint that wraps the original request in a JSON envelope and unwraps its reply.
 * asyncRequest picks the route. sendVerifyRequest builds the envelope and sends it through
 * sendDirectRequest with a wrapping callback, and that callback turns the verify reply into the
 * caller's result. sendDirectRequest records each in-flight request in two maps keyed by task id,
 * which operateRequest uses to cancel and report aborts. Each verify attempt is reported when it
 * starts, succeeds or fails.
 */
package com.bytedance.bdp.app.onecard.api.cpapi.service

import android.util.Base64
import com.bytedance.bdp.app.onecard.api.cpapi.OneCardCpApiContext
import com.bytedance.bdp.app.onecard.report.OneCardEventReporter
import com.bytedance.bdp.appbase.base.log.BdpLogger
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
import java.nio.charset.Charset
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

class VerifyNetRequestServiceImpl(val combineCpOneCardApiContext: OneCardCpApiContext) :
        VerifyNetRequestService(combineCpOneCardApiContext) {

    /**
     * Looked up from BdpManager on first use, so construction does not touch the service registry;
     * buildCommonParams is its only reader.
     */
    private val networkService: BdpNetworkService by lazy {
        BdpManager.getInst().getService(BdpNetworkService::class.java)
    }


    /**
     * Fails at once through the callback when no verify entity is available. Otherwise a request
     * takes the verify route when pubStage is exactly "current" or the task has an is_verify
     * header whose value is "true" in any letter case, and goes out unchanged in every other case.
     * Example: pubStage "release" with is_verify "1" is sent directly, because "1".toBoolean() is
     * false.
     */
    override fun asyncRequest(requestTask: HttpRequestTask, callback: HttpRequestCallback?) {
        val verifyEntity =
                combineCpOneCardApiContext.source.getApiContext()?.verifyRequestEntity
        // The failure result carries only the task id, a message and success=false; no status code
        // or data is set.
        if (verifyEntity == null) {
            val requestResult = HttpRequestResult(requestTask.taskId).apply {
                message = "VerifyRequestEntity is empty, check meta template provider"
                success = false
            }
            callback?.onRequestFinish(requestResult)
            return
        }
        val isVerify = requestTask.header.headerList.any { it.key == "is_verify" && it.value.toBoolean() }
        if (verifyEntity.pubStage == "current" || isVerify) {
            val verifyUrl = verifyEntity.verifyUrl
            // This checks the entity verifyUrl, so a null or empty one is rejected here.
            if (verifyUrl.isNullOrEmpty()) {
                val requestResult = HttpRequestResult(requestTask.taskId).apply {
                    message = "verify url is empty"
                    success = false
                }
                callback?.onRequestFinish(requestResult)
                return
            }
            sendVerifyRequest(requestTask, callback, verifyEntity)
        } else {
            sendDirectRequest(requestTask, callback)
        }
    }


    /**
     * In-flight network requests by task id, kept so an abort can cancel them; entries are added
     * in sendDirectRequest and removed on response or abort.
     */
    private val networkRequests = HashMap<Int, BdpRequest>()
    /**
     * Task and caller callback by task id, kept so an abort can be reported. For a verify request
     * this holds the envelope task and the wrapping callback, whose onRequestAbort forwards to the
     * original callback.
     */
    private val pendingTasks = HashMap<Int, PendingRequest>()
    /**
     * verify接口的基本调起流程：
     * 先把原始请求封装为verify请求的数据
     * 然后使用网络服务请求
     *
     * 成功后再回调，失败了就直接fail。
     */
    private fun sendVerifyRequest(task: HttpRequestTask, callback: HttpRequestCallback?, entity: VerifyRequestEntity) {
        // Start of the cost reported on success; it covers envelope building as well as the
        // network round trip.
        val startTime = System.currentTimeMillis()
        val eventReporter = OneCardEventReporter
        val groupId = entity.groupId
        val cardId = entity.cardID
        // The empty fallback only satisfies the non-null type: asyncRequest has already rejected a
        // null or empty verifyUrl before calling here.
        val verifyUrl = entity.verifyUrl ?: ""
        val url = task.url
        eventReporter.reportApiVerifyReqStart(groupId, cardId, verifyUrl, url)
        // 原始body
        val buffer = task.requestData?.bufferData
        val raw = task.requestData?.stringData
        // A byte buffer wins over string data when both are set. Either is Base64-encoded with the
        // DEFAULT flag, which wraps lines. With no body the source_body key is left out of the
        // envelope.
        val bodyData = if (buffer != null) {
            BdpLogger.d("OneCardApp", "addVerifyRequest: source raw buffer is $buffer")
            Base64.encode(buffer, Base64.DEFAULT)
        } else if (raw != null) {
            BdpLogger.d("OneCardApp", "addVerifyRequest: source raw data is $buffer")
            // The Base64 bytes are later read back as UTF-8; Base64 output is ASCII, so that read
            // keeps the text intact whatever this charset is.
            val charset = Charset.defaultCharset()
            val toByteArray = raw.toByteArray(charset)
            Base64.encode(toByteArray, Base64.DEFAULT)
        } else {
            BdpLogger.d("OneCardApp", "addVerifyRequest: origin body is null")
            null
        }
        // 构建body
        val sourceHeader = JSONObject()
        // A JSON error while copying headers is only logged, so the envelope is still sent with
        // the headers copied before the failure.
        try {
            task.header.headerList.forEach {
                sourceHeader.put(it.key, it.value)
            }
        } catch (e: JSONException) {
            BdpLogger.e("OneCardApp", "build verify header fail due to json error: $e")
        } catch (e: Exception) {
            BdpLogger.e("OneCardApp", "build verify header fail due to  error: $e")
        }

        val verifyData = JSONObject()
        // Field errors are only logged and the envelope is sent with the fields put so far; a
        // failure on one field drops every field after it in this order.
        try {
            verifyData.apply {
                put("source_url", task.url)
                put("source_method", task.method)
                put("source_headers", sourceHeader)
                bodyData?.let {
                    put("source_body", String(it, Charsets.UTF_8))
                }
                put("group_id", groupId)
                put("card_id", cardId)
            }
        } catch (e: JSONException) {
            BdpLogger.e("OneCardApp", "build verify data fail due to json error: $e")
        } catch (e: Exception) {
            BdpLogger.e("OneCardApp", "build verify data fail due to error: $e")
        }
        // The envelope task's only header is Content-Type; the source headers travel inside
        // source_headers instead.
        val contentHeader = JSONObject().apply {
            put("Content-Type", "application/json")
        }
        // 重新构建requestTask
        val newTask = HttpRequestTask(task.taskId, verifyUrl, "POST", task.responseType,
                RequestHeaders(contentHeader), RequestData(verifyData.toString(), null), task.extraParam)
        // 先使用 request网络请求直接发送，然后watch这次请求是否有成功的返回值
        // 如果失败了直接fail掉。
        sendDirectRequest(newTask, object : HttpRequestCallback {
            override fun onRequestFinish(requestResult: HttpRequestResult) {
                // A failed envelope request is passed to the caller unchanged, with its own status
                // and message, and reported with code -4.
                if (!requestResult.success) {
                    // 新建的Request请求都没有成功，直接回调了，就不处理处理原始请求
                    callback?.onRequestFinish(requestResult)
                    eventReporter.reportApiVerifyReqFail(
                        groupId, cardId, verifyUrl,
                        url, "[${requestResult.statusCode}] verify service fail: ${requestResult.message}",
                        -4
                    )
                    return
                }
                val data = requestResult.data
                val stringData = data?.stringData
                // A successful envelope request with no string body fails with code -2; the result
                // keeps the status and headers of the verify call.
                if (stringData == null) {
                    // 返回值不成功
                    requestResult.success = false
                    callback?.onRequestFinish(requestResult)
                    eventReporter.reportApiVerifyReqFail(
                        groupId, cardId, verifyUrl, url,
                        "http body is empty", -2
                    )
                    return
                }
                // 检测码
                try {
                    // The reply must be a JSON object with err_no, message and data. A missing
                    // err_no counts as -3 and fails. Any exception here, such as invalid JSON or
                    // Base64, is reported as -1 and ends in failure below.
                    val jsonObject = JSONObject(stringData)
                    val errCode = jsonObject.optInt("err_no", -3)
                    val errMessage = jsonObject.optString("message")
                    val verifyData = jsonObject.opt("data")
                    if (errCode == 0) {
                        // Only a reply without a data key reaches this branch, giving the caller
                        // success with an empty RequestData.
                        if (verifyData == null) {
                            requestResult.apply {
                                success = true
                                this.data = RequestData(null, null)
                            }
                            callback?.onRequestFinish(requestResult)
                            val cost = System.currentTimeMillis() - startTime
                            eventReporter.reportApiVerifyReqSuccess(groupId, cardId, verifyUrl, url, cost)
                            return
                        }
                        // 透传返回值
                        if (verifyData is JSONObject) {
                            requestResult.apply {
                                success = true
                                this.data = RequestData(verifyData.toString())
                            }
                            callback?.onRequestFinish(requestResult)
                            val cost = System.currentTimeMillis() - startTime
                            eventReporter.reportApiVerifyReqSuccess(groupId, cardId, verifyUrl, url, cost)
                            return
                        }
                        // A string is taken as Base64 and decoded to UTF-8 text; malformed Base64
                        // throws and is reported as -1 by the catch below.
                        if (verifyData is String) {
                            val decodeData = Base64.decode(verifyData, Base64.DEFAULT)
                            requestResult.apply {
                                success = true
                                this.data =
                                    RequestData(String(decodeData, Charsets.UTF_8))
                            }
                            callback?.onRequestFinish(requestResult)
                            val cost = System.currentTimeMillis() - startTime
                            eventReporter.reportApiVerifyReqSuccess(groupId, cardId, verifyUrl, url, cost)
                            return
                        }
                        // Any other data type fails with err_no as the code. The server message is
                        // used when present; otherwise the message names the type, e.g. numeric
                        // data 5 gives "base64Data type unknown: Integer".
                        val typeMessage = errMessage.ifEmpty { "base64Data type unknown: ${verifyData::class.java.simpleName}" }
                        requestResult.message = typeMessage
                        eventReporter.reportApiVerifyReqFail(
                            groupId, cardId, verifyUrl,
                            url, typeMessage,
                            errCode
                        )
                    } else {
                        // A nonzero err_no fails with that code and the server's message, which
                        // may be empty.
                        requestResult.message = errMessage
                        eventReporter.reportApiVerifyReqFail(
                            groupId, cardId, verifyUrl,
                            url, errMessage, errCode
                        )
                    }
                } catch (e: Exception) {
                    // The caller sees a fixed message while the report carries the exception's own
                    // message.
                    requestResult.message = "Verify Service Unknown Error"
                    eventReporter.reportApiVerifyReqFail(
                        groupId, cardId, verifyUrl,
                        url, e.message ?: "Exception caused when parse the data",
                        -1
                    )
                }
                // Every path that did not return above ends here, so each failure reaches the
                // caller once with success=false.
                requestResult.success = false
                callback?.onRequestFinish(requestResult)
            }

            // Abort is forwarded with the envelope task, which shares the original task id but has
            // the verify URL and POST method.
            override fun onRequestAbort(requestTask: HttpRequestTask) {
                callback?.onRequestAbort(requestTask)
            }
        })
    }

    /**
     * Only "abort" is handled; other operations and unknown task ids do nothing. The network
     * request is cancelled first, then the caller's abort callback runs, and both map entries are
     * dropped.
     */
    override fun operateRequest(taskId: Int, operateType: String) {
        if (operateType == "abort") {
            networkRequests[taskId]?.let {
                it.cancel()
            }
            networkRequests.remove(taskId)
            pendingTasks[taskId]?.let {
                it.callback?.onRequestAbort(it.task)
            }
            pendingTasks.remove(taskId)
        }
    }

    /**
     * Registers the task in both maps before sending, so it can be aborted while in flight; a
     * second request with the same task id replaces the earlier entries.
     */
    private fun sendDirectRequest(requestTask: HttpRequestTask, callback: HttpRequestCallback?) {
        val request = PendingRequest(requestTask, callback)
        pendingTasks[requestTask.taskId] = request
        // Headers are flattened into a map, so a repeated key keeps its last value.
        val headerMap = mutableMapOf<String, String>()
        requestTask.header.headerList.forEach { item -> headerMap[item.key] = item.value }
        val currentRequest = BdpRequest().setMethod(requestTask.method)
                .setUrl(requestTask.url)
                .setHeaders(headerMap)
                .setFollowRedirects(requestTask.extraParam.withCommonParams)
        // The body is the task's raw data, or null when the task has no request data.
        currentRequest.body = requestTask.requestData?.rawData
        // 记录请求，abort时用于取消
        networkRequests[requestTask.taskId] = currentRequest
        buildCommonParams().request(combineCpOneCardApiContext.applicationContext, currentRequest,
                object : BdpResponseListener {
                    override fun onResponse(response: BdpResponse) {
                        val result = HttpRequestResult(requestTask.taskId)
                        // Only "text" yields a string body; any other type yields raw bytes. If
                        // reading them throws, data stays unset and the result is marked failed.
                        var readError: RuntimeException? = null
                        if ("text" == requestTask.responseType) {
                            result.data = RequestData(response.stringBody)
                        } else {
                            try {
                                val rawData = response.rawData
                                result.data = RequestData(rawData)
                            } catch (e: RuntimeException) {
                                readError = e
                            }
                        }
                        result.statusCode = response.code
                        // Success reflects the response's isSuccessful flag and a readable body.
                        result.success = response.isSuccessful && readError == null
                        result.headers = RequestHeaders(response.headers)
                        result.responseType = requestTask.responseType
                        // A body read error takes precedence over the network throwable as the
                        // failure cause.
                        result.failThrowable = readError ?: response.throwable
                        callback?.onRequestFinish(result)
                        // Entries are removed only after the callback returns, so during the
                        // callback the task can still be found by id.
                        networkRequests.remove(requestTask.taskId)
                        pendingTasks.remove(requestTask.taskId)
                    }
                })
    }

    /**
     * Always throws; only asynchronous requests are served.
     */
    override fun syncRequest(requestTask: HttpRequestTask): HttpRequestResult {
        throw IllegalAccessException("not support")
    }

    /**
     * Does nothing; the given resultHeader map is left unchanged.
     */
    override fun convertHeader(httpRequestTask: HttpRequestTask, resultHeader: MutableMap<String, String>) {
    }

    /**
     * Has no teardown; networkRequests and pendingTasks are left as they are.
     */
    override fun onDestroy() {
    }

    /**
     * Returns the lazily fetched network service; the first call triggers the lookup.
     */
    private fun buildCommonParams(): BdpNetworkService {
        return networkService
    }
}
