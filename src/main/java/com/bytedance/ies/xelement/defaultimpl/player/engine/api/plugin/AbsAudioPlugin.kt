/*
 * Base plugin that keeps the attach info it receives in onAttach and treats onDetach as a no-op.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.plugin

import android.util.Log

abstract class AbsAudioPlugin : IAudioPlugin {
    /**
     * Stays null until onAttach runs, and only subclasses may reassign it.
     */
    var mAttachInfo: AttachInfo? = null
        protected set

    override fun onAttach(attachInfo: AttachInfo) {
        mAttachInfo = attachInfo
        Log.i(IAudioPlugin::class.java.simpleName, javaClass.simpleName + " onAttach")
    }

    override fun onDetach() {}
}
