package com.edu.classroom.follow.record

import android.content.Context

/**
 * The follow-along's record ring: the recent recorded bytes of the current follow, kept in a ring
 * of fixed size. clear() empties it when the follow panel's state is reset.
 */
class AudioRecordRingImpl(private val context: Context? = null) {

    private val ring = ByteArray(16000 * 2 * 3)

    private var size = 0

    fun clear() {
        ring.fill(0)
        size = 0
    }
}
