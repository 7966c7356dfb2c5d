package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

/**
 * The course of a seek.
 */
enum class SeekState {
    SEEKING,
    SEEK_DONE
}
