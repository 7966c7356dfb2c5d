package com.edu.classroom.classvideo.decoder

import com.edu.classroom.classvideo.api.FSMMediaData
import edu.drariza.classvideo.PlayerData

/**
 * Turns the server's PlayerData (a "player" message or an entry of the room's media list) into the
 * FSMMediaData the class video controller works on.
 */
class VideoDataDecoder {

    fun decode(data: PlayerData): FSMMediaData {
        return FSMMediaData().apply {
            identifier = data.identifier
            mediaType = data.media_type.value
            mediaStatus = data.media_status.value
            playProgress = data.play_progress.toInt()
            mediaId = data.media_id
        }
    }
}
