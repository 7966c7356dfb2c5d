package com.edu.classroom.base.webview.jsbridge

import com.bytedance.sdk.bridge.model.BridgeCallback

/**
 * The bridge methods every classroom page may call on its host: "classroom.close" (the page asks
 * to be closed) and "classroom.pageLoad" (the page has loaded and is shown). Registered through
 * the bridge index BridgeIndex_base.
 */
abstract class CommonJsBridgeModule {
    abstract fun close(callback: BridgeCallback)

    abstract fun pageLoad(callback: BridgeCallback)
}
