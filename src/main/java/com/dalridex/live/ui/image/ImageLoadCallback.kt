/*
 * Receives the outcome of one image load, keyed by the requested URL.
 */
package com.dalridex.live.ui.image

interface ImageLoadCallback {

    fun onLoadSuccess(url: String)

    fun onLoadFailed(url: String, e: Exception)
}
