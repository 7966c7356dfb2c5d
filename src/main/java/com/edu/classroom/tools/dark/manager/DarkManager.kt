package com.edu.classroom.tools.dark.manager

import androidx.lifecycle.LiveData

interface DarkManager {
    /** The latest "dark_room" payload of this room. */
    val darkRoomMessage: LiveData<ByteArray>
}
