package com.edu.classroom.decoder

import edu.drariza.stage.LinkMicData
import okio.ByteString

/** Reads the link-mic field of the room's state machine. */
class LinkMicDecoder {
    fun decode(data: ByteString): LinkMicData = LinkMicData.ADAPTER.decode(data)
}
