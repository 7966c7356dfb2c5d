/*
 * Describes the view bound to the courseware controller: visibility, mute, surface readiness and
 * release.
 */
package com.edu.classroom.classvideo.api

import android.view.Surface

interface INPYVideoView {
    fun show()

    fun setController(controller: INPYCourseWareVideoController)

    fun setMuted(muted: Boolean)

    fun hide()

    fun isSurfaceReady(): Boolean

    fun setVisible(visible: Boolean)

    fun release()

    fun getSurface(): Surface?
}
