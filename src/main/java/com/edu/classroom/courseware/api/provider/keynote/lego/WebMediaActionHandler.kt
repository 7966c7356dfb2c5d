/*
 * Defines two media controls: set a playing flag and stop media.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego

interface WebMediaActionHandler {
    fun setPlaying(playing: Boolean)

    fun stopMedia()
}
