/*
 * Parses a color string into an ARGB int and accepts it with or without a leading '#'.
 */
package com.edu.classroom.base.utils

import android.graphics.Color
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ColorUtil {
  @JvmField
  var patchRedirect: ChangeQuickRedirect? = null

  fun parseColor(colorStr: String): Int {
    val result = PatchProxy.proxy(arrayOf<Any?>(colorStr), this, patchRedirect, false, 2696)
    if (result.isSupported) {
      return result.result as Int
    } else {
      // Empty input yields 0. Otherwise "FF0000" becomes "#FF0000" before parsing, and malformed
      // text makes Color.parseColor throw to the caller.
      return if (TextUtils.isEmpty(colorStr)) {
        0
      } else {
        if (colorStr.startsWith("#")) {
          Color.parseColor(colorStr)
        } else Color.parseColor("#" + colorStr)
      }
    }
  }
}
