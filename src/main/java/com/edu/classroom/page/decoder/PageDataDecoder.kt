package com.edu.classroom.page.decoder

import edu.drariza.page.PageData
import okio.ByteString

/** Reads the page field of the room's state machine; empty or unreadable data gives null. */
class PageDataDecoder {
    fun decode(data: ByteString?): PageData? {
        if (data == null || data.size == 0) return null
        return try {
            PageData.ADAPTER.decode(data)
        } catch (e: Exception) {
            null
        }
    }
}
