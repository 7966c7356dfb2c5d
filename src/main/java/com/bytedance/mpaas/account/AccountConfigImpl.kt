package com.bytedance.mpaas.account

import android.content.Context
import com.bytedance.mpaas.app.LaunchApplication
import com.bytedance.mpaas.config.ApiConfig
import com.bytedance.retrofit2.x
import com.bytedance.sdk.account.utils.IMonitor
import com.ss.android.account.dbtring.IBdTruing
import com.ss.android.account.sec.IAccountSec

class AccountConfigImpl : com.ss.android.c_2 {
  /**
   * Lazy delegates make each getter return the same instance on every call.
   */
  private val monitorImpl: IMonitor by lazy { TrackerEventReporter() }
  private val bdTruingImpl: IBdTruing by lazy { TuringVerifier() }
  private val accountSecImpl: IAccountSec by lazy {
    MetaSecInitializer()
  }

  override fun a(): String {
    return ApiConfig.getHost()
  }

  override fun b(): Context {
    return LaunchApplication.sApplication
  }

  override fun c(): com.bytedance.sdk.account.d_2 {
    return object : com.bytedance.sdk.account.d_2() {
      override fun a(method: Int,
                     url: String,
                     headers: MutableList<com.ss.android.e>): com.ss.android.f {
        // parseResponse yields null only for a null response, which makes the !! throw a
        // NullPointerException.
        return NetworkRequests.get(method, url, convertHeaders(headers))
            .run(this@AccountConfigImpl::parseResponse)!!
      }

      override fun a(method: Int,
                     url: String,
                     postParams: Map<String, String?>,
                     headers: MutableList<com.ss.android.e>): com.ss.android.f {
        val params = mutableListOf<com.ss.android.a.a.a.c_2>()
        // Entries keep the map's iteration order, and null values are passed through unchanged.
        postParams.forEach {
          val value = com.ss.android.a.a.a.c_2(it.key, it.value)
          params.add(value)
        }
        return NetworkRequests.post(
            method, url, params, convertHeaders(headers))
            .run(this@AccountConfigImpl::parseResponse)!!
      }

      override fun a(method: Int,
                     url: String,
                     postParams: Map<String, String?>,
                     paramName: String,
                     filePath: String,
                     headers: MutableList<com.ss.android.e>): com.ss.android.f {
        return NetworkRequests.uploadFile(method, url, paramName, filePath, postParams,
            null, convertHeaders(headers))
            .run(this@AccountConfigImpl::parseResponse)!!
      }

      override fun a(context: Context,
                     exception: Throwable): Int {
        // Only that exception type maps to a code: -19 when its a() is 503, otherwise -16. Every
        // other throwable gives 0.
        var errorCode = 0
        if (exception is com.bytedance.frameworks.baselib.network.http.b.c_2) {
          errorCode = if (exception.a() == 503) {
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
   * Always returns a new list. A null or empty input gives an empty list; null entries are skipped
   * and order is kept.
   */
  private fun convertHeaders(
      headers: MutableList<com.ss.android.e>?): MutableList<com.ss.android.a.a.b_2> {
    return mutableListOf<com.ss.android.a.a.b_2>().apply {
      if (headers != null && headers.isNotEmpty()) {
        headers.forEach {
          if (it != null) {
            val header = com.ss.android.a.a.a.a_2(it.a(), it.b())
            this.add(header)
          }
        }
      }
    }
  }

  private fun parseResponse(response: x<*>?): com.ss.android.f? {
    if (response != null) {
      // With no raw response the code stays -1 and the message stays empty.
      var code = -1
      var errorMsg = ""
      if (response.raw() != null) {
        errorMsg = response.raw().a()
        code = response.raw().b()
      }
      val headData = mutableListOf<com.ss.android.e>()
      val headers = response.c()
      if (headers != null && headers.size > 0) {
        headers.forEach {
          if (it != null) {
            val key = it.a()
            val data = it.b()
            val ssHeader = com.ss.android.e(key, data)
            headData.add(ssHeader)
          }
        }
      }
      // A body that is null or not a String makes this cast throw.
      val body = response.e() as String

      return com.ss.android.f(errorMsg, code, headData, body)
    }
    return null
  }

  override fun e(): Boolean = true

  override fun d(): Boolean = true

  override fun h(): Boolean = false

  override fun f(): IBdTruing {
    return bdTruingImpl
  }

  override fun g(): IAccountSec {
    return accountSecImpl
  }

  override fun i(): IMonitor {
    return monitorImpl
  }
}
