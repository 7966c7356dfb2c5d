/*
 * Error consumer for the same report; it discards the throwable, so a failed request causes
 * nothing further.
 */
package com.edu.npy.room.live

import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.functions.Consumer

object StudentLiveFragmentReportFluentModeState2 : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(throwable: Throwable) {

    }

}
