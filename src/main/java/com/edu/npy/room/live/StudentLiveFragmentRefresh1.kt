/*
 * Schedules a room re-entry. After a 700 ms timer, if the hosting activity is an NpyLiveActivity,
 * it calls reenterRoom on it. The subscription is stored in the fragment's refreshDisposable, so
 * it can be disposed before it fires.
 */
package com.edu.npy.room.live

import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.npy.room.activity.NpyLiveActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class StudentLiveFragmentRefresh1(private val fragment: StudentLiveFragment) : Function0<Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        // patch method
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 14423
            ).isSupported
        ) return

        // If the fragment has no activity when the timer fires, or the activity is of another
        // type, the safe cast yields null and nothing happens.
        fragment.refreshDisposable =
            Observable.timer(700, TimeUnit.MILLISECONDS)
                .applySchedulers()
                .subscribe {
                    // patch method
                    if (PatchProxy.proxy(
                            arrayOf(it),
                            this,
                            changeQuickRedirect,
                            false,
                            14424
                        ).isSupported
                    ) return@subscribe
                    (fragment.activity as? NpyLiveActivity)?.reenterRoom()
                }
    }
}
