/*
 * Logs the outcome of a single Glide drawable request under the tag ImageViewEx, adding the path
 * given at construction to each message and including the GlideException when Glide supplies one.
 */
package com.dalridex.live.ui.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dallaren.android.log.LogDelegator

class ImageLogListener(private val path: String) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        if (e != null) {
            LogDelegator.e("ImageViewEx", e, "failed,path:$path")
        } else {
            LogDelegator.e("ImageViewEx", "failed,path:$path")
        }
        // Returning false leaves Glide to handle the failure as it normally would, including
        // showing any error drawable.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        LogDelegator.d("ImageViewEx", "success,path:$path")
        // False again, so Glide still sets the loaded resource on the target.
        return false
    }
}
