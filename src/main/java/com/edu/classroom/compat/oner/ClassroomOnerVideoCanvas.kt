/*
 * Bundles a video render target with a render mode, channel id and user id. toString first passes
 * through the hot-patch proxy, then falls back to a built string.
 */
package com.edu.classroom.compat.oner

import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ClassroomOnerVideoCanvas(
  val textureView: TextureView?,
  val renderMode: Int,
  val channelId: String?,
  val uid: String?
) {
  /**
   * Both are vals initialised to null, so they stay null for every instance.
   */
  val surfaceView: SurfaceView? = null
  val surface: Surface? = null

  override fun toString(): String {
    // Hot-patch dispatch: a loaded patch may supply the result instead
    val patchResult: PatchProxyResult = PatchProxy.proxy(
      arrayOf<Any>(),
      this,
      CHANGE_QUICK_REDIRECT,
      false,
      4057
    )
    // When a patch handles the call, its result is cast to String, which fails if the patch
    // returns another type.
    if (patchResult.isSupported) {
      return patchResult.result as String
    }
    // The channelId field is not included in this text.
    return "SagitVideoCanvas{sufaceView:" + surfaceView + "textureView" + textureView + "renderMode:" + renderMode + "uid:" + uid + "}"
  }

  companion object {
    @JvmField
    var CHANGE_QUICK_REDIRECT: ChangeQuickRedirect? = null
  }
}
