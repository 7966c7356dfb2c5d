/*
 * Singleton factory that returns NpyTextAnswerFragment.newInstance(), unless Robust's PatchProxy
 * supplies the result instead.
 */
package com.edu.npy.room.live

import com.edu.npy.answer.ui.fragment.NpyTextAnswerFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object StudentLiveFragmentTextAnswerLiveFragment2 : Function0<com.edu.npy.answer.ui.fragment.NpyTextAnswerFragment> {
    override fun invoke(): com.edu.npy.answer.ui.fragment.NpyTextAnswerFragment {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(), this,
            changeQuickRedirect, false, 14449
        )
        // A supported result is cast to NpyTextAnswerFragment, so the supplied value must be of
        // that type or the cast throws.
        if (result.isSupported) {
            return result.result as com.edu.npy.answer.ui.fragment.NpyTextAnswerFragment
        }
        return NpyTextAnswerFragment.newInstance()
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
