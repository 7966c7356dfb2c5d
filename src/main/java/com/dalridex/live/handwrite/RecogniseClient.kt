package com.dalridex.live.handwrite

import com.bytedance.frameworks.baselib.network.http.g.g
import com.bytedance.retrofit2.b.b_2
import com.bytedance.retrofit2.e.h

object RecogniseClient {

    @Throws(Exception::class)
    fun requestRecognise(url: String, data: ByteArray?, headers: List<b_2>): String {
        val params = emptyMap<String, String>().toMutableMap()
        // 解析 url，查询参数写入 params
        val parsedUrl = g.a(url, params)
        // An unparseable url yields an empty string. Failures of the request itself propagate to
        // the caller as exceptions.
        parsedUrl ?: return ""
        val api = com.bytedance.ttnet.h.e.a(parsedUrl.first, HandWriteRequestApi::class.java)
        val extendParams = com.bytedance.ttnet.d.e()
        extendParams.i = 10000
        val post = api.postBody(1024 * 2048, parsedUrl.second, params, com.bytedance.retrofit2.e.e(null, data) as h, headers, extendParams)

        val response = post.a()
        val t = response.e() as String
        return t
    }
}
