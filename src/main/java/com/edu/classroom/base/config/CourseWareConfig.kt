/*
 * Holds four courseware flags, each copied once from the builder into a read-only field; autoNext
 * defaults to true and the other three to false.
 */
package com.edu.classroom.base.config

/**
 * 课件能力配置
 * - pptEnabled
 * - autoNext
 * - videoEnabled
 * - interactionEnabled
 */
class CourseWareConfig private constructor(builder: Builder) {

    val interactionEnabled: Boolean = builder.interactionEnabled

    val videoEnabled: Boolean = builder.videoEnabled

    val autoNext: Boolean = builder.autoNext

    val pptEnabled: Boolean = builder.pptEnabled

    @ClassroomConfigDsl
    class Builder {

        /**
         * Changes made after build() do not reach an already built config.
         */
        var interactionEnabled: Boolean = false

        var videoEnabled: Boolean = false

        var autoNext: Boolean = true

        val pptEnabled: Boolean = false

        fun build(): CourseWareConfig = CourseWareConfig(this)
    }
}
