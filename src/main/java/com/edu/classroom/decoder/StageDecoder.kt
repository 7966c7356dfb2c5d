package com.edu.classroom.decoder

import edu.drariza.stage.UserStageInfo
import okio.ByteString

/** Reads the stage field of the room's state machine (who is on stage, where). */
class StageDecoder {
    fun decode(data: ByteString): UserStageInfo = UserStageInfo.ADAPTER.decode(data)
}
