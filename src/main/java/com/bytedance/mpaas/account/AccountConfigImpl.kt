/*
 * Supplies the account SDK's dependency interface: host, application context, a network bridge,
 * fixed flags and lazily built helpers for verification, security and event monitoring. Requests
 * go through NetworkRequests, with the SDK's HttpHeader lists converted to BasicHeader. Each
 * SsResponse is mapped back into the SDK's HttpResponse by parseResponse. Thrown failures become
 * SDK error codes in getErrorCode.
 */
package com.bytedance.mpaas.account

import android.content.Context
import com.bytedance.mpaas.app.LaunchApplication
import com.bytedance.mpaas.config.ApiConfig
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException
import com.bytedance.retrofit2.SsResponse
import com.bytedance.sdk.account.IAccountNetworkApi
import com.bytedance.sdk.account.utils.IMonitor
import com.ss.android.HttpHeader
import com.ss.android.HttpResponse
import com.ss.android.IAccountDependency
import com.ss.android.account.dbtring.IBdTruing
import com.ss.android.account.sec.IAccountSec
import com.ss.android.http.message.Header
import com.ss.android.http.message.basic.BasicHeader
import com.ss.android.http.message.basic.BasicNameValuePair

class AccountConfigImpl : IAccountDependency {
  /**
   * Each helper is created on first request and then reused for the life of this object.
   */
  private val monitorImpl: IMonitor by lazy { TrackerEventReporter() }
  private val bdTruingImpl: IBdTruing by lazy { TuringVerifier() }
  private val accountSecImpl: IAccountSec by lazy {
    MetaSecInitializer()
  }

  override fun getHost(): String {
    return ApiConfig.getHost()
  }

  override fun getApplicationContext(): Context {
    return LaunchApplication.sApplication
  }

  override fun getNetworkApi(): IAccountNetworkApi {
    // A new anonymous object is built on every call; it holds no state and delegates to this
    // class's private helpers.
    return object : IAccountNetworkApi {
      override fun executeGet(method: Int,
                     url: String,
                     headers: MutableList<HttpHeader>): HttpResponse {
        // parseResponse returns null only for a null response, and the !! then throws
        // NullPointerException instead of returning.
        return NetworkRequests.get(method, url, convertHeaders(headers))
            .run(this@AccountConfigImpl::parseResponse)!!
      }

      override fun executePost(method: Int,
                     url: String,
                     postParams: Map<String, String?>,
                     headers: MutableList<HttpHeader>): HttpResponse {
        val params = mutableListOf<BasicNameValuePair>()
        // Null values are passed into the pairs unchanged, in the map's iteration order.
        postParams.forEach {
          val value = BasicNameValuePair(it.key, it.value)
          params.add(value)
        }
        return NetworkRequests.post(
            method, url, params, convertHeaders(headers))
            .run(this@AccountConfigImpl::parseResponse)!!
      }

      override fun uploadFile(method: Int,
                     url: String,
                     postParams: Map<String, String?>,
                     paramName: String,
                     filePath: String,
                     headers: MutableList<HttpHeader>): HttpResponse {
        return NetworkRequests.uploadFile(method, url, paramName, filePath, postParams,
            null, convertHeaders(headers))
            .run(this@AccountConfigImpl::parseResponse)!!
      }

      override fun getErrorCode(context: Context,
                     exception: Throwable): Int {
        // Only that exception type maps to a code: -19 when its status is 503, otherwise -16. Every
        // other throwable gives 0.
        var errorCode = 0
        if (exception is HttpResponseException) {
          errorCode = if (exception.statusCode == 503) {
            -19
          } else {
            -16
          }
        }
        return errorCode
      }

    }
  }

  /**
   * Null or empty input gives an empty list, and null entries are dropped, so the result can be
   * shorter than the input.
   */
  private fun convertHeaders(
      headers: MutableList<HttpHeader>?): MutableList<Header> {
    return mutableListOf<Header>().apply {
      if (headers != null && headers.isNotEmpty()) {
        headers.forEach {
          if (it != null) {
            val header = BasicHeader(it.name, it.value)
            this.add(header)
          }
        }
      }
    }
  }

  private fun parseResponse(response: SsResponse<*>?): HttpResponse? {
    if (response != null) {
      // The -1 code and empty message remain only when the response has no raw response.
      var code = -1
      var errorMsg = ""
      if (response.raw() != null) {
        // The raw response's URL goes into the first HttpResponse field, which this method names
        // errorMsg.
        errorMsg = response.raw().url
        code = response.raw().status
      }
      val headData = mutableListOf<HttpHeader>()
      val headers = response.headers()
      if (headers != null && headers.size > 0) {
        headers.forEach {
          if (it != null) {
            val key = it.name
            val data = it.value
            val ssHeader = HttpHeader(key, data)
            headData.add(ssHeader)
          }
        }
      }
      // The cast throws if the body is null or is not a String.
      val body = response.body() as String

      return HttpResponse(errorMsg, code, headData, body)
    }
    return null
  }

  /**
   * Fixed answers: both flags on and local test off.
   */
  override fun isSecondaryFlagEnabled(): Boolean = true

  override fun isPrimaryFlagEnabled(): Boolean = true

  override fun isLocalTest(): Boolean = false

  override fun getBdTruing(): IBdTruing {
    return bdTruingImpl
  }

  override fun getAccountSec(): IAccountSec {
    return accountSecImpl
  }

  override fun getMonitor(): IMonitor {
    return monitorImpl
  }
}
