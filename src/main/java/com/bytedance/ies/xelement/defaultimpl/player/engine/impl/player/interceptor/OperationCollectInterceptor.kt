package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player.interceptor

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Operation
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayer
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayerListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.IAudioPlayerOperationInterceptor

/**
 * Keeps the operation of the last play, pause, resume and stop asked of the player, so the player
 * can say why it plays or stopped. It takes over nothing. Before an operation is asked for the
 * first time it reads as an operation from "".
 */
class OperationCollectInterceptor(player: IAudioPlayer) : IAudioPlayerOperationInterceptor,
    IAudioPlayerListener {

    var playOperation = Operation("")
        private set
    var pauseOperation = Operation("")
        private set
    var resumeOperation = Operation("")
        private set
    var stopOperation = Operation("")
        private set

    override fun play(operation: Operation?): Boolean {
        operation?.let { playOperation = it }
        return false
    }

    override fun pause(operation: Operation?): Boolean {
        operation?.let { pauseOperation = it }
        return false
    }

    override fun resume(operation: Operation?): Boolean {
        operation?.let { resumeOperation = it }
        return false
    }

    override fun stop(operation: Operation?): Boolean {
        operation?.let { stopOperation = it }
        return false
    }
}
