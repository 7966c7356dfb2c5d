package com.dalridex.live.ui.video

/**
 * Implemented by the screen that hosts a CommonVideoFragment. A host that allows full screen lets
 * a tap on the video hide and show the controls (immersive playback); any other host gets the
 * tap as a request to expand the video.
 */
interface VideoPlayerListener {
    fun isFullScreenAllowed(): Boolean
}
