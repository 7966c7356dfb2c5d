package com.dalridex.live.museum_game.bridge

import com.bytedance.sdk.bridge.a.b_2
import com.bytedance.sdk.bridge.a.c_2
import com.bytedance.sdk.bridge.b.e
import com.dalridex.live.webview.bridge.BridgeResults
import com.dallaren.android.log.LogDelegator

class MuseumGameBridge(private val handler: JumpHandler) {

    @c_2(a = "app.jump_mall", b = "public", c = "ASYNC")
    fun jumpMall(@b_2 bridgeContext: e) {
        LogDelegator.i("Bridge", "call jumpMall, ${bridgeContext.d()}")
        try {
            // When d() is null, nothing is opened and no result is sent back to the page.
            if (bridgeContext.d() != null) {
                handler.openMall()
                // Success is reported only if the handler call returned without throwing.
                bridgeContext.a(BridgeResults.success("success")!!)
            }
        } catch (exception: Exception) {
            LogDelegator.e("Bridge", "call jumpMall error: ${exception.message}")
            BridgeResults.error("call jumpMall error: ${exception.message}")
        }
    }

    @c_2(a = "app.jump_cocos_game", b = "public", c = "ASYNC")
    fun jumpMuseumGame(@b_2 bridgeContext: e) {
        LogDelegator.i("Bridge", "call jumpMuseumGame, ${bridgeContext.d()}")
        try {
            if (bridgeContext.d() != null) {
                handler.openMuseumGame()
                bridgeContext.a(BridgeResults.success("success")!!)
            }
        } catch (exception: Exception) {
            LogDelegator.e("Bridge", "call jumpMuseumGame error: ${exception.message}")
            BridgeResults.error("call jumpMuseumGame error: ${exception.message}")
        }
    }

}
