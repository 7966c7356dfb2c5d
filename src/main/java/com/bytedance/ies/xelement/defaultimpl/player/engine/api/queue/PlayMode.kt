package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * How the queue goes on after a song: in order, repeating the song, or repeating the list.
 */
enum class PlayMode {
    SEQUENCE,
    SINGLE_LOOP,
    LIST_LOOP
}
