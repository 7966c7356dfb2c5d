/*
 * Forwards each ClassroomCoursewareApi call unchanged to the implementation registered with the
 * service manager, so callers use one object instead of looking up the service.
 */
package com.dalridex.live.courseware_api

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object ClassroomCoursewareDelegate : ClassroomCoursewareApi {
    /**
     * Resolved once, when the object is first initialized. The `!!` throws if no implementation is
     * registered.
     */
    private val delegate = ServiceManagerExt.getService(ClassroomCoursewareApi::class)!!
    override fun preloadRoom(roomIdList: List<String>, token: String) {
        delegate.preloadRoom(roomIdList, token)
    }

    override fun cleanAllResource(onSuccess: (Boolean) -> Unit) {
        return delegate.cleanAllResource(onSuccess)
    }

    override fun getResourceSize(context: Context, result: (Long) -> Unit) {
        delegate.getResourceSize(context, result)
    }
}
