package com.dallaren.android

import com.bytedance.news.common.service.manager.IService

/**
 * Reports code paths that should never run (ThrowableUtilDelegator forwards to it).
 */
interface IThrowableUtil : IService {
    fun ensureNotReachHere(msg: String, throwable: Throwable)

    fun ensureNotReachHere(throwable: Throwable)
}
