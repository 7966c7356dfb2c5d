/*
 * Lists the clicker states for playback: unknown, offline edit, online edit and answering.
 */
package com.edu.npy.answer.ui.viewmodel

enum class PlaybackClickerState {
    /** 未知  */
    STATE_UNKNOWN,

    STATE_EDIT_OFFLINE,

    STATE_EDIT_ONLINE,

    /** 答题态  */
    STATE_ANSWER,
}
