package com.dalridex.live.middleware.rpc

import com.bytedance.news.common.service.manager.IService
import com.bytedance.retrofit2.intercept.Interceptor

interface IGetInterceptor : IService {
	/**
	 * Returns the retrofit a_2 type imported here, not the service-manager a_2 used by the
	 * delegate.
	 */
	fun getTTTokenInterceptor(): Interceptor
}
