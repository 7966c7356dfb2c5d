/*
 * Runs once per subscription to the Single built by checkPageBlank. It takes a screenshot of the
 * view and routes either the bitmap or the error into the same emitter, so the Single completes
 * with success in both cases.
 */
package com.edu.classroom.base.utils

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class PageBlankCheckSource(private val view: View) : SingleOnSubscribe<Boolean> {
  companion object {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
  }

  override fun subscribe(emitter: SingleEmitter<Boolean>) {
    if (PatchProxy.proxy(arrayOf<Any?>(emitter), this, patchRedirect, false, 2765).isSupported) {
      return
    } else {
      val config = ScreenShotConfig(0.16666667F)
      ScreenShotUtils.takeScreenShot(view, config).subscribe(PageBlankBitmapConsumer(emitter), PageBlankErrorConsumer(emitter))
    }
  }
}
