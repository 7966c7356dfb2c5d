/*
 * Success consumer for a performance-mode update; it ignores the response, so a completed report
 * has no further effect.
 */
package com.edu.npy.room.live

import com.edu.npy.room.bean.UpdatePerformanceModeResponse
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.functions.Consumer

object StudentLiveFragmentReportFluentModeState1 :
    Consumer<UpdatePerformanceModeResponse> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(it: UpdatePerformanceModeResponse) {

    }

}
