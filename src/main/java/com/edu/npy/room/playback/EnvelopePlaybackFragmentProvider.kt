/*
 * Supplies a new EnvelopePlaybackFragment through a no-argument function object. invoke and
 * getEnvelopePlaybackFragment return the same thing.
 */
package com.edu.npy.room.playback

import com.edu.npy.room.live.envelope.EnvelopePlaybackFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object EnvelopePlaybackFragmentProvider : () -> EnvelopePlaybackFragment {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    override fun invoke(): EnvelopePlaybackFragment = getEnvelopePlaybackFragment()

    fun getEnvelopePlaybackFragment(): EnvelopePlaybackFragment {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            15804
        )
        // A supported PatchProxy result is cast and returned in place of the default. Otherwise
        // newInstance builds a fresh fragment on each call.
        if (result.isSupported) {
            return result.result as EnvelopePlaybackFragment
        }
        return EnvelopePlaybackFragment.newInstance()
    }
}
