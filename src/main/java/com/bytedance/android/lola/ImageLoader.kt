/*
 * Callback-based image loading contract, and ImageCallback declares no members.
 */
package com.bytedance.android.lola

interface ImageLoader {

    interface ImageCallback

    fun loadImage(url: String, callback: ImageCallback)
}
