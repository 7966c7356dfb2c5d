/*
 * Declares the museum game service, which opens the game at a URL and a restriction page.
 */
package com.dalridex.live.biz_api.museum_game_api

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface MuseumGameApi : IService {
    fun launchMuseumGame(context: Context, url: String)

    fun launchGameRestrictPage(context:Context, restrictType: Int)
}
