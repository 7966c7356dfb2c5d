/*
 * Declares a single POST call whose address, pre-encoded query map, body and headers all come from
 * the caller.
 */
package com.dalridex.live.handwrite

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.client.Header
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.ExtraInfo
import com.bytedance.retrofit2.http.HeaderList
import com.bytedance.retrofit2.http.MaxLength
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.QueryMap
import com.bytedance.retrofit2.http.Url
import com.bytedance.retrofit2.mime.TypedOutput

interface HandWriteRequestApi {
    @POST
    fun postBody(@MaxLength number: Int, @Url text: String, @QueryMap(encoded = true) map: MutableMap<String, String>, @Body requestBody: TypedOutput, @HeaderList headerList: MutableList<Header>, @ExtraInfo extra: Any): Call<String>
}
