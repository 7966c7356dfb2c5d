/*
 * Exposes two public, asynchronous bridge calls, app.jump_mall and app.jump_cocos_game, to the web
 * page. Each one forwards to the JumpHandler given at construction. Each call logs itself,
 * forwards only when its context has an activity, and then replies success. An exception from the
 * handler is logged and sent back to the page as an error.
 */
package com.dalridex.live.museum_game.bridge

import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.model.IBridgeContext
import com.dalridex.live.webview.bridge.BridgeResults
import com.dallaren.android.log.LogDelegator

class MuseumGameBridge(private val handler: JumpHandler) {

    @BridgeMethod(value = "app.jump_mall", privilege = "public", sync = "ASYNC")
    fun jumpMall(@BridgeContext bridgeContext: IBridgeContext) {
        LogDelegator.i("Bridge", "call jumpMall, ${bridgeContext.activity}")
        try {
            // When the activity is null, nothing is opened and no result is sent back to the page.
            if (bridgeContext.activity != null) {
                handler.openMall()
                bridgeContext.callback(BridgeResults.success("success")!!)
            }
        } catch (exception: Exception) {
            LogDelegator.e("Bridge", "call jumpMall error: ${exception.message}")
            bridgeContext.callback(BridgeResults.error("call jumpMall error: ${exception.message}")!!)
        }
    }

    @BridgeMethod(value = "app.jump_cocos_game", privilege = "public", sync = "ASYNC")
    fun jumpMuseumGame(@BridgeContext bridgeContext: IBridgeContext) {
        LogDelegator.i("Bridge", "call jumpMuseumGame, ${bridgeContext.activity}")
        try {
            if (bridgeContext.activity != null) {
                handler.openMuseumGame()
                // Success is sent as soon as openMuseumGame returns, which is before its rule
                // check finishes. It therefore does not mean the game was entered.
                bridgeContext.callback(BridgeResults.success("success")!!)
            }
        } catch (exception: Exception) {
            LogDelegator.e("Bridge", "call jumpMuseumGame error: ${exception.message}")
            bridgeContext.callback(BridgeResults.error("call jumpMuseumGame error: ${exception.message}")!!)
        }
    }

}
