/*
 * Service contract, looked up through ServiceManagerExt, for opening a playback classroom by room
 * id, token and entry source.
 */
package com.dalridex.live.playback

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface IClassroomPlayback : IService {
    fun launchPlaybackClassRoom(
            roomId: String,
            token: String,
            enterFrom: String,
            context: Context
    )
}
