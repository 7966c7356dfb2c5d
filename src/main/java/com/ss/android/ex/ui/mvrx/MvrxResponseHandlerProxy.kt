/*
 * Forwards response checks and failure conversion to the IResponseInterceptor service, fetched
 * once on first use. The !! throws if no such service is registered.
 */
package com.ss.android.ex.ui.mvrx

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt
import com.ss.android.ex.ui.mvrx.interfaces.IResponseInterceptor

object MvrxResponseHandlerProxy: IResponseInterceptor {
    private val delegate: IResponseInterceptor = ServiceManagerExt.getService(IResponseInterceptor::class)!!

    override fun <T> onHandlerFail(response: T): Throwable {
        return delegate.onHandlerFail(response)
    }

    override fun <T> onResponseHandler(response: T): Boolean {
        return delegate.onResponseHandler(response)
    }
}
