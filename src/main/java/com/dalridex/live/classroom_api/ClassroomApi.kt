/*
 * Declares the service contract for opening a live class, opening a class playback, or running a
 * device check, each started from an Android Context.
 */
package com.dalridex.live.classroom_api

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface ClassroomApi : IService {

    fun launchLiveClassRoom(classId: String, enterFrom: String, context: Context, callback: ClassroomCallback? = null)
    fun launchPlaybackClassRoom(classId: String, enterFrom: String, context: Context)
    fun launchCheckDevice(context: Context)
}
