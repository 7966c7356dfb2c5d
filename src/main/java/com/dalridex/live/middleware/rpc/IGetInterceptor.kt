package com.dalridex.live.middleware.rpc

import com.bytedance.news.common.service.manager.IService
import com.bytedance.retrofit2.intercept.Interceptor

interface IGetInterceptor : IService {
	/**
	 * Returns the retrofit Interceptor type imported here.
	 */
	fun getTTTokenInterceptor(): Interceptor
}
