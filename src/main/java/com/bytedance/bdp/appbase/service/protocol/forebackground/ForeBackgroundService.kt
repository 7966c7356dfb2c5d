/*
 * Declares a per-app-context contract that reports whether the app is in the background and tells
 * registered listeners about foreground and background transitions and about staying in the
 * background past a time limit.
 */
package com.bytedance.bdp.appbase.service.protocol.forebackground

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService

abstract class ForeBackgroundService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {

  interface ForeBackgroundListener {
    fun onForeground()
    fun onBackground()
    fun onBackgroundOverLimitTime()
  }

  abstract fun registerForeBackgroundListener(foreBackgroundListener: ForeBackgroundListener)

  abstract fun isBackground(): Boolean

  abstract fun isStayBackgroundOverLimitTime(): Boolean

  /**
   * Gives every callback an empty body, so a subclass overrides only the events it needs.
   */
  open class DefaultForeBackgroundListener : ForeBackgroundListener {
    override fun onForeground() {}
    override fun onBackground() {}
    override fun onBackgroundOverLimitTime() {}
  }
}
