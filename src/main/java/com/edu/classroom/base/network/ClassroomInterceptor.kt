package com.edu.classroom.base.network

import com.bytedance.frameworks.baselib.network.http.g.f
import com.bytedance.frameworks.baselib.network.http.g.g
import com.bytedance.retrofit2.b.b_2
import com.bytedance.retrofit2.b.c_2
import com.bytedance.retrofit2.d.a_2
import com.bytedance.retrofit2.x
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import edu.drariza.common.ErrNo
import org.json.JSONObject

class ClassroomInterceptor : a_2 {

    /**
     * Signs the request and runs it. If the response succeeded and its body reports an error,
     * throws ApiServerException.
     */
    override fun a(chain: a_2.a_3?): x<*> {
        val request = chain!!.a()
        val signedRequest = signRequest(request)
        val response = chain.a(signedRequest)
        val body = response.e()
        if (response.d() && body != null) {
            // BaseResponse bodies are checked directly and thrown without sending the monitor
            // event below.
            if (body is BaseResponse) {
                if (body.errNo != 0) {
                    throw ApiServerException(
                        body.errNo,
                        body.errTips,
                        body
                    )
                }
            }
            var apiException: ApiServerException? = null
            try {
                // Other bodies are probed by reflection for public err_no and err_tips fields. Any
                // failure, such as a missing field, is swallowed, and the response is returned
                // unchanged.
                val errNoField = body.javaClass.getField("err_no")
                errNoField.isAccessible = true
                when {
                    errNoField.type.isAssignableFrom(ErrNo::class.java) -> {
                        val errNo = errNoField.get(body) as ErrNo
                        val errTipsField = body.javaClass.getField("err_tips")
                        errTipsField.isAccessible = true
                        val tips = errTipsField.get(body) as String
                        // An ErrNo body fails unless errNo is SUCCESS and the tips are empty or
                        // equal "SUCCESS", ignoring case.
                        if (errNo != ErrNo.SUCCESS || !("SUCCESS" == tips.toUpperCase() || tips.isEmpty())) {
                            apiException =
                                ApiServerException(errNo.value, tips, body)
                        }
                    }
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
            // The error is reported with the request URL and log id before it is thrown.
            apiException?.let {
                val category = JSONObject().put("api_err_no", it.errNo)
                val extra = JSONObject().put("url", signedRequest.m())
                extra.put("net_log_id", extractLogId(response))
                ESDKMonitor.sendEvent("classroom_network_service", category, null, extra)
                throw it
            }
        }
        return response
    }

    /**
     * Only paths starting with /classroom get the common query parameters and the Classroom-Token
     * header. All other requests are returned unchanged.
     */
    private fun signRequest(request: c_2): c_2 {
        val url = mutableMapOf<String, List<String>>()
        val pair = g.b(request.b(), url)
        val httpPath = pair.second
        if (!httpPath.startsWith("/classroom")) {
            return request
        }
        val appProperty = ClassroomConfig.config.getAppProperty()
        url["aid"] = listOf(appProperty.getAppId().toString())
        url["host_version"] = listOf(appProperty.getVersionCode().toString())
        url["classroom_version"] = listOf("6.0.5-npy")
        url["native_version_code"] = listOf("")
        val versionCode = appProperty.getVersionCode()
        // Version codes above 1000000 lose their last two digits, so 12345678 becomes 123456.
        // Smaller codes pass through as they are.
        val bizVersionCode = if (versionCode > 1000000) {
            versionCode / 100
        } else {
            versionCode
        }
        url["biz_version_code"] = listOf(bizVersionCode.toString())
        val builder = f(pair.first + httpPath)
        url.forEach { (key, values) ->
            values.forEach { value ->
                builder.a(key, value)
            }
        }
        val httpUrl = builder.a()
        // The existing headers are kept, and Classroom-Token is appended after them.
        val newHeaders = mutableListOf<b_2>()
        newHeaders.addAll(request.c())
        val userId = ClassroomConfig.config.getUserInfo().getMyUserId().invoke()
        val roomId = ClassroomConfig.config.getRoomId()
        val token = ClassroomConfig.config.getToken()
        val classroomToken = "user_id=$userId;room_id=$roomId;token=$token"
        newHeaders.add(b_2("Classroom-Token", classroomToken))
        return request.k().a(httpUrl).a(newHeaders).a()
    }

    /**
     * Returns the first x-tt-logid header, matched ignoring case. Returns "" when the response or
     * the header is missing.
     */
    fun extractLogId(response: x<*>?): String {
        if (response == null) {
            return ""
        }
        response.c()?.let { headers ->
            headers.forEach { header ->
                if (header.a().equals("x-tt-logid", true)) {
                    return header.b()
                }
            }
        }
        return ""
    }
}
