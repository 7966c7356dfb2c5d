/*
 * Serves as the app-wide eye-shield entry point and delegates to the shield supplied by
 * UiConfig.getInstance(). The on/off state can come from a local override instead, but the mask
 * color always comes from the UiConfig shield. Either method can be replaced by a supported patch
 * proxy result.
 */
package com.edu.classroom.base.ui.eyeshield

import com.edu.classroom.base.ui.UiConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object EyeShieldManager : IEyeShield{

  private var overrideEnabled = false

  /**
   * When true, isEyeShieldOn returns overrideEnabled and does not consult the UiConfig shield.
   */
  private var hasOverride = false

  override fun isEyeShieldOn(): Boolean {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2263)
    if (result.isSupported) {
      return (result.result as Boolean)
    }
    // The override, when set, takes priority over the configured shield.
    return if (hasOverride) overrideEnabled else UiConfig.getInstance().getEyeShield().isEyeShieldOn()

  }

  override fun getMaskColor(): Int {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2264)
    if (result.isSupported) {
      return (result.result as Int)
    }
    return UiConfig.getInstance().getEyeShield().getMaskColor()
  }

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
}
