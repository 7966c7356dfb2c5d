package com.edu.classroom.base.config

import com.edu.classroom.base.rtccommon.ClassroomEngineProvider
import com.edu.classroom.base.rtccommon.IClassroomRTCStatusListener
import com.edu.classroom.base.rtccommon.IDebugOnerUserStatusListener
import com.edu.classroom.base.rtccommon.IOnerEngineProvider

/**
 * Every property is copied from the builder when build() runs and stays fixed afterwards.
 */
class RtcConfig private constructor(builder: Builder) {

        val engineProvider: IOnerEngineProvider = builder.engineProvider
        val audioEnabled: Boolean = builder.audioEnabled
        val videoEnabled: Boolean = builder.videoEnabled
        val screenEnabled: Boolean = builder.screenEnabled
        val chatEnabled: Boolean = builder.chatEnabled
        val debugListener: IDebugOnerUserStatusListener? = builder.debugListener
        val autoPlay: Boolean = builder.autoPlay
        val statusListener: IClassroomRTCStatusListener? = builder.statusListener
        val autoSubscribe: Boolean = builder.autoSubscribe
        /** The engine's set-up, as the RTC engine manager reads it. */
        val engineConfig: EngineConfig = EngineConfig(builder.engineProvider, builder.destroyEngineWhenUnused)
        /** The Oner wrapper's switches: the local preview mirrored, the users' stream debug listener. */
        val onerConfig: OnerConfig = OnerConfig(builder.localMirror, builder.debugListener)
        /** The listeners every RTC engine shares (the host's RTC status listener). */
        val rtcCommonConfig: RtcCommonConfig = RtcCommonConfig(builder.statusListener)
        /** Whether a video encoder given no strategy keeps the frame rate (else the quality). */
        val resolutionConfig: ResolutionConfig = ResolutionConfig(builder.maintainFramerate)

    /** Who makes the engine, and whether an engine no classroom uses any more is destroyed at once. */
    class EngineConfig(val engineProvider: IOnerEngineProvider, val destroyEngineWhenUnused: Boolean)

    class ResolutionConfig(val isMaintainFramerate: Boolean)

    class RtcCommonConfig(val statusListener: IClassroomRTCStatusListener?)

    class OnerConfig(val isLocalMirror: Boolean, val debugUserStatusListener: IDebugOnerUserStatusListener?)

    @ClassroomConfigDsl
    class Builder {
        /**
         * Each builder creates its own ClassroomEngineProvider, so separately built configs never
         * share a default provider instance.
         */
        val engineProvider: IOnerEngineProvider = ClassroomEngineProvider()
        var audioEnabled: Boolean = true
        var videoEnabled: Boolean = false
        val screenEnabled: Boolean = true
        var autoSubscribe: Boolean = false
        var chatEnabled: Boolean = true
        /**
         * Both listeners default to null, so users of this config must handle having no listeners.
         */
        var debugListener: IDebugOnerUserStatusListener? = null
        val autoPlay: Boolean = false
        var statusListener: IClassroomRTCStatusListener? = null
        /** Off: a released engine stays cached for the next classroom. */
        var destroyEngineWhenUnused: Boolean = false
        var localMirror: Boolean = false
        var maintainFramerate: Boolean = false

        fun build(): RtcConfig {
            return RtcConfig(this)
        }
    }
}
