/*
 * Sends a binary payload as a synchronous POST through TTNet's Retrofit service and returns the
 * response body as a string. The url is split into base and path, and its query parameters become
 * form params, with repeated values joined by commas.
 */
package com.dalridex.live.handwrite

import com.bytedance.frameworks.baselib.network.http.util.UrlUtils
import com.bytedance.retrofit2.client.Header
import com.bytedance.retrofit2.mime.TypedByteArray
import com.bytedance.ttnet.http.RequestContext
import com.bytedance.ttnet.utils.RetrofitUtils

object RecogniseClient {

    @Throws(Exception::class)
    fun requestRecognise(url: String, data: ByteArray?, headers: List<Header>): String {
        val params = emptyMap<String, String>().toMutableMap()
        // 解析 url，查询参数写入 params
        val query = mutableMapOf<String, List<String>>()
        val parsedUrl = UrlUtils.parseUrl(url, query)
        query.forEach { (k, v) -> params[k] = v.joinToString(",") }
        // If the url can't be parsed, an empty string is returned without sending a request.
        parsedUrl ?: return ""
        val api = RetrofitUtils.createSsService(parsedUrl.first, HandWriteRequestApi::class.java)
        val extendParams = RequestContext()
        extendParams.timeout_read = 10000
        val post = api.postBody(1024 * 2048, parsedUrl.second, params, TypedByteArray(null, data), headers.toMutableList(), extendParams)

        // execute blocks until the response arrives.
        val response = post.execute()
        val t = response.body() as String
        return t
    }
}
