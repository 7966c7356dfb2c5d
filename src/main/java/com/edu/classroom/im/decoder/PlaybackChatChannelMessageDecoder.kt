/*
 * Decodes chat channel messages exactly like its parent, but overrides the dispatcher to return
 * singleThreadDispatcher.
 */
package com.edu.classroom.im.decoder

import com.edu.classroom.base.concurrent.singleThreadDispatcher
import kotlinx.coroutines.CoroutineDispatcher

class PlaybackChatChannelMessageDecoder : ChatChannelMessageDecoder() {
    override val dispatcher: CoroutineDispatcher get() {
        return singleThreadDispatcher
    }

}
