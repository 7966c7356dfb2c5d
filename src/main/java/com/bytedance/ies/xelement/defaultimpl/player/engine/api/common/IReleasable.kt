package com.bytedance.ies.xelement.defaultimpl.player.engine.api.common

/**
 * Holds resources that release() gives back.
 */
interface IReleasable {
    fun release()
}
