package com.edu.classroom.base.record

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * One piece of a recording as a WAV file: the PCM bytes read into a pooled buffer, with the
 * recorder's sample rate, channel count and sample size. toByteArray() gives the RIFF/WAVE header
 * followed by the samples; release() hands the buffer back to the recorder's pool (the reason is
 * kept for the logs).
 */
class WaveFile(
    private val buffer: AudioBufferPool.AudioBuffer,
    val sampleRate: Int,
    val channels: Int,
    val bitsPerSample: Int
) {
    var releaseReason: String? = null
        private set

    fun toByteArray(): ByteArray {
        val length = buffer.length
        val byteRate = sampleRate * channels * bitsPerSample / 8
        val out = ByteBuffer.allocate(44 + length).order(ByteOrder.LITTLE_ENDIAN)
        out.put("RIFF".toByteArray()).putInt(36 + length).put("WAVE".toByteArray())
        out.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(channels.toShort())
            .putInt(sampleRate).putInt(byteRate).putShort((channels * bitsPerSample / 8).toShort())
            .putShort(bitsPerSample.toShort())
        out.put("data".toByteArray()).putInt(length).put(buffer.data, 0, length)
        return out.array()
    }

    fun release(reason: String) {
        if (releaseReason != null) return
        releaseReason = reason
        buffer.release()
    }
}
