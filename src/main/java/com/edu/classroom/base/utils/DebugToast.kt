/*
 * Shows a short toast only when ClassroomConfig's debugConfig.isDebug is true; otherwise calls do
 * nothing.
 */
package com.edu.classroom.base.utils

import android.content.Context
import android.widget.Toast
import com.edu.classroom.base.config.ClassroomConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DebugToast {
  @JvmField
  var patchRedirect: ChangeQuickRedirect? = null

  fun showToast(context: Context, message: String) {
    // When PatchProxy reports isSupported, the call ends without showing anything.
    if (PatchProxy.proxy(arrayOf<Any?>(context, message), this, patchRedirect, false, 2697).isSupported) {
      return
    } else {
      if (ClassroomConfig.get().debugConfig.isDebug) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
      }
    }
  }

  /** [showToast] under the name the channel switcher calls. */
  fun show(context: Context, message: String) = showToast(context, message)
}
