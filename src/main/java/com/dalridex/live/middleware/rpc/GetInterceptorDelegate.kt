/*
 * Forwards the interceptor request to the IGetInterceptor implementation found through
 * ServiceManagerExt on first access; a missing implementation makes that access throw.
 */
package com.dalridex.live.middleware.rpc

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object GetInterceptorDelegate : IGetInterceptor {

	private val delegate: IGetInterceptor = ServiceManagerExt.getService(IGetInterceptor::class)!!

	override fun getTTTokenInterceptor(): com.bytedance.retrofit2.intercept.Interceptor {
		return delegate.getTTTokenInterceptor()
	}

}
