/*
 * A simple Lynx UI backed by a plain AndroidView that only records a direction string for later
 * reading through getDirection.
 */
package com.bytedance.ies.xelement

import android.content.Context
import com.lynx.tasm.behavior.ui.view.UISimpleView

class LynxBounceView(context: com.lynx.tasm.behavior.LynxContext) : UISimpleView<com.lynx.tasm.behavior.ui.view.AndroidView>(context) {
  /**
   * Stays "right" until the direction prop is set.
   */
  private var mDirection: String = "right"
  override fun createView(context: Context): com.lynx.tasm.behavior.ui.view.AndroidView {
    return com.lynx.tasm.behavior.ui.view.AndroidView(context)
  }

  @com.lynx.tasm.behavior.LynxProp(name = "direction")
  fun setDirection(direction: String) {
    mDirection = direction
  }

  fun getDirection(): String {
    return mDirection
  }

  companion object
}
