/*
 * Forwards playback-classroom launches to the IClassroomPlayback implementation fetched from
 * ServiceManagerExt when this object initializes. Each call goes through PatchProxy first, and a
 * supported result ends the call without forwarding.
 */
package com.dalridex.live.playback

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ClassroomPlaybackDelegate : IClassroomPlayback {
    /**
     * The !! makes initialization throw if no implementation is registered.
     */
    private val delegate = ServiceManagerExt.getService(IClassroomPlayback::class)!!

    override fun launchPlaybackClassRoom(
            roomId: String,
            token: String,
            enterFrom: String,
            context: Context
    ) {
        var patchResult = PatchProxy.proxy(arrayOf(roomId, token, enterFrom, context), this as Any, changeQuickRedirect, false, 22383)
        if (patchResult.isSupported) {
            return
        }
        return delegate.launchPlaybackClassRoom(roomId, token, enterFrom, context)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
