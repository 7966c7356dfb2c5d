package com.edu.classroom

/**
 * Controls the local camera picture of the classroom ("aperture"): the resolution the view asks
 * for, beauty filtering, and releasing it when the room is left.
 */
interface IApertureController {
    fun setDisplayResolution(width: Int, height: Int)

    fun setToDefaultResolution()

    fun enableBeauty(enable: Boolean)

    fun release()
}
