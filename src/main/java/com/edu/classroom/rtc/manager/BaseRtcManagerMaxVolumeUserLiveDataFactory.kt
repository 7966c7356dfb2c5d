/*
 * Acts as a no-argument function that yields MutableLiveData<String> holders. invoke delegates to
 * newLiveData, which returns a patch-supplied result when PatchProxy reports support.
 */
package com.edu.classroom.rtc.manager

import androidx.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0

object BaseRtcManagerMaxVolumeUserLiveDataFactory : Function0<MutableLiveData<String>> {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    override fun invoke() : MutableLiveData<String> {
        return newLiveData()
    }

    fun newLiveData() : MutableLiveData<String> {
        val redirector = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 8731)
        if (redirector.isSupported) {
            return redirector.result as MutableLiveData<String>
        }
        // Each call builds a separate holder with no value set, so callers never share state
        // through it.
        return MutableLiveData()
    }
}
