/*
 * Groups the constants and enums for the classroom real-time audio and video layer under one
 * namespace object. Of the nested objects, only LiveVideoPreset holds values. All its presets are
 * private, so only code inside that object can read them. Each enum either has no payload or
 * carries one Int. That Int is private in four of them and public only in the two fallback-option
 * enums.
 */
package com.edu.classroom.compat.oner

object ClassroomOnerDefines {

    object RtcErrorCode {
    }

    object RtcWarnCode {
    }

    object OnerLiveVideoMode {
    }

    object OnerVideoStreamType {
    }

    object DualStreamRemoteStreamType {
    }

    object AutoDualStreamMode {
    }

    object LiveMixStreamMode {
    }

    object LiveVideoPreset {
        /**
         * Arguments are width, height, fps and bandwidth. High and standard hold identical values,
         * so as data class instances they compare equal and hash alike.
         */
        private val PORTRAIT_HIGH_PRESET = ClassroomOnerVideoPreset(368, 640, 15, 800)
        private val PORTRAIT_STANDARD_PRESET = ClassroomOnerVideoPreset(368, 640, 15, 800)
        /**
         * Low preset: 272 by 480 at 15 fps with bandwidth 500.
         */
        private val PORTRAIT_LOW_PRESET = ClassroomOnerVideoPreset(272, 480, 15, 500)
    }

    object FallbackOption {
    }

    object ServiceLevel {
    }

    enum class MirrorMode {
        DEFAULT_MIRROR_MODE,
        OPEN_MIRROR_MODE,
        CLOSE_MIRROR_MODE
    }

    /**
     * The code is private, so outside this enum only name and ordinal can tell the modes apart.
     */
    enum class EnvironmentMode(private val code: Int) {
        PRODUCT(1),
        BOE(2),
        TEST(3);
    }

    enum class RenderMode {
        RENDER_MODE_HIDDEN,
        RENDER_MODE_FIT,
        RENDER_MODE_ADAPTIVE
    }

    enum class OnerRtcLogLevel {
        RTC_LOG_LEVEL_TRACE,
        RTC_LOG_LEVEL_DEBUG,
        RTC_LOG_LEVEL_INFO,
        RTC_LOG_LEVEL_WARNING,
        RTC_LOG_LEVEL_ERROR
    }

    /**
     * Priorities step by 100, from 0 for low to 200 for high.
     */
    enum class OnerRemoteUserPriority(private val priority: Int) {
        REMOTE_USER_PRIORITY_LOW(0),
        REMOTE_USER_PRIORITY_MEDIUM(100),
        REMOTE_USER_PRIORITY_HIGH(200);
    }

    enum class LogFilter {
        LOG_FILTER_OFF,
        LOG_FILTER_DEBUG,
        LOG_FILTER_INFO,
        LOG_FILTER_WARNING,
        LOG_FILTER_ERROR,
        LOG_FILTE_RCRITICAL;
    }

    enum class ClientRole {
        CLIENT_ROLE_BROADCASTER,
        CLIENT_ROLE_AUDIENCE,
        CLIENT_ROLE_AUDIENCE_SILENT
    }

    enum class ChannelProfile {
        CHANNEL_PROFILE_COMMUNICATION,
        CHANNEL_PROFILE_LIVE_BROADCASTING,
        CHANNEL_PROFILE_GAME,
        CHANNEL_PROFILE_CLOUD_GAME
    }

    /**
     * Unknown maps to -1, and the others run 0 to 7 in declaration order, so value equals ordinal
     * minus one.
     */
    enum class OnerFallbackOrRecoverReason(private val value: Int) {
        Unknown(-1),
        SubscribeFallbackByBandwidth(0),
        SubscribeFallbackByPerformance(1),
        SubscribeRecoverByBandwidth(2),
        SubscribeRecoverByPerformance(3),
        PublishFallbackByBandwidth(4),
        PublishFallbackByPerformance(5),
        PublishRecoverByBandwidth(6),
        PublishRecoverByPerformance(7)
    }

    /**
     * The value is public and equals the ordinal, 0 to 2, so either can identify the option.
     */
    enum class OnerSubscribeFallbackOptions(val value: Int) {
        SUBSCRIBE_FALLBACK_OPTIONS_DISABLED(0),
        SUBSCRIBE_FALLBACK_OPTIONS_STREAM_LOW(1),
        SUBSCRIBE_FALLBACK_OPTIONS_AUDIO_ONLY(2);
    }

    /**
     * As above, the value equals the ordinal: 0 disables fallback and 1 selects the low video
     * stream.
     */
    enum class OnerPublishFallbackOptions(val value: Int) {
        STREAM_FALLBACK_OPTION_DISABLED(0),
        STREAM_FALLBACK_OPTION_VIDEO_STREAM_LOW(1);
    }

}
