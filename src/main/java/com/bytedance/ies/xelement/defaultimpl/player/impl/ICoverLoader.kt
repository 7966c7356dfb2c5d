/*
 * Contract for loading a cover Bitmap from a URL, with cancellation.
 */
package com.bytedance.ies.xelement.defaultimpl.player.impl

import android.graphics.Bitmap

interface ICoverLoader {
    fun loadCover(url: String, callback: (Bitmap) -> Unit)
    fun cancel()
}
