/*
 * Retrofit interceptor that signs classroom requests and turns error codes inside successful
 * responses into ApiServerException. intercept passes the request through signRequest, proceeds
 * down the chain, then inspects the body. A BaseResponse with a non-zero errNo is thrown at once.
 * Other bodies are probed by reflection for public err_no and err_tips fields. An error found that
 * way is reported to ESDKMonitor with the path and log id, then thrown.
 */
package com.edu.classroom.base.network

import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils
import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.client.Header
import com.bytedance.retrofit2.client.Request
import com.bytedance.retrofit2.intercept.Interceptor
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import edu.drariza.common.ErrNo
import org.json.JSONObject

class ClassroomInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain?): SsResponse<*> {
        val request = chain!!.request()
        val signedRequest = signRequest(request)
        val response = chain.proceed(signedRequest)
        val body = response.body()
        // Failed HTTP statuses and empty bodies pass through unchanged.
        if (response.isSuccessful && body != null) {
            if (body is BaseResponse) {
                if (body.errNo != 0) {
                    // This throw happens before, and so skips, the monitoring event sent below for
                    // errors found by reflection.
                    throw ApiServerException(
                        body.errNo,
                        body.errTips,
                        body
                    )
                }
            }
            var apiException: ApiServerException? = null
            try {
                // getField sees only public fields. A body without a public err_no, such as a
                // Kotlin property's private backing field, throws NoSuchFieldException; the empty
                // catch swallows it and the response is returned unchanged.
                val errNoField = body.javaClass.getField("err_no")
                errNoField.isAccessible = true
                when {
                    errNoField.type.isAssignableFrom(ErrNo::class.java) -> {
                        val errNo = errNoField.get(body) as ErrNo
                        val errTipsField = body.javaClass.getField("err_tips")
                        errTipsField.isAccessible = true
                        val tips = errTipsField.get(body) as String
                        // An ErrNo body counts as failed unless the code is SUCCESS and the tips
                        // are empty or SUCCESS in any letter case. For example, SUCCESS with tips
                        // "ok" still raises.
                        if (errNo != ErrNo.SUCCESS || !("SUCCESS" == tips.toUpperCase() || tips.isEmpty())) {
                            apiException =
                                ApiServerException(errNo.value, tips, body)
                        }
                    }
                    // Integer::class.java is the boxed Integer type. In this branch only a
                    // non-zero value counts as an error, whatever the tips say.
                    errNoField.type.isAssignableFrom(Integer::class.java) -> {
                        val errNo = errNoField.get(body) as Int
                        val errTipsField = body.javaClass.getField("err_tips")
                        errTipsField.isAccessible = true
                        val tips = errTipsField.get(body) as String
                        if (errNo != 0) {
                            apiException =
                                ApiServerException(errNo, tips, body)
                        }
                    }
                }
            } catch (ignore: Exception) {

            }
            // The event goes to classroom_network_service with the error number as category and
            // the signed path plus the x-tt-logid header as extra; the exception is then rethrown
            // to the caller.
            apiException?.let {
                val category = JSONObject().put("api_err_no", it.errNo)
                val extra = JSONObject().put("url", signedRequest.getPath())
                extra.put("net_log_id", extractLogId(response))
                ESDKMonitor.sendEvent("classroom_network_service", category, null, extra)
                throw it
            }
        }
        return response
    }

    private fun signRequest(request: Request): Request {
        val url = mutableMapOf<String, List<String>>()
        val pair = UrlUtils.parseUrl(request.url, url)
        val httpPath = pair.second
        // Only paths that begin with /classroom are signed; all other requests go out unchanged.
        if (!httpPath.startsWith("/classroom")) {
            return request
        }
        val appProperty = ClassroomConfig.config.getAppProperty()
        // Entries put here replace any query parameters of the same name parsed from the original
        // URL.
        url["aid"] = listOf(appProperty.appId.toString())
        url["host_version"] = listOf(appProperty.versionCode.toString())
        url["classroom_version"] = listOf("6.0.5-npy")
        url["native_version_code"] = listOf("")
        val versionCode = appProperty.versionCode
        // Version codes above 1000000 lose their last two digits: 7050100 becomes 70501, while 705
        // stays 705.
        val bizVersionCode = if (versionCode > 1000000) {
            versionCode / 100
        } else {
            versionCode
        }
        url["biz_version_code"] = listOf(bizVersionCode.toString())
        val builder = UrlBuilder(pair.first + httpPath)
        url.forEach { (key, values) ->
            values.forEach { value ->
                builder.addParam(key, value)
            }
        }
        val httpUrl = builder.build()
        // Existing headers are kept and Classroom-Token is appended, joining the user id, room id
        // and token with semicolons.
        val newHeaders = mutableListOf<Header>()
        newHeaders.addAll(request.headers)
        val userId = ClassroomConfig.config.accountInfo.userId.invoke()
        val roomId = ClassroomConfig.config.getRoomId()
        val token = ClassroomConfig.config.getToken()
        val classroomToken = "user_id=$userId;room_id=$roomId;token=$token"
        newHeaders.add(Header("Classroom-Token", classroomToken))
        return request.newBuilder().url(httpUrl).headers(newHeaders).build()
    }

    /**
     * Returns the value of the first header named x-tt-logid, matched in any letter case, or an
     * empty string when there is no response or no such header.
     */
    fun extractLogId(response: SsResponse<*>?): String {
        if (response == null) {
            return ""
        }
        response.headers()?.let { headers ->
            headers.forEach { header ->
                if (header.name.equals("x-tt-logid", true)) {
                    return header.value
                }
            }
        }
        return ""
    }
}
