package com.edu.classroom.base.record

import java.util.ArrayDeque

/**
 * Reuses byte buffers of bufferSize for the recorder's reads: obtain() hands out a free one (or a
 * new one), release() gives it back; at most maxPooled free buffers are kept.
 */
class AudioBufferPool(private val bufferSize: Int, private val maxPooled: Int) {

    private val free = ArrayDeque<AudioBuffer>()

    @Synchronized
    fun obtain(): AudioBuffer {
        val buffer = free.pollFirst() ?: AudioBuffer(ByteArray(bufferSize))
        buffer.length = 0
        return buffer
    }

    @Synchronized
    fun clear() {
        free.clear()
    }

    @Synchronized
    private fun recycle(buffer: AudioBuffer) {
        if (free.size < maxPooled && !free.contains(buffer)) {
            free.addLast(buffer)
        }
    }

    /** A buffer of the pool; length is the number of bytes read into data. */
    inner class AudioBuffer(val data: ByteArray) {
        var length = 0

        fun release() {
            recycle(this)
        }
    }
}
