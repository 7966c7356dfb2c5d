/*
 * Supplies the feedback IAppLog as a new FeedbackAppLog on each call.
 */
package com.edu.npy.room.feedback.di

import com.edu.classroom.base.applog.IAppLog
import com.edu.npy.room.feedback.applog.FeedbackAppLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class FeedbackModule {

    fun provideAppLog(): IAppLog {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            emptyArray(),
            this,
            patchRedirect,
            false,
            13756
        )
        // When PatchProxy reports the call as supported, its result is cast to IAppLog and
        // returned, and no FeedbackAppLog is created.
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as IAppLog
        }
        return FeedbackAppLog()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
