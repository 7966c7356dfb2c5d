package com.bytedance.ies.xelement

import android.content.Context
import com.lynx.tasm.behavior.ui.view.UISimpleView

class LynxBounceView(context: Context) : UISimpleView<com.lynx.tasm.behavior.ui.view.a_2>(context) {
  /**
   * Holds the direction exactly as set, with no check on its value; "right" until set.
   */
  private var mDirection: String = "right"
  override fun createView(context: Context): com.lynx.tasm.behavior.ui.view.a_2 {
    return com.lynx.tasm.behavior.ui.view.a_2(context)
  }

  @com.lynx.tasm.behavior.o(a = "direction")
  fun setDirection(direction: String) {
    mDirection = direction
  }

  fun getDirection(): String {
    return mDirection
  }

  companion object
}
