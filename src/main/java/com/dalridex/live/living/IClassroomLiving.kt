/*
 * Service contract for opening a live classroom by room id and token, or for opening a project.
 */
package com.dalridex.live.living

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface IClassroomLiving : IService {
    fun launchLiveClassRoom(
        roomId: String,
        token: String,
        enterFrom: String,
        context: Context
    )

    fun launchProject(context: Context)
}
