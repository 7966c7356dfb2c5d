/*
 * Service contract with one launch method that takes a Context, class id, entry source, resource
 * URI, Int resource type and video log tag.
 */
package com.dalridex.live.common_video_api

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface CommonVideoApi : IService {
    fun launchCommonVideoActivity(context: Context, classId: String, enterFrom: String, resUri: String, resType: Int, videoLogTag: String)
}
