/*
 * Contract for managing several audio player instances keyed by integer ids, plus mixing audio
 * tracks into a video. A caller creates an instance, sets its state from a JSON string, drives it
 * with COMMAND_* values and destroys it. Each failure reports a CAUSE_* code with a message, and
 * foreground, background and release hooks cover lifecycle events.
 */
package com.bytedance.bdp.appbase.service.protocol.media

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.appbase.service.protocol.media.entity.BdpAudioState
import org.json.JSONArray

abstract class AudioService constructor(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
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
     * Returns a String at once, while progress, failure and the output path with its duration
     * arrive later through the listener.
     */
    abstract fun addAudioTrack(videoPath: String, audioParams: JSONArray, listener: MediaEditListener): String

    interface MediaEditListener {
        fun onFail(msg: String)

        fun onProgress(progress: Int)

        fun onSuccess(outputPath: String, duration: Long)
    }


    /**
     * The created instance is reported later as an Int through onSucceed rather than returned.
     */
    abstract fun createAudioInstance(callback: ResultCallback<Int>)

    abstract fun setAudioState(jsonParams: String, callback: ResultLessCallback)

    /**
     * Reads state synchronously, and the type allows null.
     */
    abstract fun getAudioState(audioId: Int): BdpAudioState?

    abstract fun operateAudio(audioId: Int, command: Int, callback: ResultLessCallback, vararg args: Any)

    abstract fun destroyAudioInstance(audioId: Int, resultLessCallback: ResultLessCallback)

    abstract fun onEnterForeground()

    abstract fun onEnterBackground()

    abstract fun releaseAllPlayers()

    interface ResultCallback<T> {
        fun onSucceed(result: T)
        fun onFailed(cause: Int, extraMsg: String)
    }

    interface ResultLessCallback {
        fun onSucceed()
        fun onFailed(cause: Int, extraMsg: String)
    }
}
