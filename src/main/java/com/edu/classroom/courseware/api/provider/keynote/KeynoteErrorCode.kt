package com.edu.classroom.courseware.api.provider.keynote

class KeynoteErrorCode {
    companion object {
        /**
         * Maps a raw server error code to the keynote error code, or -1 if it is unknown.
         */
        fun mapErrorCode(integer: Int?): Int {
            // Raw -1 maps to 3, not -1. A null code falls to else and returns -1.
            return when(integer){
                0 -> 0
                1 -> 1
                2, 3 -> 2
                -1 -> 3
                4, 5 -> 4
                6 -> 5
                7, 10 -> 6
                9, 8 -> 7
                13 -> 8
                14 -> 9
                else -> -1
            }
        }
    }
}
