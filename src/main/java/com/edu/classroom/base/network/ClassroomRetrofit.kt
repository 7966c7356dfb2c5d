/*
 * Builds the Retrofit instance for classroom APIs on the first create call and reuses it for every
 * later service. Interceptors are added in order: the global one, ClassroomInterceptor for signing
 * and error checks, SsInterceptor, then any extras from NetworkConfig. Wire is registered before
 * Gson as a converter, and the call adapters cover RxJava2 and coroutines.
 */
package com.edu.classroom.base.network

import com.bytedance.frameworks.baselib.network.http.retrofit.SsInterceptor
import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory
import com.bytedance.retrofit2.Retrofit
import com.bytedance.retrofit2.client.Client
import com.bytedance.ttnet.retrofit.SsHttpExecutor
import com.bytedance.ttnet.retrofit.SsRetrofitClient
import com.edu.classroom.base.network.adapters.coroutines.CoroutineCallAdapterFactory
import com.edu.classroom.base.network.adapters.rxjava2.RxJava2CallAdapterFactory
import com.edu.classroom.base.network.converter.WireConverterFactory

class ClassroomRetrofit(
  private val globalRetrofitInterceptor: GlobalRetrofitInterceptor,
  private val config: NetworkConfig
) : IRetrofit {

  lateinit var retrofit: Retrofit

  override fun <T> create(clazz: Class<T>): T {
    // The instance is built only once, so later changes to config never reach it.
    if (!::retrofit.isInitialized) {
      retrofit = createRetrofit()
    }
    return retrofit.create(clazz)
  }

  private fun createRetrofit(): Retrofit {
    val retrofit = Retrofit.Builder()
      .baseUrl(buildBaseUrl())
      .client(Client.Provider { SsRetrofitClient() })
      .httpExecutor(SsHttpExecutor())
      .addInterceptor(globalRetrofitInterceptor)
      .addInterceptor(ClassroomInterceptor())
      .addInterceptor(SsInterceptor())
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
      .addConverterFactory(WireConverterFactory.create())
      .addConverterFactory(GsonConverterFactory.create())
    config.interceptors?.forEach { interceptor -> retrofit.addInterceptor(interceptor) }
    return retrofit.build()
  }

  private fun buildBaseUrl() =
    "http${if (config.boe) "://" else "s://"}${config.baseUrl}"
}
