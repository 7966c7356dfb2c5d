package com.edu.classroom.base.webview.jsbridge

import com.bytedance.sdk.bridge.model.BridgeCallback
import com.bytedance.sdk.bridge.model.BridgeResult

/**
 * A page host's answers to the common bridge calls: [onClose] when the page asks to be closed,
 * [onPageVisible] when it has loaded; each call is answered with success.
 */
class CommonJsBridgeModuleImpl(
    private val onClose: () -> Unit,
    private val onPageVisible: () -> Unit
) : CommonJsBridgeModule() {

    override fun close(callback: BridgeCallback) {
        onClose()
        callback.callback(BridgeResult.createSuccessResult(null, "success"))
    }

    fun onPageVisible(callback: BridgeCallback) {
        onPageVisible()
        callback.callback(BridgeResult.createSuccessResult(null, "success"))
    }

    override fun pageLoad(callback: BridgeCallback) = onPageVisible(callback)
}
