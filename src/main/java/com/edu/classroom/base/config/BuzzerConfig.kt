/*
 * Holds a single buzzer-enabled flag, copied from its builder, where it defaults to false.
 */
package com.edu.classroom.base.config

/**
 * 抢答能力配置
 * - enabled
 */
class BuzzerConfig private constructor(builder: Builder) {

    val enabled: Boolean = builder.enabled

    @ClassroomConfigDsl
    class Builder {

        val enabled: Boolean = false

        fun build(): BuzzerConfig = BuzzerConfig(this)
    }
}
