package com.bytedance.bdp.appbase.service.protocol.media

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService

abstract class RecorderService constructor(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
    /**
     * Recorder commands run from 1 to 4, and 4 means stop here but seek in the audio services, so
     * numbers carry no shared meaning.
     */
    companion object {
        /**
         * 小程序开始录音。
         */
        val COMMAND_START = 1

        /**
         * 小程序暂停录音。
         */
        val COMMAND_PAUSE = 2

        /**
         * 小程序恢复录音。
         *
         */
        val COMMAND_RESUME = 3

        /**
         * 小程序停止录音。
         *
         */
        val COMMAND_STOP = 4

        /**
         * 未知的指令类型。
         *
         */
        val CAUSE_UNKNOWN_COMMAND = 1

        /**
         * 内部错误。
         *
         */
        val CAUSE_INTERNAL_ERROR = 2
    }

    /**
     * Both state and args are plain Strings, so any structure in args has to be parsed by the
     * receiver.
     */
    open interface Callback {
        /**
         * 录音状态改变时的事件回调。
         *
         * @param state 状态
         * @param args 附加信息
         */
        fun onRecorderStateChange(state: String, args: String)

        /**
         * 当录音帧数据到来时的回调
         *
         * @param buffer 流数据
         * @param isLastFrame 是否录音的最后一帧数据
         */
        fun onFrameRecorded(buffer: ByteArray, isLastFrame: Boolean)
    }

    abstract fun registerRecorderCallback(callback: Callback)

    /**
     * 操作录音
     *
     * @param command 操作指令
     * @param args 额外的参数
     */
    abstract fun operateRecorder(command: Int, vararg args: Any)
}
