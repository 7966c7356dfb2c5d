/*
 * Stretches a bitmap to an exact width and height, returning null for a null input.
 */
package com.dalridex.live.ui.animation

import android.graphics.Bitmap
import android.graphics.Matrix
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object BitmapScaler {
    private var patchRedirect: ChangeQuickRedirect? = null
    fun scale(bitmap: Bitmap?, w: Int, h: Int): Bitmap? {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(bitmap, Integer.valueOf(w), Integer.valueOf(h)),
            this,
            patchRedirect,
            false,
            23830
        )
        if (patch.isSupported) {
            return patch.result as Bitmap?
        }
        if (bitmap == null) {
            return null
        }
        val ow = bitmap.getWidth()
        val oh = bitmap.getHeight()
        val m = Matrix()
        // Each axis is scaled independently, so the aspect ratio is not kept: a 300×150 bitmap
        // gets factors 2.0 and 4.0 to reach 600×600. Filtering is on for smoother resampling.
        m.postScale(w.toFloat() / ow, h.toFloat() / oh)
        return Bitmap.createBitmap(bitmap, 0, 0, ow, oh, m, true)
    }
}
