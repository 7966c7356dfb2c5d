package com.edu.npy.room.model

/**
 * State of the live room's refresh button: usable, or waiting out the pause after too many
 * refreshes in a row (the title dims the button and ignores clicks then).
 */
enum class RefreshStatus {
    REFRESH_STATUS_NORMAL,
    REFRESH_STATUS_WAITIG
}
