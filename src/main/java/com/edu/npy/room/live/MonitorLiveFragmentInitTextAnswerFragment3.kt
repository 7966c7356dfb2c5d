/*
 * Forwards the second string of each emitted pair into the answer property of the
 * MonitorTextAnswerFragment held in a shared Ref. The first string is ignored.
 */
package com.edu.npy.room.live

import androidx.lifecycle.Observer
import com.edu.npy.answer.ui.fragment.MonitorTextAnswerFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

class MonitorLiveFragmentInitTextAnswerFragment3(private val fragment: Ref.ObjectRef<MonitorTextAnswerFragment>) :
        Observer<Pair<String, String>> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: Pair<String, String>?) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 14229)
        if (patchProxyResult.isSupported) {
            return
        }
        // element is read on each emission, so a fragment placed in the Ref later still receives
        // updates. A null element skips the write, while a null pair throws at !!.
        fragment.element?.answer = t!!.second
    }
}
