/*
 * Every HTTP call here goes to a network service held by BdpManager, and the time each call takes
 * is reported to NetMetricsReporter. Blocking overloads return the service's BdpResponse unchanged
 * and report through `also` just before returning it. Listener overloads wrap the caller's
 * listener, which gets the response first; the metric is reported after the caller's listener
 * returns. Each report uses a start stamp taken before the service lookup, and always passes null
 * as the last argument. The service is found on every call; the first call that finds none
 * registers a default one.
 */
package com.bytedance.bdp.appbase.base.network

import android.content.Context
import com.bytedance.bdp.appbase.base.utils.NetMetricsReporter
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.defaults.network.BdpRequest
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponse
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponseListener
import com.bytedance.bdp.serviceapi.defaults.network.RequestOptions
import com.bytedance.bdp.serviceapi.defaults.network.WsClient
import com.tt.miniapphost.time.TimeUtils2 as TimeUtils
import org.json.JSONObject

/**
 * Stateless singleton: each call keeps its own start stamp, so concurrent calls do not share
 * timing state.
 */
object BdpAppNet {

  /**
   * Blocking GET: the result is the service's response, returned after it has been reported.
   */
  fun get(context: Context, url: String, headers: Map<String, String>? = null): BdpResponse {
    // Taken before getAppNetService(), so on a first call that has to register the service, the
    // registration time counts in the reported duration.
    val start = TimeUtils.currentUptimeMillis()
    return getAppNetService().get(context, url, headers).also {
      NetMetricsReporter.reportMetric(context, url, headers, it,
          TimeUtils.currentUptimeMillis() - start, null)
    }
  }


  /**
   * Same timing as the plain GET; requestOptions goes only to the service and is never reported.
   */
  fun get(
    context: Context,
    url: String,
    headers: Map<String, String>?,
    requestOptions: RequestOptions
  ): BdpResponse {
    val start = TimeUtils.currentUptimeMillis()
    return getAppNetService().get(context, url, headers, requestOptions).also {
      NetMetricsReporter.reportMetric(context, url, headers, it,
          TimeUtils.currentUptimeMillis() - start, null)
    }
  }

  /**
   * Asynchronous GET with no return value: the duration is worked out inside the callback, so it
   * covers the whole time from this call until the response is delivered.
   */
  fun get(
    context: Context,
    url: String,
    headers: Map<String, String>?,
    listener: BdpResponseListener
  ) {
    val start = TimeUtils.currentUptimeMillis()
    return getAppNetService().get(context, url, headers, object : BdpResponseListener {
      override fun onResponse(response: BdpResponse) {
        // The caller's listener runs before the report. If it throws, the metric for this response
        // is skipped. If it is slow, its own run time is counted: with a start of 1000, a response
        // at 1300 and a listener that takes 50 ms, 350 is reported.
        listener.onResponse(response)
        NetMetricsReporter.reportMetric(context, url, headers, response,
            TimeUtils.currentUptimeMillis() - start, null)
      }
    })
  }

  /**
   * Listener variant with options: the same order holds, caller's listener first and metric
   * second.
   */
  fun get(
    context: Context,
    url: String,
    headers: Map<String, String>?,
    requestOptions: RequestOptions,
    listener: BdpResponseListener
  ) {
    val start = TimeUtils.currentUptimeMillis()
    return getAppNetService().get(context, url, headers, requestOptions,
        object : BdpResponseListener {
          override fun onResponse(response: BdpResponse) {
            listener.onResponse(response)
            NetMetricsReporter.reportMetric(context, url, headers, response,
                TimeUtils.currentUptimeMillis() - start, null)
          }
        })
  }


  /**
   * Form POST: the params map is sent but never passed to the reporter, so metrics carry only url
   * and headers.
   */
  fun postUrlEncoded(
    context: Context,
    url: String,
    headers: Map<String, String>?,
    params: Map<String, String>
  ): BdpResponse {
    val start = TimeUtils.currentUptimeMillis()
    return getAppNetService().postUrlEncoded(context, url, headers, params).also {
      NetMetricsReporter.reportMetric(context, url, headers, it,
          TimeUtils.currentUptimeMillis() - start, null)
    }
  }

