package com.edu.classroom.decoder

import edu.drariza.stage.Stage
import okio.ByteString

/** Reads the stage field of the room's state machine (who is on stage, where). */
class StageDecoder {
    fun decode(data: ByteString): Stage = Stage.ADAPTER.decode(data)
}
