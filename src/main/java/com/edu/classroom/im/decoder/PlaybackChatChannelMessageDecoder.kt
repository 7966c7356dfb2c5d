package com.edu.classroom.im.decoder

import com.edu.classroom.base.concurrent.getSingleThreadDispatcher2
import kotlinx.coroutines.CoroutineDispatcher

class PlaybackChatChannelMessageDecoder : ChatChannelMessageDecoder() {
    /**
     * Playback decoding uses the dispatcher from getSingleThreadDispatcher2 instead of the
     * inherited one.
     */
    override val dispatcher: CoroutineDispatcher get() {
        return getSingleThreadDispatcher2()
    }

}
