package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

/**
 * Whether the player has enough of the audio loaded to play on.
 */
enum class LoadingState {
    LOADING,
    PLAYABLE
}
