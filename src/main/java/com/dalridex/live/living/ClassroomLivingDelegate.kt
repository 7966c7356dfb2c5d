/*
 * Forwards live classroom and project launches unchanged to whichever IClassroomLiving
 * implementation the service manager returns.
 */
package com.dalridex.live.living

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object ClassroomLivingDelegate : IClassroomLiving {
    /**
     * Looked up once, on first use of this object; the !! throws if no implementation is
     * registered.
     */
    private val delegate =
        ServiceManagerExt.getService(IClassroomLiving::class)!!

    override fun launchLiveClassRoom(
        roomId: String,
        token: String,
        enterFrom: String,
        context: Context
    ) {
        delegate.launchLiveClassRoom(
            roomId, token, enterFrom, context
        )
    }

    override fun launchProject(context: Context) {
        delegate.launchProject(context)
    }
}
