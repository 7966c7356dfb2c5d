package com.dalridex.live.ui.util

import android.graphics.Bitmap
import android.view.View
import com.dalridex.live.ui.view.createNotDrawViewBitmap

/**
 * Drawing helpers for views that are never shown.
 */
object ClickUtils {
    /** Lays out v at width x height px and draws it into a new bitmap (see createNotDrawViewBitmap). */
    fun createBitmap(view: View, v: View, width: Int, height: Int): Bitmap = view.createNotDrawViewBitmap(v, width, height)
}
