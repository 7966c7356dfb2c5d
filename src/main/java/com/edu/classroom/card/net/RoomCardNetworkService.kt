/*
 * Provides a BdpNetworkService at priority 10000 that runs each BdpRequest as a blocking TTNet
 * retrofit call and copies the result into a BdpResponse. The request URL is split into host, path
 * and query parameters. The host picks the retrofit service: the classroom's own factory, or a
 * separate service for other hosts. Failures never propagate as exceptions. They come back in the
 * response's code, message and throwable, with -1 as the code when no HTTP status is known.
 */
package com.edu.classroom.card.net

import android.content.Context
import android.text.TextUtils
import android.util.Pair
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl
import com.bytedance.bdp.bdpbase.util.UrlUtils
import com.bytedance.bdp.service.plug.network.BdpNetworkTTNetApi
import com.bytedance.bdp.service.plug.network.TtnetNetworkServiceImpl
import com.bytedance.bdp.serviceapi.defaults.network.BdpNetworkService
import com.bytedance.bdp.serviceapi.defaults.network.BdpRequest
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponse
import com.bytedance.bdp.serviceapi.defaults.network.Canceller
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.client.Header
import com.bytedance.retrofit2.mime.TypedByteArray
import com.bytedance.retrofit2.mime.TypedInput
import com.bytedance.ttnet.utils.RetrofitUtils
import com.edu.classroom.base.config.ClassroomConfig
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference

@BdpServiceImpl(services = arrayOf(BdpNetworkService::class), priority = 10000)
class RoomCardNetworkService : TtnetNetworkServiceImpl() {
    override fun request(context: Context?, req: BdpRequest?): BdpResponse {
        val bdpResponse = BdpResponse()
        // An empty URL returns at once with only a message set; the code and body stay at their
        // defaults.
        if (com.bytedance.common.utility.StringUtils.isEmpty(req!!.getUrl())) {
            bdpResponse.setMessage("url is null")
            return bdpResponse
        }
        // A missing body is sent as an empty byte array, so the body-carrying calls always get a
        // non-null payload.
        val body = req.getBody() ?: byteArrayOf()
        val contentEncoding = req.getHeaders()["Content-Encoding"]
        val requestConfig = toRequestConfig(req)
        val retrofitList: MutableList<Header> = ArrayList()
        if (!TextUtils.isEmpty(contentEncoding)) {
            retrofitList.add(Header("Content-Encoding", contentEncoding))
        }
        val contentType = req.getHeaders()["Content-Type"]
        if (!TextUtils.isEmpty(contentType)) {
            retrofitList.add(Header("Content-Type", contentType))
        }
        val reqHeaders = req.getHeaders()
        if (reqHeaders != null && !reqHeaders.isEmpty()) {
            // Every header of the request is forwarded, including the two added above.
            for ((key: String?, value: String?) in reqHeaders) {
                retrofitList.add(Header(key, value))
            }
        }
        val params: MutableMap<String, String> = LinkedHashMap()
        val pair: Pair<String?, String?>
        try {
            // parseUrl fills params with the URL's query parameters, and its pair is read as host
            // then path.
            pair = UrlUtils.parseUrl(req.getUrl(), params)
        } catch (e: IOException) {
            // The message ends in ",-1" to match the code that is set, the same form the exception
            // handlers below use.
            bdpResponse.setMessage("${e.javaClass}:${e.message},${-1}")
            bdpResponse.setCode(-1)
            bdpResponse.setThrowable(e)
            return bdpResponse
        }
        val host = pair.first
        val uri = pair.second
        // Hosts outside the classroom domain get their own TTNet service
        val bdpNetworkTtNetApi =
            if (host != null && !host.contains(ClassroomConfig.getInstance().getDomainConfig().getHost())) {
                RetrofitUtils.createSsService(host, BdpNetworkTTNetApi::class.java)
            } else
                ClassroomConfig.getInstance().getRetrofitFactory().create(BdpNetworkTTNetApi::class.java)
        // A null service skips the call and returns an empty response with no message or code.
        if (bdpNetworkTtNetApi != null) {
            val method = req.getMethod()
            val needCommonParams: Boolean =
                if (host != null && !host.contains(ClassroomConfig.getInstance().getDomainConfig().getHost())) req.isFollowRedirects() else true
            val ttCall: Call<*>?
            when (method) {
                "OPTIONS" -> ttCall = bdpNetworkTtNetApi.options(
                    -1,
                    uri,
                    params,
                    TypedByteArray(null, body),
                    retrofitList,
                    requestConfig,
                    needCommonParams
                )
                "GET" -> ttCall = bdpNetworkTtNetApi.getRaw(
                    -1,
                    uri,
                    params,
                    retrofitList,
                    requestConfig,
                    needCommonParams
                )
                "PUT" -> ttCall = bdpNetworkTtNetApi.put(
                    -1,
                    uri,
                    params,
                    TypedByteArray(null, body),
                    retrofitList,
                    requestConfig,
                    needCommonParams
                )
                "HEAD" -> {
                    // "identity" asks the server not to apply a content coding to this response.
                    retrofitList.add(Header("Accept-Encoding", "identity"))
                    ttCall = bdpNetworkTtNetApi.head(
                        -1,
                        uri,
                        params,
                        retrofitList,
                        requestConfig,
                        needCommonParams
                    )
                }
                "DELETE" -> ttCall = bdpNetworkTtNetApi.delete(
                    -1,
                    uri,
                    params,
                    TypedByteArray(null, body),
                    retrofitList,
                    requestConfig,
                    needCommonParams
                )
                else -> ttCall = bdpNetworkTtNetApi.post(
                    -1,
                    uri,
                    params,
                    TypedByteArray(null, body),
                    retrofitList,
                    requestConfig,
                    needCommonParams
                )
            }
            try {
                // The cancel handler holds the call only weakly, so it does not keep a finished
                // call alive. Once the call is collected, cancelling does nothing.
                val callRef = WeakReference(ttCall)
                req.setCancelHandler(object : Canceller {
                    override fun cancel() {
                        val cancelCall = callRef.get()
                        cancelCall?.cancel()
                    }
                })
                // execute blocks the calling thread until the response arrives, or until a cancel
                // from another thread ends it.
                val clientResponse = ttCall!!.execute()
                val rawResponse = clientResponse.raw()
                val headers = rawResponse.getHeaders()
                if (headers != null) {
                    for (h in headers) {
                        val map = bdpResponse.getHeaders()
                        map.put(h.getName(), h.getValue())
                    }
                }
                bdpResponse.setCode(clientResponse.code())
                val statusMessage = clientResponse.raw()
                bdpResponse.setMessage(statusMessage.getReason())
                // A body that is neither null nor a TypedInput leaves the response body unset.
                if (clientResponse.body() == null) {
                    bdpResponse.setBody(null as InputStream?)
                } else if (clientResponse.body() is TypedInput) {
                    bdpResponse.setBody((clientResponse.body() as TypedInput).`in`())
                }
            } catch (e: HttpResponseException) {
                bdpResponse.setMessage("${e.javaClass}:${e.message},${e.getStatusCode()}")
                bdpResponse.setCode(e.getStatusCode())
                bdpResponse.setThrowable(e)
            } catch (e: Exception) {
                bdpResponse.setMessage("${e.javaClass}:${e.message},-1")
                bdpResponse.setCode(-1)
                bdpResponse.setThrowable(e)
            }
        }
        return bdpResponse
    }
}
