/*
 * Builds immutable room settings. Its one switch, autoJoin, stays off unless set before build().
 */
package com.edu.classroom.base.config

class RoomConfig private constructor(builder: Builder) {

    val autoJoin: Boolean = builder.autoJoin

    @ClassroomConfigDsl
    class Builder {
        var autoJoin: Boolean = false

        fun build(): RoomConfig {
            return RoomConfig(this)
        }
    }
}
