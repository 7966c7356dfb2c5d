package com.ss.android.ex.ui.mvrx.interfaces

import com.bytedance.news.common.service.manager.IService

/**
 * Judges a response for the MvRx view models: onResponseHandler tells whether it succeeded,
 * onHandlerFail turns a failed one into the error to report.
 */
interface IResponseInterceptor : IService {
    fun <T> onResponseHandler(response: T): Boolean

    fun <T> onHandlerFail(response: T): Throwable
}
