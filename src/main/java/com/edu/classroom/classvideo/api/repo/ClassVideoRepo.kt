package com.edu.classroom.classvideo.api.repo

import edu.drariza.classvideo.PlayerData

/**
 * Where the class video manager gets the room's videos from.
 */
interface ClassVideoRepo {
    /**
     * The room's media list, as the server gives it.
     */
    suspend fun getRoomVideo(roomId: String): List<PlayerData>
}
