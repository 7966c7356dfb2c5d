/*
 * Service contract for preloading rooms, clearing all resources and reporting resource size
 * through callbacks.
 */
package com.dalridex.live.courseware_api

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface ClassroomCoursewareApi : IService {
    fun preloadRoom(roomIdList: List<String>, token: String)
    fun cleanAllResource(onSuccess: (Boolean) -> Unit)
    fun getResourceSize(context: Context, result: (Long) -> Unit)
}
