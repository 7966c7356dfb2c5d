package com.dalridex.live.webview.bridge

import com.bytedance.sdk.bridge.BridgeConfig

/**
 * The app's set-up of the JS bridge SDK for its pages: the SDK's configuration (debug flag, the
 * scheme the pages call it by) is set before a page's web view is delegated to the bridge.
 */
object BridgeManager {

    fun addInterface(isDebug: Boolean) {
        com.bytedance.sdk.bridge.BridgeManager.init(
            BridgeConfig.Builder()
                .isDebug(isDebug)
                .setSchema(com.bytedance.sdk.bridge.BridgeManager.getConfig().schema)
                .build()
        )
    }
}
