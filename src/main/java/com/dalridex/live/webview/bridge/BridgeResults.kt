/*
 * Builds BridgeResult replies for bridge callbacks, each with an empty JSONObject as data. success
 * and error pass codes 1 and 0 to createResult. Each method first offers the call to PatchProxy
 * through changeQuickRedirect and returns the patch's result instead when it is supported.
 */
package com.dalridex.live.webview.bridge

import com.bytedance.sdk.bridge.model.BridgeResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

object BridgeResults {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  /**
   * Any code outside -3..1 yields null, so callers that apply !! depend on passing one of the five
   * handled codes.
   */
  private fun createResult(message: String, code: Int): BridgeResult? {
    val patchRes = PatchProxy.proxy(
        arrayOf(message, code), this,
        changeQuickRedirect, false, 25056
    )
    return if (patchRes.isSupported) {
      patchRes.result as BridgeResult?
    } else when (code) {
      -3 -> BridgeResult.createParamsErrorResult(message, JSONObject())
      -2 -> BridgeResult.createMethodNotFoundResult(message, JSONObject())
      -1 -> BridgeResult.createNoPrivilegeResult(message, JSONObject())
      0 -> BridgeResult.createErrorResult(message, JSONObject())
      // The success factory takes the data object first and the message second, the reverse of the
      // error factories above.
      1 -> BridgeResult.createSuccessResult(JSONObject(), message)
      else -> null
    }
  }

  fun success(message: String): BridgeResult? {
    val patchRes = PatchProxy.proxy(
        arrayOf(message), this,
        changeQuickRedirect, false, 25062
    )
    return if (patchRes.isSupported) {
      patchRes.result as BridgeResult?
    } else createResult(
        message,
        1
    )
  }

  fun error(message: String= "error"): BridgeResult? {
    val patchRes = PatchProxy.proxy(
        arrayOf(message), this,
        changeQuickRedirect, false, 25057
    )
    return if (patchRes.isSupported) {
      patchRes.result as BridgeResult?
    } else createResult(
        message,
        0
    )
  }
}
