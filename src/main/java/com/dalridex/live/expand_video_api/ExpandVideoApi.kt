/*
 * Declares the service contract for opening the expand-video screen for a class id and entry
 * source.
 */
package com.dalridex.live.expand_video_api

import android.content.Context

import com.bytedance.news.common.service.manager.IService

interface ExpandVideoApi : IService {
    fun launchExpandVideo(context: Context, classId: String, enterFrom: String)
}
