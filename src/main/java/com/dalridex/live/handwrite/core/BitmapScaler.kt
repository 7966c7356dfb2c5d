/*
 * Scales a bitmap uniformly by the larger size ratio so it covers the target; fitting 100x200 into
 * 300x300 uses 3, giving 300x600.
 */
package com.dalridex.live.handwrite.core

import android.graphics.Bitmap
import android.graphics.Matrix
import kotlin.math.max

object BitmapScaler {
    fun scaleToFit(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height

        val matrix = Matrix()
        val scale = max(targetWidth.toFloat() / bitmapWidth, targetHeight.toFloat() / bitmapHeight)
        matrix.postScale(scale, scale)

        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true)
    }
}
