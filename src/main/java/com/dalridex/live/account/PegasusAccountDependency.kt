/*
 * Supplies an account SDK with its host, application context, network layer and security hooks,
 * all drawn from the app's own network and config classes. The SDK calls the anonymous network API
 * object, and each request follows the same path: SDK headers are converted to BasicHeader
 * objects, the call goes through NetworkRequests, and the returned SsResponse is rebuilt into an
 * HttpResponse from its URL, status, headers and string body. The monitor, verifier and security
 * objects are built lazily on first request and then reused by the same instance.
 */
package com.dalridex.live.account

import android.content.Context
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException
import com.bytedance.mpaas.account.MetaSecInitializer
import com.bytedance.mpaas.account.NetworkRequests
import com.bytedance.mpaas.account.TrackerEventReporter
import com.bytedance.mpaas.account.TuringVerifier
import com.bytedance.mpaas.app.LaunchApplication
import com.bytedance.retrofit2.SsResponse
import com.bytedance.sdk.account.IAccountNetworkApi
import com.bytedance.sdk.account.utils.IMonitor
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.components.network.NetworkConst
import com.ss.android.HttpHeader
import com.ss.android.HttpResponse
import com.ss.android.IAccountDependency
import com.ss.android.account.dbtring.IBdTruing
import com.ss.android.account.sec.IAccountSec
import com.ss.android.http.message.Header
import com.ss.android.http.message.basic.BasicHeader
import com.ss.android.http.message.basic.BasicNameValuePair

class PegasusAccountDependency : IAccountDependency {

    /**
     * Lazy, so TrackerEventReporter is only constructed when getMonitor is first called, and that
     * one object is returned on every later call.
     */
    private val monitorImpl: IMonitor by lazy {
        TrackerEventReporter()
    }

    private val bdTruingImpl: IBdTruing by lazy {
        TuringVerifier()
    }

    private val accountSecImpl: IAccountSec by lazy {
        MetaSecInitializer()
    }

    override fun getHost(): String {
        // Strip the scheme that the base URL carries
        val removeDomain: String
        removeDomain = if (NetworkConst.getBaseUrl().contains("https://")) "https://" else "http://"
        return NetworkConst.getBaseUrl().replace(removeDomain, "")
    }

    override fun getApplicationContext(): Context {
        return LaunchApplication.sApplication
    }

    override fun getNetworkApi(): IAccountNetworkApi {
        return object : IAccountNetworkApi {

            @Throws(Exception::class)
            override fun executeGet(autoSyncFrequency: Int, url: String, headers: List<HttpHeader>): HttpResponse {
                val response: SsResponse<*> = NetworkRequests.get(autoSyncFrequency, url, convertHeaders(headers))
                // toApiResponse returns null only for a null response, and the !! then throws
                // NullPointerException to the SDK caller.
                return response.toApiResponse()!!
            }

            @Throws(Exception::class)
            override fun executePost(autoSyncFrequency: Int, url: String, postParams: Map<String, String>, headers: List<HttpHeader>): HttpResponse {
                // Each map entry becomes one name-value pair, added in the map's iteration order.
                val parameters = ArrayList<BasicNameValuePair>()
                for ((key, value) in postParams) {
                    parameters.add(BasicNameValuePair(key, value))
                }
                val response: SsResponse<*> =
                    NetworkRequests.post(autoSyncFrequency, url, parameters, convertHeaders(headers))
                return response.toApiResponse()!!
            }

            @Throws(Exception::class)
            override fun uploadFile(
                autoSyncFrequency: Int,
                url: String,
                postParams: Map<String, String>,
                paramName: String,
                filePath: String,
                headers: List<HttpHeader>
            ): HttpResponse {
                // NetworkRequests.uploadFile takes paramName and filePath before the post params,
                // an order unlike this method's own parameters, and null is passed as the sixth
                // argument.
                val response: SsResponse<String> =
                    NetworkRequests.uploadFile(
                        autoSyncFrequency,
                        url,
                        paramName,
                        filePath,
                        postParams,
                        null,
                        convertHeaders(headers)
                    )
                return response.toApiResponse()!!
            }

            override fun getErrorCode(context: Context, e: Throwable): Int {
                return when (e) {
                    is HttpResponseException -> {
                        // A 503 HttpResponseException maps to -19 and any other HTTP status maps
                        // to -16, so a 404 also gives -16; every non-HTTP throwable yields 0.
                        if (e.statusCode == 503) -19 else -16
                    }
                    else -> {
                        0
                    }
                }
            }
        }
    }


    /**
     * Both flags return true whatever the build or channel.
     */
    override fun isPrimaryFlagEnabled(): Boolean {
        return true
    }

    override fun isSecondaryFlagEnabled(): Boolean {
        return true
    }

    override fun getBdTruing(): IBdTruing {
        return bdTruingImpl
    }

    override fun getAccountSec(): IAccountSec {
        return accountSecImpl
    }

    override fun isLocalTest(): Boolean {
        // Local test mode holds only when the channel equals exactly "local_test".
        return NpyApkConfigDelegate.channel == "local_test"
    }


    override fun getMonitor(): IMonitor {
        return monitorImpl
    }


    /**
     * A null or empty list gives an empty result, and null entries are skipped, so the output can
     * be shorter than the input.
     */
    private fun convertHeaders(headers: List<HttpHeader>?): List<Header> {
        val result: MutableList<Header> = ArrayList()
        if (headers != null && !headers.isEmpty()) {
            for (header in headers) {
                if (header != null) {
                    result.add(BasicHeader(header.name, header.value))
                }
            }
        }
        return result
    }

    private fun SsResponse<*>?.toApiResponse(): HttpResponse? {
        if (this != null) {
            val errStatusLine =
                if (this.raw() != null) this.raw().url to this.raw().status else "" to -1
            val responseHeaderList = ArrayList<HttpHeader>()
            val responseHeader = this.headers()
            // Null header entries are skipped, just as in convertHeaders.
            if (responseHeader != null && responseHeader.size > 0) {
                for (header in responseHeader) {
                    if (header != null) {
                        val name = header.name
                        val value = header.value
                        responseHeaderList.add(HttpHeader(name, value))
                    }
                }
            }
            // The body must already be a String; a body of any other type, or a null body, makes
            // this cast throw instead of returning a response.
            val body = this.body() as String
            return HttpResponse(
                errStatusLine.first,
                errStatusLine.second,
                responseHeaderList,
                body
            )
        }
        return null
    }

}
