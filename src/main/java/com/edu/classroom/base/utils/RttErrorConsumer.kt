/*
 * Handles errors from a network quality stream by sending one fixed monitor report; the Throwable
 * itself is not passed to the monitor.
 */
package com.edu.classroom.base.utils

import com.edu.classroom.base.sdkmonitor.EExceptionMonitor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object RttErrorConsumer : Consumer<Any>{
  @JvmField
  var patchRedirect: ChangeQuickRedirect? = null
  override fun accept(t: Any) {
    // The cast assumes every error delivered here is a Throwable.
    onRttError(t as Throwable)
  }

  fun onRttError(error: Throwable) {
    if (PatchProxy.proxy(arrayOf<Any?>(error), this, patchRedirect, false, 2758).isSupported) {
      return
    } else {
      EExceptionMonitor.ensureNotReachHere(null,"get network Quality error")
    }
  }

}
