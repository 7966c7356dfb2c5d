/*
 * Names the three playback states PLAY, PAUSE and SEEK as an enum.
 */
package com.edu.classroom.npy.courseware_ui.fragment

enum class PlaybackState {
    PLAY, PAUSE, SEEK
}
