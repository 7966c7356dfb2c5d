/*
 * Holds a private mutable buffer size, a fixed enabled flag and a set of private integer
 * constants.
 */
package com.edu.classroom.compat.oner

class ClassroomOnerVideoFrame {
    /**
     * Starts at DEFAULT_BUFFER_SIZE, which is 10.
     */
    private var bufferSize = DEFAULT_BUFFER_SIZE
    private val enabled = true

    companion object {
        private const val STATE_UNKNOWN = -1
        private const val DEFAULT_BUFFER_SIZE = 10
        private const val STATE_PENDING = 11
        private const val FLAG_KEY_FRAME = 1
        private const val TYPE_THREE = 3
        private const val TYPE_FOUR = 4
        private const val FORMAT_UNKNOWN = -1
        private const val FORMAT_ONE = 1
        private const val FORMAT_TWO = 2
        private const val FORMAT_THREE = 3
    }
}
