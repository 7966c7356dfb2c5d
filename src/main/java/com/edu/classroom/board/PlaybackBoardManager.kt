package com.edu.classroom.board

/**
 * The playback's boards: replayed only, never drawn on.
 */
class PlaybackBoardManager : BoardManagerImpl() {
    override fun canDoodle(): Boolean = false
}
