package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

/**
 * Told when a seek has finished.
 */
interface OnSeekCompleteListener {
    fun onSeekComplete(success: Boolean)
}
