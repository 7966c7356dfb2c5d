/*
 * Exposes UI commands to web pages as public asynchronous bridge methods, each forwarding to the
 * BridgeHandler passed in. Every method logs the call and invokes the handler inside a try block.
 * It then answers through bridgeContext with a success result or, on any exception, an error
 * result carrying the exception message. lottie picks an animation or dialog from its type
 * parameter. For the reward animation, the success reply waits until the handler invokes the
 * completion callback. Each method first lets PatchProxy take over the call through
 * changeQuickRedirect.
 */
package com.dalridex.live.webview.bridge

import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.model.IBridgeContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.ui.animation.ExchangeType
import com.dalridex.live.ui.animation.ShakeCount
import com.dallaren.android.log.LogDelegator

class LottieBridgeModule(
  private val handler: BridgeHandler
) {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  @BridgeMethod(value = "app.hide_back_btn", privilege = "public", sync = "ASYNC")
  fun hideBackBtn(@BridgeContext bridgeContext: IBridgeContext) {
    val patchRes = PatchProxy.proxy(
        arrayOf(bridgeContext), this, changeQuickRedirect, false, 25080
    )
    if (patchRes.isSupported) {
      return
    }
    LogDelegator.i("Bridge", "call HideBackBtn")
    try {
      handler.hideBackBtn()
      // The !! relies on success and error using codes 1 and 0, which createResult maps to factory
      // calls rather than its null branch.
      bridgeContext.callback(BridgeResults.success("success")!!)
    } catch (ex: Exception) {
      LogDelegator.e("Bridge", "call HideBackBtn error: ${ex.message}")
      // The message embeds ex.message. When that is null, the string template inserts the text
      // null.
      bridgeContext.callback(BridgeResults.error("call HideBackBtn error: ${ex.message}")!!)
    }
  }

  @BridgeMethod(value = "app.show_back_btn", privilege = "public", sync = "ASYNC")
  fun showBackBtn(@BridgeContext bridgeContext: IBridgeContext) {
    val patchRes1 = PatchProxy.proxy(
        arrayOf(bridgeContext), this, changeQuickRedirect, false, 25081
    )
    if (patchRes1.isSupported) {
      return
    }
    LogDelegator.i("Bridge", "call ShowBackBtn")
    try {
      handler.showBackBtn()
      bridgeContext.callback(BridgeResults.success("success")!!)
    } catch (ex: Exception) {
      LogDelegator.e("Bridge", "call ShowBackBtn error: ${ex.message}")
      bridgeContext.callback(BridgeResults.error("call ShowBackBtn error: ${ex.message}")!!)
    }
  }

  @BridgeMethod(value = "app.lottie", privilege = "public", sync = "ASYNC")
  fun lottie(
      @BridgeContext bridgeContext: IBridgeContext,
      @BridgeParam(value = "type") type: String,
      @BridgeParam(value = "count") count: Int,
      @BridgeParam(value = "pendantPhoto") pendantPhoto: String,
      @BridgeParam(value = "pendantId") pendantId: String,
      @BridgeParam(value = "pendantName") pendantName: String,
      @BridgeParam(value = "goodsPic") goodsPic: String,
      @BridgeParam(value = "buildingPhoto") buildingPhoto: String
  ) {
    val patchRes2 = PatchProxy.proxy(
        arrayOf(bridgeContext, type, count, pendantPhoto, pendantId, pendantName, goodsPic, buildingPhoto), this,
        changeQuickRedirect, false, 25082
    )
    if (patchRes2.isSupported) {
      return
    }
    LogDelegator.i(
        "Bridge",
        "call lottie, type = $type, count = $count, pendantPhoto = $pendantPhoto"
    )
    try {
      // type selects the action: result plays a reward animation, while exchange-success and
      // exchange-building-success open dialogs. Any other type matches no branch and sends no
      // callback.
      if (type == "result") {
        // Only count 3 or 5 maps to a ShakeCount. Any other value returns from lottie at once,
        // before the handler is called and without a callback.
        handler.showRewardAnimation(when (count) {
          3 -> ShakeCount.THREE
          5 -> ShakeCount.FIVE
          else -> return
        }) {
          val patchRes5 = PatchProxy.proxy(
              arrayOf(), this, changeQuickRedirect, false, 25085
          )
          if (patchRes5.isSupported) {
            return@showRewardAnimation
          }
          // Replying inside the callback, not after showRewardAnimation returns, holds the page's
          // success until the handler runs the callback.
          bridgeContext.callback(BridgeResults.success("success")!!)
        }
      } else if (type == "exchange-success") {
        handler.showDialog(ExchangeType.EXCHANGE_SUCCESS, pendantPhoto, pendantId, pendantName)
        bridgeContext.callback(BridgeResults.success("success")!!)
      } else if (type == "exchange-building-success") {
        // The building dialog receives buildingPhoto as its photo and an empty id. pendantPhoto
        // and pendantId are not used in this branch.
        handler.showDialog(ExchangeType.EXCHANGE_BUILDING_SUCCESS, buildingPhoto, "", pendantName)
        bridgeContext.callback(BridgeResults.success("success")!!)
      }
    } catch (ex: Exception) {
      // An IOException declared by showRewardAnimation also lands here and becomes an error reply
      // like any other exception.
      LogDelegator.e("Bridge", "call lottie exception: ${ex.message}")
      bridgeContext.callback(BridgeResults.error("call lottie exception: ${ex.message}")!!)
    }
  }

  @BridgeMethod(value = "app.hide_loading", privilege = "public", sync = "ASYNC")
  fun hideLoading(@BridgeContext bridgeContext: IBridgeContext) {
    val patchRes3 = PatchProxy.proxy(
        arrayOf(bridgeContext), this, changeQuickRedirect, false, 25083
    )
    if (patchRes3.isSupported) {
      return
    }
    LogDelegator.i("Bridge", "call hideLoading")
    try {
      handler.hideLoading()
      bridgeContext.callback(BridgeResults.success("success")!!)
    } catch (ex: Exception) {
      LogDelegator.e("Bridge", "call hideLoading error: ${ex.message}")
      bridgeContext.callback(BridgeResults.error("call hideLoading error: ${ex.message}")!!)
    }
  }

  @BridgeMethod(value = "app.show_loading", privilege = "public", sync = "ASYNC")
  fun showLoading(
      @BridgeContext bridgeContext: IBridgeContext,
      @BridgeParam(value = "content") content: String,
      @BridgeParam(value = "type") type: String
  ) {
    val patchRes4 = PatchProxy.proxy(
        arrayOf(bridgeContext, content, type), this, changeQuickRedirect, false, 25084
    )
    if (patchRes4.isSupported) {
      return
    }
    LogDelegator.i("Bridge", "call showLoading, content : $content, type : $type")
    try {
      // content and type are passed straight through, so the handler's empty-string defaults never
      // apply to bridge calls.
      handler.showLoading(content, type)
      bridgeContext.callback(BridgeResults.success("success")!!)
    } catch (ex: Exception) {
      LogDelegator.e("Bridge", "call showLoading error: ${ex.message}")
      bridgeContext.callback(BridgeResults.error("call showLoading error: ${ex.message}")!!)
    }
  }
}
