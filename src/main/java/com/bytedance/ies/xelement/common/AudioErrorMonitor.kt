package com.bytedance.ies.xelement.common

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.ErrorCode

/**
 * Told of every failure of an audio player, to report it.
 */
interface AudioErrorMonitor {
    fun onError(errorCode: ErrorCode)
}