  /**
   * Blocking form POST with options; it reports only after the service returns.
   */
  fun postUrlEncoded(
    context: Context,
    url: String,
    headers: Map<String, String>?,
    params: Map<String, String>,
    requestOptions: RequestOptions
  ): BdpResponse {
    val start = TimeUtils.currentUptimeMillis()
    return getAppNetService().postUrlEncoded(context, url, headers, params, requestOptions)
        .also {
          NetMetricsReporter.reportMetric(context, url, headers, it,
              TimeUtils.currentUptimeMillis() - start, null)
        }

  }

  /**
   * Callback form POST; the elapsed time includes how long the caller's listener runs.
   */
  fun postUrlEncoded(
    context: Context,
    url: String,
    headers: Map<String, String>?,
    params: Map<String, String>,
    listener: BdpResponseListener
  ) {
    val start = TimeUtils.currentUptimeMillis()
    return getAppNetService().postUrlEncoded(context, url, headers, params,
        object : BdpResponseListener {
          override fun onResponse(response: BdpResponse) {
            listener.onResponse(response)
            NetMetricsReporter.reportMetric(context, url, headers, response,
                TimeUtils.currentUptimeMillis() - start, null)
          }
        })
  }

  /**
   * Callback form POST with options: the same wrapping as the other listener overloads.
   */
  fun postUrlEncoded(
    context: Context,
    url: String,
    headers: Map<String, String>?,
    params: Map<String, String>,
    requestOptions: RequestOptions,
    listener: BdpResponseListener
  ) {
    val start = TimeUtils.currentUptimeMillis()
    return getAppNetService().postUrlEncoded(context, url, headers, params, requestOptions,
        object : BdpResponseListener {
          override fun onResponse(response: BdpResponse) {
            listener.onResponse(response)
            NetMetricsReporter.reportMetric(context, url, headers, response,
                TimeUtils.currentUptimeMillis() - start, null)
          }
        })
  }


  /**
   * JSON POST: jsonParams goes only to the service and is not reported.
   */
  fun postJSON(
    context: Context,
    url: String,
    headers: Map<String, String>?,
    jsonParams: JSONObject
  ): BdpResponse {
    val start = TimeUtils.currentUptimeMillis()
    return getAppNetService().postJSON(context, url, headers, jsonParams).also {
      NetMetricsReporter.reportMetric(context, url, headers, it,
          TimeUtils.currentUptimeMillis() - start, null)
    }
  }

  /**
   * Blocking JSON POST with options: the same timing as the plain blocking JSON POST.
   */
  fun postJSON(
    context: Context,
    url: String,
    headers: Map<String, String>?,
    jsonParams: JSONObject,
    requestOptions: RequestOptions
  ): BdpResponse {
    val start = TimeUtils.currentUptimeMillis()
    return getAppNetService().postJSON(context, url, headers, jsonParams, requestOptions)
        .also {
          NetMetricsReporter.reportMetric(context, url, headers, it,
              TimeUtils.currentUptimeMillis() - start, null)
        }
  }

  /**
   * Callback JSON POST: the same listener wrapping and reporting order as the asynchronous GET.
   */
  fun postJSON(
    context: Context,
    url: String,
    headers: Map<String, String>?,
    jsonParams: JSONObject,
    listener: BdpResponseListener
  ) {
    val start = TimeUtils.currentUptimeMillis()
    return getAppNetService().postJSON(context, url, headers, jsonParams,
        object : BdpResponseListener {
          override fun onResponse(response: BdpResponse) {
            listener.onResponse(response)
            NetMetricsReporter.reportMetric(context, url, headers, response,
                TimeUtils.currentUptimeMillis() - start, null)
          }
        })
  }

  /**
   * Callback JSON POST with options: the caller's listener is called before the metric is
   * reported.
   */
  fun postJSON(
    context: Context,
    url: String,
    headers: Map<String, String>?,
    jsonParams: JSONObject,
    requestOptions: RequestOptions,
    listener: BdpResponseListener
  ) {
    val start = TimeUtils.currentUptimeMillis()
    return getAppNetService().postJSON(context, url, headers, jsonParams, requestOptions,
        object : BdpResponseListener {
          override fun onResponse(response: BdpResponse) {
            listener.onResponse(response)
            NetMetricsReporter.reportMetric(context, url, headers, response,
                TimeUtils.currentUptimeMillis() - start, null)
          }
        })
  }


