/*
 * Looks up the ic_title_star image view in the activity hosting the stimulate fragment on every
 * call. It returns null when the fragment has no activity or the view is absent.
 */
package com.edu.npy.room.live

import android.widget.ImageView
import com.edu.npy.room.R
import com.edu.npy.room.live.stimulate.fragment.NpyStimulateFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StudentLiveFragmentInitStimulateFragment11(private val stimulateFragment: NpyStimulateFragment) :
    Function0<ImageView?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): ImageView? {
        // patch method
        val patch = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 14407
        )
        if (patch.isSupported) return patch.result as ImageView?
        return stimulateFragment.activity?.findViewById(R.id.ic_title_star)
    }
}
