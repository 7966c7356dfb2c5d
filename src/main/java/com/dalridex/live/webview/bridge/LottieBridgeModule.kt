package com.dalridex.live.webview.bridge

import com.bytedance.sdk.bridge.a.b_2
import com.bytedance.sdk.bridge.a.c_2
import com.bytedance.sdk.bridge.a.d_2
import com.bytedance.sdk.bridge.b.e
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.ui.animation.ExchangeType
import com.dalridex.live.ui.animation.ShakeCount
import com.dallaren.android.log.LogDelegator

/**
 * Exposes "app.*" bridge methods. Each one logs the call, delegates to the handler, then replies
 * success to the page through bridgeContext.
 */
class LottieBridgeModule(
  private val handler: BridgeHandler
) {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  @c_2(a = "app.hide_back_btn", b = "public", c = "ASYNC")
  fun hideBackBtn(@b_2 bridgeContext: e) {
    val patchRes = PatchProxy.proxy(
        arrayOf(bridgeContext), this, changeQuickRedirect, false, 25080
    )
    if (patchRes.isSupported) {
      return
    }
    LogDelegator.i("Bridge", "call HideBackBtn")
    try {
      handler.hideBackBtn()
      // The `!!` holds because success always maps to code 1, which yields a non-null result
      // unless a patch overrides it.
      bridgeContext.a(BridgeResults.success("success")!!)
    } catch (ex: Exception) {
      LogDelegator.e("Bridge", "call HideBackBtn error: ${ex.message}")
      BridgeResults.error("call HideBackBtn error: ${ex.message}")
    }
  }

  @c_2(a = "app.show_back_btn", b = "public", c = "ASYNC")
  fun showBackBtn(@b_2 bridgeContext: e) {
    val patchRes1 = PatchProxy.proxy(
        arrayOf(bridgeContext), this, changeQuickRedirect, false, 25081
    )
    if (patchRes1.isSupported) {
      return
    }
    LogDelegator.i("Bridge", "call ShowBackBtn")
    try {
      handler.showBackBtn()
      bridgeContext.a(BridgeResults.success("success")!!)
    } catch (ex: Exception) {
      LogDelegator.e("Bridge", "call ShowBackBtn error: ${ex.message}")
      BridgeResults.error("call ShowBackBtn error: ${ex.message}")
    }
  }

  @c_2(a = "app.lottie", b = "public", c = "ASYNC")
  fun lottie(
      @b_2 bridgeContext: e,
      @d_2(a = "type") type: String,
      @d_2(a = "count") count: Int,
      @d_2(a = "pendantPhoto") pendantPhoto: String,
      @d_2(a = "pendantId") pendantId: String,
      @d_2(a = "pendantName") pendantName: String,
      @d_2(a = "goodsPic") goodsPic: String,
      @d_2(a = "buildingPhoto") buildingPhoto: String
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
      // Only the three types below are handled. Any other type returns with no dialog and no
      // reply.
      if (type == "result") {
        // Only counts 3 and 5 have an animation. Any other count returns from lottie early, with
        // no animation and no reply.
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
          // For "result", the reply waits until the handler invokes the callback. The other types
          // reply right after showing the dialog.
          bridgeContext.a(BridgeResults.success("success")!!)
        }
      } else if (type == "exchange-success") {
        handler.showDialog(ExchangeType.EXCHANGE_SUCCESS, pendantPhoto, pendantId, pendantName)
        bridgeContext.a(BridgeResults.success("success")!!)
      } else if (type == "exchange-building-success") {
        // The building dialog takes buildingPhoto instead of pendantPhoto, and an empty id.
        handler.showDialog(ExchangeType.EXCHANGE_BUILDING_SUCCESS, buildingPhoto, "", pendantName)
        bridgeContext.a(BridgeResults.success("success")!!)
      }
    } catch (ex: Exception) {
      LogDelegator.e("Bridge", "call lottie exception: ${ex.message}")
      // An exception from the handler goes back to the page as an error result carrying its
      // message.
      bridgeContext.a(BridgeResults.error("call lottie exception: ${ex.message}")!!)
    }
  }

  @c_2(a = "app.hide_loading", b = "public", c = "ASYNC")
  fun hideLoading(@b_2 bridgeContext: e) {
    val patchRes3 = PatchProxy.proxy(
        arrayOf(bridgeContext), this, changeQuickRedirect, false, 25083
    )
    if (patchRes3.isSupported) {
      return
    }
    LogDelegator.i("Bridge", "call hideLoading")
    try {
      handler.hideLoading()
      bridgeContext.a(BridgeResults.success("success")!!)
    } catch (ex: Exception) {
      LogDelegator.e("Bridge", "call hideLoading error: ${ex.message}")
      BridgeResults.error("call hideLoading error: ${ex.message}")
    }
  }

  @c_2(a = "app.show_loading", b = "public", c = "ASYNC")
  fun showLoading(
      @b_2 bridgeContext: e,
      @d_2(a = "content") content: String,
      @d_2(a = "type") type: String
  ) {
    val patchRes4 = PatchProxy.proxy(
        arrayOf(bridgeContext, content, type), this, changeQuickRedirect, false, 25084
    )
    if (patchRes4.isSupported) {
      return
    }
    LogDelegator.i("Bridge", "call showLoading, content : $content, type : $type")
    try {
      // content and type are passed from the page as received. The "" defaults in BridgeHandler
      // apply only to callers that omit them.
      handler.showLoading(content, type)
      bridgeContext.a(BridgeResults.success("success")!!)
    } catch (ex: Exception) {
      LogDelegator.e("Bridge", "call showLoading error: ${ex.message}")
      BridgeResults.error("call showLoading error: ${ex.message}")
    }
  }
}
