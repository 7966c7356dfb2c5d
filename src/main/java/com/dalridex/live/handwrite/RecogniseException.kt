package com.dalridex.live.handwrite

/**
 * 手写识别异常
 */
class RecogniseException(
    private val code: Int = -1,
    message: String,
    cause: Throwable? = null,
    enableSuppression: Boolean = false,
    writableStackTrace: Boolean = false
) : Exception(message, cause, enableSuppression, writableStackTrace)
