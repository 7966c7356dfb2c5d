package com.edu.classroom.base.preload

/**
 * PreloadDatabase implements this, and Room generates playbackDao.
 */
interface PreloadPlaybackDatabase {

    /**
     * Returns the DAO for preload playback records.
     */
    fun playbackDao(): PreloadPlaybackDao
}
