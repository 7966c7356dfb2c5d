/*
 * Turns a screenshot failure into a false result for the waiting Single. It then reports the
 * failure with status 3, using -1 for width and height because no bitmap exists.
 */
package com.edu.classroom.base.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

class PageBlankErrorConsumer(private val emitter: SingleEmitter<Boolean>) : Consumer<Any> {
  companion object {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
  }

  override fun accept(t: Any) {
    onError(t as Throwable)
  }

  fun onError(e: Throwable) {
    if (PatchProxy.proxy(arrayOf<Any?>(e), this, patchRedirect, false, 2767).isSupported) {
      return
    } else {
      emitter.onSuccess(false)
      PageBlankDetector.reportBlankError(PageBlankDetector, -1, -1, 3, e)
    }
  }
}
