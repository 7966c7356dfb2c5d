package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Operation

/**
 * The operations that caused the last play, pause, resume and stop.
 */
interface IReasonProvider {
    fun getPlayOperation(): Operation?
    fun getPauseOperation(): Operation?
    fun getResumeOperation(): Operation?
    fun getStopOperation(): Operation?
}
