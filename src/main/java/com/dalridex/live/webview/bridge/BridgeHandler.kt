/*
 * Declares the UI actions the bridge asks its host to perform: back button, loading indicator,
 * exchange dialog, and a reward animation that signals completion through a callback.
 */
package com.dalridex.live.webview.bridge

import com.dalridex.live.ui.animation.ExchangeType
import com.dalridex.live.ui.animation.ShakeCount
import java.io.IOException

interface BridgeHandler {

  fun showBackBtn()

  fun hideBackBtn()

  fun showLoading(content: String = "", type: String = "")

  fun hideLoading()

  fun showDialog(type: ExchangeType, photo: String, id: String, name: String)

  @Throws(IOException::class)
  fun showRewardAnimation(count: ShakeCount, callback: () -> Unit)
}