  /**
   * Multipart POST: the BdpMultipart body is not reported, only url, headers, the response and the
   * duration.
   */
  fun postMultipart(
    context: Context,
    url: String,
    headers: Map<String, String>?,
    data: BdpMultipart
  ): BdpResponse {
    val start = TimeUtils.currentUptimeMillis()
    return getAppNetService().postMultipart(context, url, headers, data).also {
      NetMetricsReporter.reportMetric(context, url, headers, it,
          TimeUtils.currentUptimeMillis() - start, null)
    }
  }

  /**
   * Blocking multipart POST with options: the same timing as the plain blocking multipart POST.
   */
  fun postMultipart(
    context: Context,
    url: String,
    headers: Map<String, String>?,
    data: BdpMultipart,
    requestOptions: RequestOptions
  ): BdpResponse {
    val start = TimeUtils.currentUptimeMillis()
    return getAppNetService().postMultipart(context, url, headers, data, requestOptions)
        .also {
          NetMetricsReporter.reportMetric(context, url, headers, it,
              TimeUtils.currentUptimeMillis() - start, null)
        }
  }

  /**
   * Callback multipart POST: the duration runs from this call until the caller's listener returns.
   */
  fun postMultipart(
    context: Context,
    url: String,
    headers: Map<String, String>?,
    data: BdpMultipart,
    listener: BdpResponseListener
  ) {
    val start = TimeUtils.currentUptimeMillis()
    return getAppNetService().postMultipart(context, url, headers, data,
        object : BdpResponseListener {
          override fun onResponse(response: BdpResponse) {
            listener.onResponse(response)
            NetMetricsReporter.reportMetric(context, url, headers, response,
                TimeUtils.currentUptimeMillis() - start, null)
          }
        })
  }

  /**
   * Callback multipart POST with options: the same wrapping as the other listener overloads.
   */
  fun postMultipart(
    context: Context,
    url: String,
    headers: Map<String, String>?,
    data: BdpMultipart,
    requestOptions: RequestOptions,
    listener: BdpResponseListener
  ) {
    val start = TimeUtils.currentUptimeMillis()
    return getAppNetService().postMultipart(context, url, headers, data, requestOptions,
        object : BdpResponseListener {
          override fun onResponse(response: BdpResponse) {
            listener.onResponse(response)
            NetMetricsReporter.reportMetric(context, url, headers, response,
                TimeUtils.currentUptimeMillis() - start, null)
          }
        })
  }


  /**
   * Generic request: the url and headers for the metric are read from the BdpRequest itself.
   */
  fun request(context: Context, request: BdpRequest): BdpResponse {
    val start = TimeUtils.currentUptimeMillis()
    return getAppNetService().request(context, request).also {
      NetMetricsReporter.reportMetric(context, request.url, request.headers, it,
          TimeUtils.currentUptimeMillis() - start, null)
    }
  }

  /**
   * The lambda keeps a reference to request, so url and headers are read when the response
   * arrives; a change made to the request after this call shows up in the report.
   */
  fun request(context: Context, request: BdpRequest, listener: BdpResponseListener) {
    val start = TimeUtils.currentUptimeMillis()
    return getAppNetService().request(context, request, object : BdpResponseListener {
      override fun onResponse(response: BdpResponse) {
        listener.onResponse(response)
        NetMetricsReporter.reportMetric(context, request?.url, request?.headers, response,
            TimeUtils.currentUptimeMillis() - start, null)
      }
    })
  }


  /**
   * WebSocket clients get no timing or metric reporting; the service's client is returned as it
   * is.
   */
  fun createWsClient(listener: WsClient.Listener): WsClient {
    return getAppNetService().createWsClient(listener)
  }

  /**
   * Looks the service up on every call, so a service registered later takes over from later calls
   * on.
   */
  private fun getAppNetService(): BdpAppNetService {
    return BdpManager.getInst().getService(BdpAppNetService::class.java)
        ?: let {
          BdpManager.getInst()
              .registerService(BdpAppNetService::class.java, BdpAppNetServiceImpl())
          // `!!` throws if the read after registration still returns null.
          BdpManager.getInst().getService(BdpAppNetService::class.java)!!
        }
  }
}
