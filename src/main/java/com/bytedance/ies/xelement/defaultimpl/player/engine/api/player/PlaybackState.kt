package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

/**
 * Where the player stands: stopped until played, then playing or paused.
 */
enum class PlaybackState {
    PLAYBACK_STATE_STOPPED,
    PLAYBACK_STATE_PLAYING,
    PLAYBACK_STATE_PAUSED
}
