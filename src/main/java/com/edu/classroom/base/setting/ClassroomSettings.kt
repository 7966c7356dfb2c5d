/*
 * Collects classroom options as provider lambdas set through a nested builder, which is the only
 * way to construct the settings because the constructor is private. Each getter hands over the
 * lambda itself, not its result, so the built settings keep functions that callers invoke to get a
 * current value; quizSettings and rtcSettings wrap providers the same way.
 */
package com.edu.classroom.base.setting

import com.edu.classroom.base.config.ClassroomConfigDsl

class ClassroomSettings private constructor(builder: Builder) {
    // 视频是否seek到结尾
    val videoSeekEndEnable = builder.getVideoSeekEndEnable()
    // 缓存图片的目录
    val cacheImgDir = builder.getCacheImgDir()
    // 是否开启教室主动反馈
    private val classroomFeedbackOpen = builder.getClassroomFeedbackOpen()
    //是否开启课程内容素材预下载
    private val classroomPreloadOpen = builder.getClassroomPreloadOpen()

    /**
     * These four, like cacheImgDir, have no builder setter, so their lambdas keep the builder
     * defaults: a delay of 0, an empty server string and true for both flags.
     */
    val requestDelayTime = builder.getRequestDelayTime()
    val netServers = builder.getNetServers()
    val enableFrontier = builder.getEnableFrontier()
    val useHardCode = builder.getUseHardCode()
    // 答题卡相关
    val quizSettings = QuizSettings(builder.getHideAnswerSheet())

    @ClassroomConfigDsl
    class Builder {
        // Each default is a lambda, so a setter can supply a value that is computed each time it
        // is read rather than fixed at build time.
        private var videoSeekEndEnable: () -> Boolean = { true }
        private var cacheImgDir: () -> String = { "image_cache" }
        private var isClassroomFeedbackOpen: () -> Boolean = { false }
        private var isClassroomPreloadOpen: () -> Boolean = { false }
        private var isPreloadKeynote: () -> Boolean = { false }
        private var requestDelayTime: () -> Int = { 0 }
        private var netServers: () -> String = { "" }

        private var enableFrontier: () -> Boolean = { true }
        private var isUseHardCode: () -> Boolean = { true }
        private var isEffectEnable: () -> Boolean = { false }

        fun getVideoSeekEndEnable() = videoSeekEndEnable
        fun getCacheImgDir() = cacheImgDir
        fun getClassroomFeedbackOpen() = isClassroomFeedbackOpen
        fun getClassroomPreloadOpen() = isClassroomPreloadOpen

        fun getRequestDelayTime() = requestDelayTime
        fun getNetServers() = netServers

        fun getEnableFrontier() = enableFrontier
        fun getUseHardCode() = isUseHardCode
        private var hideAnswerSheet: () -> Boolean = { false }
        fun getHideAnswerSheet() = hideAnswerSheet
        fun setHideAnswerSheet(block: () -> Boolean) {
            hideAnswerSheet = block
        }

        fun setVideoSeekEndEnable(block: () -> Boolean) {
            videoSeekEndEnable = block
        }

        fun setClassroomFeedbackOpen(block: () -> Boolean) {
            isClassroomFeedbackOpen = block
        }

        fun setClassroomPreloadOpen(block: () -> Boolean) {
            isClassroomPreloadOpen = block
        }

        // The constructor reads the builder's lambdas once, so a setter called after build()
        // affects only later builds, not this instance.
        fun build(): ClassroomSettings {
            return ClassroomSettings(this)
        }
    }

    // RTC settings (the valid-stream switch, which a
    // debug build can override through the "rtc_valid_stream_enable" preference) and the room tag
    // the quality panel reads. The builder has no setters for them, so they keep these defaults.
    val rtcSettings = RtcSettings { false }
    val roomTagProvider: () -> String = { "" }

    /**
     * validStreamEnabled calls the provider on every read and caches nothing.
     */
    class RtcSettings(private val validStreamEnabledProvider: () -> Boolean) {
        val validStreamEnabled: Boolean
            get() = validStreamEnabledProvider()
    }
}
