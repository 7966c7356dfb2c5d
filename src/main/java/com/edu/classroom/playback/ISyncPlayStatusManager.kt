package com.edu.classroom.playback

/**
 * Hands the playback player's status on to the registered listeners (the playback message
 * manager follows the video through it).
 */
interface ISyncPlayStatusManager {

    fun addListener(listener: IPlayStatusListener)

    fun removeListener(listener: IPlayStatusListener)
}
