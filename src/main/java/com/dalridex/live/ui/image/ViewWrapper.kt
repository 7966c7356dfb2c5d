package com.dalridex.live.ui.image

import android.graphics.drawable.Drawable
import android.view.View
import com.ss.android.ex.glide.GlideAccess
import com.ss.android.ex.glide.GlideRequestBuilder

/**
 * Loads images for a view through the manager bound to that view.
 */
class ViewWrapper(private val view: View) {
    fun load(url: String?): GlideRequestBuilder<Drawable> = GlideAccess.withView(view).load(url)
}
