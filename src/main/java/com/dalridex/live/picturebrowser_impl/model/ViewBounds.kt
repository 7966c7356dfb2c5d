package com.dalridex.live.picturebrowser_impl.model

import java.io.Serializable

/**
 * Window position and size of the view an image was opened from.
 */
data class ViewBounds(val left: Int, val top: Int, val width: Int, val height: Int) : Serializable
