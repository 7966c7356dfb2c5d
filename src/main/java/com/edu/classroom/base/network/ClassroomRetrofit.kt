package com.edu.classroom.base.network

import com.bytedance.frameworks.baselib.network.http.f.a.a.a_2
import com.bytedance.retrofit2.Retrofit
import com.bytedance.ttnet.f.b_2
import com.edu.classroom.base.network.adapters.coroutines.CoroutineCallAdapterFactory
import com.edu.classroom.base.network.adapters.rxjava2.RxJava2CallAdapterFactory
import com.edu.classroom.base.network.converter.WireConverterFactory

class ClassroomRetrofit(
  private val globalRetrofitInterceptor: GlobalRetrofitInterceptor,
  private val config: NetworkConfig
) : IRetrofit {

  lateinit var retrofit: Retrofit

  /**
   * The Retrofit instance is built on the first call and reused afterwards.
   */
  override fun <T> of(clazz: Class<T>): T {
    if (!::retrofit.isInitialized) {
      retrofit = createRetrofit()
    }
    return retrofit.a(clazz)
  }

  private fun createRetrofit(): Retrofit {
    val retrofit = Retrofit.a_2()
      .a(buildBaseUrl())
      .a(com.bytedance.retrofit2.b.a_2.a_3 { com.bytedance.ttnet.f.c_2() })
      .a(b_2())
      .a(globalRetrofitInterceptor)
      .a(ClassroomInterceptor())
      .a(com.bytedance.frameworks.baselib.network.http.f.c_2())
      .a(RxJava2CallAdapterFactory.create())
      .a(CoroutineCallAdapterFactory.create())
      .a(WireConverterFactory.create())
      .a(a_2.a())
    // Interceptors from config are registered after the built-in ones, including
    // ClassroomInterceptor.
    config.interceptors?.forEach { interceptor -> retrofit.a(interceptor) }
    return retrofit.a()
  }

  /**
   * If isBoe is set, plain http is used, otherwise https. baseUrl must carry no scheme, because
   * one is prefixed here.
   */
  private fun buildBaseUrl() =
    "http${if (config.isBoe) "://" else "s://"}${config.baseUrl}"
}
