package com.dalridex.live.ui.image

import android.widget.ImageView

/** Loads the image at url into view; a null or empty url loads nothing. */
fun loadImage(view: ImageView, url: String?) {
    if (url.isNullOrEmpty()) return
    view.loadImgFromNetWork(url)
}
