/*
 * Looks up the title star ImageView in the activity that hosts the given NpyStimulateFragment. The
 * lookup runs on each invoke. It returns null while the fragment has no activity or when the
 * activity lacks ic_title_star.
 */
package com.edu.npy.room.live

import android.widget.ImageView
import com.edu.npy.room.R
import com.edu.npy.room.live.stimulate.fragment.NpyStimulateFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class MonitorLiveFragmentInitStimulateFragment11(private val stimulateFragment: NpyStimulateFragment) :
        Lambda<ImageView?>(0), (() -> ImageView?) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): ImageView? {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14225)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ImageView?
        }
        // The search runs at call time, not construction, so it reflects whichever activity the
        // fragment is attached to then.
        return stimulateFragment.activity?.findViewById(R.id.ic_title_star)
    }
}
