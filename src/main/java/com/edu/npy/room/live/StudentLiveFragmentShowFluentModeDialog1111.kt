/*
 * Success consumer passed by the fluent-mode accept block; it ignores the server's response, so
 * nothing further follows a successful update.
 */
package com.edu.npy.room.live

import com.edu.npy.room.bean.UpdatePerformanceModeResponse
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.functions.Consumer

object StudentLiveFragmentShowFluentModeDialog1111 :
    Consumer<UpdatePerformanceModeResponse> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(it: UpdatePerformanceModeResponse) {

    }

}
