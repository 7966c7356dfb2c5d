/*
 * Supplies a fallback eye shield that always reports the filter as off, yet still returns a mask
 * color read from a color resource. A patch proxy result, when it reports itself supported,
 * replaces the color.
 */
package com.edu.classroom.base.ui.eyeshield

import androidx.core.content.ContextCompat
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class DefaultEyeShield : IEyeShield{

  override fun isEyeShieldOn(): Boolean {
    return false
  }

  override fun getMaskColor(): Int {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2260)
    if (result.isSupported) {
      return (result.result as Int)
    }
    // Resolves the color through the context held by ClassroomConfig.config, so that config must
    // already hold a context when this runs.
    return ContextCompat.getColor(ClassroomConfig.config.context, R.color.eye_protect_mask_color)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
