/*
 * Receives recognition events: start, then either a parsed success result or an error.
 */
package com.dalridex.live.handwrite

import com.dalridex.live.handwrite.model.RecogniseResult

/**
 * 手写识别结果回调
 */
interface RecogniseListener {
    fun onRecogniseStart()
    fun onRecogniseSuccess(result: RecogniseResult)
    fun onRecogniseError(error: Throwable)
}
