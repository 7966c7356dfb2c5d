/*
 * Receives the screenshot from PageBlankCheckSource, runs PageBlankDetector's blank check on it,
 * and completes the waiting Single with the result.
 */
package com.edu.classroom.base.utils

import android.graphics.Bitmap
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

class PageBlankBitmapConsumer(private val emitter: SingleEmitter<Boolean>) : Consumer<Any> {
  companion object {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
  }

  override fun accept(t: Any) {
    onBitmap(t as Bitmap)
  }

  fun onBitmap(bitmap: Bitmap) {
    if (PatchProxy.proxy(arrayOf<Any?>(bitmap), this, patchRedirect, false, 2766).isSupported) {
      return
    } else {
      val isBlank = PageBlankDetector.isBlank(PageBlankDetector, bitmap)
      // detectBlank turns detection and reporting failures into false, so the emitter gets a value
      // in those cases too.
      emitter.onSuccess(isBlank)
    }
  }
}
