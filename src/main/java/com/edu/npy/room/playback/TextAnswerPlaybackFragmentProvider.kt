/*
 * Supplies a new NpyPlaybackTextAnswerFragment through a no-argument function object, so it can
 * serve as a () -> NpyPlaybackTextAnswerFragment factory.
 */
package com.edu.npy.room.playback

import com.edu.npy.answer.ui.fragment.NpyPlaybackTextAnswerFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object TextAnswerPlaybackFragmentProvider : () -> NpyPlaybackTextAnswerFragment {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    override fun invoke(): NpyPlaybackTextAnswerFragment = getTextAnswerPlaybackFragment()

    fun getTextAnswerPlaybackFragment(): NpyPlaybackTextAnswerFragment {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            15840
        )
        // If PatchProxy reports the call as supported, its result is cast and returned. Otherwise
        // newInstance creates a separate fragment on every call.
        if (result.isSupported) {
            return result.result as NpyPlaybackTextAnswerFragment
        }
        return NpyPlaybackTextAnswerFragment.newInstance()
    }
}
