/*
 * Handwriting recognition lifecycle callbacks; all but onProgress default to no-ops, so
 * implementers must supply onProgress.
 */
package com.dalridex.live.handwrite

import com.dalridex.live.handwrite.model.RecogniseResult

/**
 * 手写识别结果回调
 */
interface HandwriteCallback {
    fun onStart() {}
    fun onResult(result: RecogniseResult) {}
    fun onError(error: Throwable) {}
    fun onProgress(progress: Long)
    fun onStop() {}
    fun onReset() {}
}
