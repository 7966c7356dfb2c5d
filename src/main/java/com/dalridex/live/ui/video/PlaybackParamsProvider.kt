/*
 * Supplies playback parameters from the player library, building a new PlaybackParams on every
 * invocation rather than reusing one.
 */
package com.dalridex.live.ui.video

import com.ss.ttm.player.PlaybackParams

object PlaybackParamsProvider : () -> PlaybackParams {

    override fun invoke(): PlaybackParams {
        return createPlaybackParams()
    }

    private fun createPlaybackParams(): PlaybackParams {
        return PlaybackParams()
    }
}
