/*
 * Contract for a single background audio player: obtainManager acquires it asynchronously, state
 * is set from a JSON string and read back through backgroundAudioState, and playback is driven
 * with COMMAND_* values. Failures carry a CAUSE_* code. Unlike AudioService, no player id is
 * passed.
 */
package com.bytedance.bdp.appbase.service.protocol.media

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.appbase.service.protocol.media.entity.BdpBackgroundAudioState

open abstract class BackgroundAudioService constructor(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
    companion object {
        /**
         * 小程序播放音频。
         *
         */
        val COMMAND_PLAY = 1

        /**
         * 小程序暂停播放音频。
         *
         */
        val COMMAND_PAUSE = 2

        /**
         * 小程序停止播放音频。
         *
         */
        val COMMAND_STOP = 3

        /**
         * 小程序跳转音频播放进度。
         *
         */
        val COMMAND_SEEK = 4

        /**
         * 未知的指令。
         *
         */
        val CAUSE_UNKNOWN_COMMAND = 1

        /**
         * 播放器或者其他内部错误。
         *
         */
        val CAUSE_INTERNAL_ERROR = 2
    }

    /**
     * The Int result arrives through onSucceed, and a failure arrives through onFailed with a
     * CAUSE_* code.
     */
    abstract fun obtainManager(callback: ResultCallback<Int>)

    abstract val backgroundAudioState: BdpBackgroundAudioState?

    abstract fun setBackgroundAudioState(jsonParams: String, callback: ResultLessCallback)

    /**
     * The command is one of the COMMAND_* values, and any extra arguments for it travel in args as
     * untyped values.
     */
    abstract fun operateBackgroundAudio(command: Int, callback: ResultLessCallback, vararg args: Any)

    /**
     * Takes no callback, unlike operateBackgroundAudio.
     */
    abstract fun pauseBgAudio()

    abstract fun bgAudioNeedKeepAliveCommand(): Boolean


    interface ResultCallback<T> {
        fun onSucceed(result: T)
        fun onFailed(cause: Int, extraMsg: String)
    }

    interface ResultLessCallback {
        fun onSucceed()
        fun onFailed(cause: Int, extraMsg: String)
    }
}
