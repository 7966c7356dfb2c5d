package com.dalridex.live.webview.bridge

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.QueryMap
import com.bytedance.retrofit2.http.Url
import com.bytedance.retrofit2.mime.TypedOutput

/** The requests a web page sends through the app bridge ("app.send_request"), as the raw body text. */
interface AppBridgeRequestApi {
    @GET
    fun get(@Url path: String, @QueryMap(encoded = true) query: MutableMap<String, String>): Call<String>

    @POST
    fun post(@Url path: String, @QueryMap(encoded = true) query: MutableMap<String, String>, @Body body: TypedOutput): Call<String>
}
