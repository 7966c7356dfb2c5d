package com.edu.classroom.im

import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.playback.PlayStatusWrapper

@ClassroomScope
class PlaybackImManagerImpl(roomId: String) : ImManagerImpl(roomId) {
    private val playStatusWrapper = object : PlayStatusWrapper() {
        // Chat data is faked again when playback resumes or resets, but not when it pauses.
        override fun onPlayStatusChanged(play: Boolean, position: Long) {
            super.onPlayStatusChanged(play, position)
            if (play) {
                fakeChatData()
            }
        }

        override fun onPlayReset() {
            super.onPlayReset()
            fakeChatData()
        }
    }

    /**
     * Called by the factory once the play status handler is injected, so the chat follows the
     * playback from then on.
     */
    fun listenPlayStatus() {
        playStatusHandler.onPlayStatusStart(playStatusWrapper)
    }
}
