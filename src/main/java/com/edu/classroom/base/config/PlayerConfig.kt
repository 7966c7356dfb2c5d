package com.edu.classroom.base.config

/**
 * Options of the classroom's video player: HTTPS requests off the player thread, and the
 * engine's own (byte) video decoder.
 */
class PlayerConfig @JvmOverloads constructor(
    val enableAsyncHttps: Boolean = false,
    private val byteDecoder: Boolean = false
) {
    fun enableByteDecoder(): Boolean = byteDecoder

    /** The engine option that the async HTTPS switch turns on (option 400). */
    fun isEngineOptionEnabled(): Boolean = enableAsyncHttps
}
