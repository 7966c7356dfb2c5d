/*
 * A Lynx UI group backed by a plain AndroidView built from the given context, adding no props or
 * behavior.
 */
package com.bytedance.ies.xelement

import android.content.Context
import com.lynx.tasm.behavior.ui.UIGroup

class LynxRefreshFooter(context: com.lynx.tasm.behavior.LynxContext) : UIGroup<com.lynx.tasm.behavior.ui.view.AndroidView>(context) {
  override fun createView(context: Context?): com.lynx.tasm.behavior.ui.view.AndroidView {
    return com.lynx.tasm.behavior.ui.view.AndroidView(context)
  }
}
