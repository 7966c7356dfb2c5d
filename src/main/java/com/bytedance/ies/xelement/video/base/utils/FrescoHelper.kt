package com.bytedance.ies.xelement.video.base.utils

import com.bytedance.ies.xelement.video.base.view.RemoteImageView

/**
 * Loads images into the video box's views through Fresco.
 */
object FrescoHelper {
    /** Shows the image at [url] in [view]. */
    fun bindImage(view: RemoteImageView, url: String) {
        view.setImageURI(url)
    }
}
