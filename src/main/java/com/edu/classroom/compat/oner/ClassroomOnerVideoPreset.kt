/*
 * An immutable data class describing a video preset by width, height, fps and bandwidth. toString
 * and hashCode each ask the hot-patch proxy first, using ids 4071 and 4072. They return the patch
 * result when it is supported and compute their own otherwise.
 */
package com.edu.classroom.compat.oner

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class ClassroomOnerVideoPreset(
  val width: Int,
  val height: Int,
  val fps: Int,
  val bandwidth: Int
) {
  override fun toString(): String {
    val patchResult: PatchProxyResult = PatchProxy.proxy(
      arrayOf<Any>(),
      this,
      CHANGE_QUICK_REDIRECT,
      false,
      4071
    )
    if (patchResult.isSupported) {
      return patchResult.result as String
    }
    return "ClassroomOnerVideoPreset(width=$width, height=$height, fps=$fps, bandwidth=$bandwidth)"
  }

  override fun hashCode(): Int {
    val patchResult: PatchProxyResult = PatchProxy.proxy(
      arrayOf<Any>(),
      this,
      CHANGE_QUICK_REDIRECT,
      false,
      4072
    )
    if (patchResult.isSupported) {
      return patchResult.result as Int
    }
    // Int.hashCode returns the value itself, and overflow wraps. For example, 368, 640, 15, 800
    // gives 11408+640=12048, then 373488+15=373503, then 11578593+800=11579393.
    var result = width
    result = (31 * result + height).hashCode()
    result = (31 * result + fps).hashCode()
    result = (31 * result + bandwidth).hashCode()
    return result
  }

  companion object {
    @JvmField
    var CHANGE_QUICK_REDIRECT: ChangeQuickRedirect? = null
  }
}
