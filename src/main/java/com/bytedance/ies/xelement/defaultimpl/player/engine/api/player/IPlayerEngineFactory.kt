package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

import android.content.Context

/**
 * Makes the engine a player plays its audio with; the engine reports to the listener.
 */
interface IPlayerEngineFactory {
    fun create(context: Context, listener: AudioEngineListener): IMusicPlayerEngine
}
