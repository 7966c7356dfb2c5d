package com.dalridex.live.picturebrowser_impl.model

import java.io.Serializable

/**
 * One image of the viewer: the original url, a second url shown while the original loads, the
 * bounds of the view it opens from (if any) and its size in bytes.
 */
data class ImageDraggableParams(
    val url: String,
    val extraUrl: String,
    val viewBounds: ViewBounds? = null,
    val imgSize: Long = 0,
    val whRadio: Float = 0f
) : Serializable {
    /**
     * Copies in the width-to-height ratio of the start view; 0 when there is no view or it has no
     * height yet.
     */
    fun withWHRadio(): ImageDraggableParams {
        val bounds = viewBounds ?: return this
        if (bounds.height <= 0) return this
        return copy(whRadio = bounds.width.toFloat() / bounds.height)
    }
}
